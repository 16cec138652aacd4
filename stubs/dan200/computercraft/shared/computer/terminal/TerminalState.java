// Stand-in for CC: Tweaked's TerminalState: a terminal snapshot as bytes.
package dan200.computercraft.shared.computer.terminal;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record TerminalState(boolean colour, byte[] contents) {
    public static final StreamCodec<ByteBuf, TerminalState> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL, TerminalState::colour, ByteBufCodecs.BYTE_ARRAY, TerminalState::contents, TerminalState::new);

    public static TerminalState create(NetworkedTerminal terminal) {
        var buf = Unpooled.buffer();
        terminal.write(buf);
        return new TerminalState(terminal.isColour(), ByteBufUtil.getBytes(buf));
    }

    public NetworkedTerminal create() {
        var terminal = new NetworkedTerminal(0, 0, colour, () -> {});
        apply(terminal);
        return terminal;
    }

    public void apply(NetworkedTerminal terminal) { terminal.read(Unpooled.wrappedBuffer(contents)); }
}
