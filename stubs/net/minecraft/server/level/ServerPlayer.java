// Stand-in for Minecraft's ServerPlayer, whose game may be the local client.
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

    /** NeoForge's openMenu: opens the menu here and sends the extra data for the local client to build its own. */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        var data = new RegistryFriendlyByteBuf();
        extraData.accept(data);
        if (Minecraft.getInstance().serverPlayer == this) MenuScreens.create(containerMenu.getType(), data, containerCounter, provider.getDisplayName());
    }
}
