package com.fennotec.ccterminals.network;

import com.fennotec.ccterminals.CCTerminals;
import com.fennotec.ccterminals.TerminalMenu;

import dan200.computercraft.shared.computer.terminal.TerminalState;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server to client: the full terminal state for the viewer's open menu with this container id.
 */
public record TerminalStatePacket(int containerId, TerminalState state) implements CustomPacketPayload {

    public static final Type<TerminalStatePacket> TYPE = new Type<>(CCTerminals.id("terminal_state"));

    /**
     * Wire order is the container id as a varint, then the state; the state codec is cast to this
     * packet's buffer type.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TerminalStatePacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, TerminalStatePacket::containerId,
            TerminalState.STREAM_CODEC.cast(), TerminalStatePacket::state,
            TerminalStatePacket::new
    );

    @Override
    public Type<TerminalStatePacket> type() {
        return TYPE;
    }

    public void handleClient() {
        // State is applied only to the menu it was sent for; one that was closed or replaced
        // meanwhile keeps its terminal.
        var player = Minecraft.getInstance().player;
        // player is null until the client has joined a world.
        if (player != null && player.containerMenu instanceof TerminalMenu menu && menu.containerId == containerId) {
            menu.updateTerminal(state);
        }
    }
}
