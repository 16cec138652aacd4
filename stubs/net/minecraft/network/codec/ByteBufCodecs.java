// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    /** Seven bits a byte, low bits first; a set high bit means another byte follows. */
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
        for (; (value & ~0x7F) != 0; value >>>= 7) buf.writeByte(value & 0x7F | 0x80);
        buf.writeByte(value);
    }, buf -> {
        var value = 0;
        for (var shift = 0; shift < 35; shift += 7) {
            var b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
        throw new DecoderException("VarInt too big");
    });

    StreamCodec<ByteBuf, byte[]> BYTE_ARRAY = StreamCodec.of((buf, bytes) -> {
        VAR_INT.encode(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        var bytes = new byte[VAR_INT.decode(buf)];
        buf.readBytes(bytes);
        return bytes;
    });

    /**
     * No length limit is checked here, unlike Minecraft's STRING_UTF8, which rejects strings over
     * 32767 characters.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = BYTE_ARRAY.map(bytes -> new String(bytes, StandardCharsets.UTF_8), text -> text.getBytes(StandardCharsets.UTF_8));
}
