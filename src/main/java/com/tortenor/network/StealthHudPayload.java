/*
 * Server-to-client packet carrying a player's visibility and noise as percentages, plus whether
 * they are standing in smoke.
 */
package com.tortenor.network;

import com.tortenor.ShadowstepMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record StealthHudPayload(short visibility, byte noise, boolean inSmoke) implements CustomPacketPayload {

    public static final Type<StealthHudPayload> TYPE =
            new Type<>(ShadowstepMod.id("stealth_hud"));

    /**
     * Visibility is a short and noise a single byte, matching the narrowing casts in
     * ModNetwork.syncHud; the flag is a one-byte boolean.
     */
    public static final StreamCodec<ByteBuf, StealthHudPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.SHORT, StealthHudPayload::visibility,
            ByteBufCodecs.BYTE, StealthHudPayload::noise,
            ByteBufCodecs.BOOL, StealthHudPayload::inSmoke,
            StealthHudPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
