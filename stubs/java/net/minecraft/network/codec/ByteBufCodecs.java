// Stand-in for ByteBufCodecs (net.minecraft.network.codec.ByteBufCodecs of Minecraft 1.21.1): basic wire codecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.util.*;

/** Bad data throws IllegalArgumentException (netty-codec's Decoder/EncoderException are not on the classpath). */
public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Byte> BYTE = StreamCodec.<ByteBuf, Byte>of(ByteBuf::writeByte, ByteBuf::readByte);
    StreamCodec<ByteBuf, Short> SHORT = StreamCodec.<ByteBuf, Short>of(ByteBuf::writeShort, ByteBuf::readShort);
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
        int n = v;
        for (; (n & ~0x7F) != 0; n >>>= 7) b.writeByte(n & 0x7F | 0x80);
        b.writeByte(n);
    }, b -> {
        int n = 0;
        for (int i = 0; i < 5; i++) {
            byte x = b.readByte();
            n |= (x & 0x7F) << 7 * i;
            if ((x & 0x80) == 0) return n;
        }
        throw new IllegalArgumentException("VarInt too big");
    });

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return element -> StreamCodec.of((b, list) -> {
            if (list.size() > max) throw new IllegalArgumentException("List of " + list.size() + " elements is over the maximum " + max);
            VAR_INT.encode(b, list.size());
            for (V v : list) element.encode(b, v);
        }, b -> {
            int n = VAR_INT.decode(b);
            if (n < 0 || n > max) throw new IllegalArgumentException("List of " + n + " elements is over the maximum " + max);
            List<V> out = new ArrayList<>(n);
            for (int i = 0; i < n; i++) out.add(element.decode(b));
            return out;
        });
    }
}
