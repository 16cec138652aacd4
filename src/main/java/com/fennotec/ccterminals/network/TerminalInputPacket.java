/*
 * Carries one terminal input event to the server: a container id, the input kind, three integer
 * arguments and optional text. STREAM_CODEC writes the fields in declaration order, and
 * handleServer applies the event to the block entity only while the player still has that exact
 * menu open.
 */
package com.fennotec.ccterminals.network;

import com.fennotec.ccterminals.CCTerminals;
import com.fennotec.ccterminals.TerminalBlockEntity;
import com.fennotec.ccterminals.TerminalMenu;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public record TerminalInputPacket(
        int containerId,
        InputType inputType,
        int arg1,
        int arg2,
        int arg3,
        String textArg
) implements CustomPacketPayload {

    /**
     * Convenience form for input without text; textArg becomes empty so the codec has a string to
     * write.
     */
    public TerminalInputPacket(int containerId, InputType inputType, int arg1, int arg2, int arg3) {
        this(containerId, inputType, arg1, arg2, arg3, "");
    }

    public static final Type<TerminalInputPacket> TYPE = new Type<>(CCTerminals.id("terminal_input"));

    /**
     * Encodes the enum by its ordinal as a VarInt, so reordering the InputType constants changes
     * the wire format.
     */
    private static final StreamCodec<ByteBuf, InputType> INPUT_TYPE_CODEC =
            ByteBufCodecs.VAR_INT.map(TerminalInputPacket::inputTypeById, Enum::ordinal);

    /**
     * Rejects ids outside the constant range with a DecoderException rather than an array index
     * error. For example, 9 fails because there are nine constants.
     */
    private static InputType inputTypeById(int id) {
        InputType[] values = InputType.values();
        if (id < 0 || id >= values.length) {
            throw new DecoderException("Unknown input type id: " + id);
        }
        return values[id];
    }

    public static final StreamCodec<ByteBuf, TerminalInputPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, TerminalInputPacket::containerId,
            INPUT_TYPE_CODEC, TerminalInputPacket::inputType,
            ByteBufCodecs.VAR_INT, TerminalInputPacket::arg1,
            ByteBufCodecs.VAR_INT, TerminalInputPacket::arg2,
            ByteBufCodecs.VAR_INT, TerminalInputPacket::arg3,
            ByteBufCodecs.STRING_UTF8, TerminalInputPacket::textArg,
            TerminalInputPacket::new
    );

    @Override
    public Type<TerminalInputPacket> type() {
        return TYPE;
    }

    public void handleServer(ServerPlayer player) {
        // The container id check drops packets meant for a menu the player has since closed or
        // replaced.
        if (player.containerMenu instanceof TerminalMenu menu && menu.containerId == containerId) {
            TerminalBlockEntity be = menu.getBlockEntity();
            if (be != null) {
                be.handleInput(inputType, arg1, arg2, arg3, textArg);
            }
        }
    }
}
