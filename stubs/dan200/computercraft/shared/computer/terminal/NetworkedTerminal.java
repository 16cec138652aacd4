// Stand-in for CC: Tweaked's NetworkedTerminal.
package dan200.computercraft.shared.computer.terminal;

import dan200.computercraft.core.terminal.Terminal;
import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;

public class NetworkedTerminal extends Terminal {
    public NetworkedTerminal(int width, int height, boolean colour, Runnable changedCallback) { super(width, height, colour, changedCallback); }

    public void write(ByteBuf buf) {
        for (var value : new int[]{width, height, cursorX, cursorY}) ByteBufCodecs.VAR_INT.encode(buf, value);
        buf.writeBoolean(cursorBlink);
        for (var line : text) ByteBufCodecs.STRING_UTF8.encode(buf, line);
    }

    public void read(ByteBuf buf) {
        width = ByteBufCodecs.VAR_INT.decode(buf);
        height = ByteBufCodecs.VAR_INT.decode(buf);
        cursorX = ByteBufCodecs.VAR_INT.decode(buf);
        cursorY = ByteBufCodecs.VAR_INT.decode(buf);
        cursorBlink = buf.readBoolean();
        text = new String[height];
        for (var y = 0; y < height; y++) text[y] = ByteBufCodecs.STRING_UTF8.decode(buf);
        setChanged();
    }

    /**
     * No colours or palette are saved here, unlike CC: Tweaked, which writes them along with the
     * text.
     */
    public void writeToNBT(CompoundTag tag) {
        tag.putInt("term_cursorX", cursorX);
        tag.putInt("term_cursorY", cursorY);
        tag.putBoolean("term_cursorBlink", cursorBlink);
        for (var y = 0; y < height; y++) tag.putString("term_text_" + y, text[y]);
    }

    public void readFromNBT(CompoundTag tag) {
        cursorX = tag.getInt("term_cursorX");
        cursorY = tag.getInt("term_cursorY");
        cursorBlink = tag.getBoolean("term_cursorBlink");
        for (var y = 0; y < height; y++) {
            if (tag.contains("term_text_" + y)) text[y] = tag.getString("term_text_" + y);
        }
        setChanged();
    }
}
