// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public ServerPlayer serverPlayer;
    public Screen screen;
    public String clipboard = "";

    public static Minecraft getInstance() { return INSTANCE; }

    /** Lays the screen out at the GUI size of an 854 x 480 window. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(427, 240);
    }
}
