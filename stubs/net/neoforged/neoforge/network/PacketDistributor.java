// Stand-in for NeoForge's PacketDistributor, to and from the local client.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Only the local player receives the payload; NeoForge sends it over the network to any
        // connected player.
        if (Minecraft.getInstance().serverPlayer == player) PayloadRegistrar.deliver(payload, Minecraft.getInstance().player);
    }

    public static void sendToServer(CustomPacketPayload payload) { PayloadRegistrar.deliver(payload, Minecraft.getInstance().serverPlayer); }
}
