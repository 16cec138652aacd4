// Stand-in for Minecraft's ServerPlayer.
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

    public boolean hasDisconnected() { return disconnected; }
    public void disconnect() { disconnected = true; }

    /** NeoForge's openMenu: the local client builds its own menu from the extra data. */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        // A null menu is not handled here; Minecraft's openMenu returns without opening anything.
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        var data = new RegistryFriendlyByteBuf();
        extraData.accept(data);
        if (Minecraft.getInstance().serverPlayer != this) return;
        var client = Minecraft.getInstance().player;
        client.containerMenu = containerMenu.getType().create(containerCounter, client.getInventory(), data);
        MenuScreens.create(client.containerMenu, client.getInventory(), provider.getDisplayName());
    }
}
