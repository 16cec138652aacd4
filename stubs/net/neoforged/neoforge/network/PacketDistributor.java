// Stand-in for NeoForge's PacketDistributor: sends between the server and the one local client in this process.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /** Only the local client is reached; another player's game is not in this process. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        var client = Minecraft.getInstance().player;
        if (client != null && client.server == player) PayloadRegistrar.deliver(payload, client);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        var client = Minecraft.getInstance().player;
        if (client != null) PayloadRegistrar.deliver(payload, client.server);
    }
}
