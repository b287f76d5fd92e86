/*
 * Server-to-client packet describing one mob's awareness. It carries the mob's entity id, its
 * state ordinal, its level rounded to a byte, and the focus player's id, or -1 when there is none.
 */
package com.tortenor.network;

import com.tortenor.ShadowstepMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** A mob's awareness state, level and focus player. */
public record AwarenessPayload(int entityId, byte state, byte level, int focusId) implements CustomPacketPayload {

    public static final Type<AwarenessPayload> TYPE =
            new Type<>(ShadowstepMod.id("awareness"));

    /**
     * Fields are written and read in exactly this order. The two ids use VAR_INT so small ids take
     * fewer bytes; state and level take one byte each.
     */
    public static final StreamCodec<ByteBuf, AwarenessPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, AwarenessPayload::entityId,
            ByteBufCodecs.BYTE, AwarenessPayload::state,
            ByteBufCodecs.BYTE, AwarenessPayload::level,
            ByteBufCodecs.VAR_INT, AwarenessPayload::focusId,
            AwarenessPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
