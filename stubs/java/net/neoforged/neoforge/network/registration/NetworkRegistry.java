// Stand-in for NetworkRegistry (net.neoforged.neoforge.network.registration.NetworkRegistry of NeoForge 21.1): payload channels.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.*;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    private record Channel<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {}
    private static final Map<ResourceLocation, Channel<?>> CLIENTBOUND = new ConcurrentHashMap<>();

    static <T extends CustomPacketPayload> void registerClientbound(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec,
            IPayloadHandler<T> handler) {
        if (CLIENTBOUND.putIfAbsent(type.id(), new Channel<>(codec, handler)) != null) throw new IllegalStateException("Duplicate payload " + type.id());
    }
    public static boolean hasChannel(Connection connection, CustomPacketPayload.Type<?> type) {
        // Any registered clientbound payload counts as sendable on every server-side connection,
        // whereas NeoForge checks what that connection negotiated.
        return connection.getReceiving() == PacketFlow.SERVERBOUND && CLIENTBOUND.containsKey(type.id());
    }
    /** Encoded now; the receiver decodes the bytes and runs the handler when it handles the packet. */
    @SuppressWarnings("unchecked")
    public static Packet<PacketListener> clientboundPacket(CustomPacketPayload payload) {
        ResourceLocation id = payload.type().id();
        Channel<CustomPacketPayload> channel = (Channel<CustomPacketPayload>) CLIENTBOUND.get(id);
        if (channel == null) throw new IllegalStateException("Unknown payload " + id);
        ByteBuf buf = Unpooled.buffer();
        channel.codec().encode(buf, payload);
        // The packet keeps the encoded buffer and decodes it when handled, instead of being a
        // custom payload packet as in NeoForge.
        return listener -> {
            CustomPacketPayload copy = channel.codec().decode(buf);
            if (buf.isReadable()) throw new IllegalStateException(buf.readableBytes() + " bytes left after payload " + id);
            channel.handler().handle(copy, Runnable::run);
        };
    }
}
