// Stand-in for Minecraft's ServerPlayer: a connected player on the server, whose game is the local client.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;
    private boolean disconnected;

    public boolean hasDisconnected() {
        return disconnected;
    }

    public void disconnect() {
        disconnected = true;
    }

    /**
     * NeoForge's openMenu: opens the provider's menu here and, when this is the local client's
     * player, sends the extra data over to build the client's menu and screen.
     */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        var menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return;
        containerMenu = menu;
        var data = new RegistryFriendlyByteBuf();
        extraData.accept(data);
        var client = Minecraft.getInstance().player;
        if (client != null && client.server == this) {
            MenuScreens.create(menu.getType(), data, menu.containerId, provider.getDisplayName());
        }
    }
}
