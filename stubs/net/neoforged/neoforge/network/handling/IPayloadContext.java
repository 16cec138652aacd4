// Stand-in for NeoForge's IPayloadContext; work runs at once.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public record IPayloadContext(Player player) {
    public void enqueueWork(Runnable task) { task.run(); }
}
