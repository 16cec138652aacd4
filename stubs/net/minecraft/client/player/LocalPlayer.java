// Stand-in for Minecraft's LocalPlayer, connected to its player on the server.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ServerPlayer server) { this.server = server; }

    /** Closes the server's menu too, as the close packet does. */
    public void closeContainer() {
        super.closeContainer();
        server.closeContainer();
    }
}
