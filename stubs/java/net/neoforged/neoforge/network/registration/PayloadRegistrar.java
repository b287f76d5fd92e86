// Stand-in for PayloadRegistrar (net.neoforged.neoforge.network.registration.PayloadRegistrar of NeoForge 21.1): registers payloads.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** One process, same registrations on both sides: nothing to negotiate. */
public class PayloadRegistrar {
    public PayloadRegistrar optional() { return this; }
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec,
            IPayloadHandler<T> handler) {
        NetworkRegistry.registerClientbound(type, codec, handler);
        return this;
    }
}
