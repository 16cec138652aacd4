// Stand-in for Minecraft's MenuScreens.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu> void register(MenuType<? extends M> type, ScreenConstructor<M, ?> constructor) {
        SCREENS.put(type, constructor);
    }

    /** Builds the client's menu from the data the server sent and shows its screen. */
    public static <M extends AbstractContainerMenu> void create(MenuType<M> type, RegistryFriendlyByteBuf data, int id, Component title) {
        var player = Minecraft.getInstance().player;
        var menu = type.create(id, player.getInventory(), data);
        player.containerMenu = menu;
        Minecraft.getInstance().setScreen(((ScreenConstructor<M, ?>) SCREENS.get(type)).create(menu, player.getInventory(), title));
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }
}
