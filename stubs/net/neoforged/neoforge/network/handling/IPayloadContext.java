// Stand-in for NeoForge's IPayloadContext: the receiving player; work runs at once on this one thread.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public record IPayloadContext(Player player) {
    public void enqueueWork(Runnable task) { task.run(); }
}
