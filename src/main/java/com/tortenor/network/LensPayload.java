/*
 * Server-to-client packet listing nearby mobs for the lens overlay. Each entry gives the mob's
 * view angle, its sight range and its awareness state ordinal.
 */
package com.tortenor.network;

import com.tortenor.ShadowstepMod;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Snapshot of nearby mobs for the lens overlay. */
public record LensPayload(List<Entry> entries) implements CustomPacketPayload {

    /** View angle, sight range and awareness state of one mob. */
    public record Entry(int entityId, float fov, float range, byte state) {

        /**
         * Encodes the entity id as a VAR_INT, the two floats at full width and the state as one
         * byte, in declaration order.
         */
        public static final StreamCodec<ByteBuf, Entry> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, Entry::entityId,
                ByteBufCodecs.FLOAT, Entry::fov,
                ByteBufCodecs.FLOAT, Entry::range,
                ByteBufCodecs.BYTE, Entry::state,
                Entry::new);
    }

    public static final Type<LensPayload> TYPE =
            new Type<>(ShadowstepMod.id("lens"));

    /**
     * Wraps the entry list codec and maps it to and from the record. The list codec caps the count
     * at 64 entries, which is why sendLens stops collecting at 64.
     */
    public static final StreamCodec<ByteBuf, LensPayload> STREAM_CODEC =
            Entry.STREAM_CODEC.apply(ByteBufCodecs.list(64)).map(LensPayload::new, LensPayload::entries);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
