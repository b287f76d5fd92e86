// Stand-in for IPayloadHandler (net.neoforged.neoforge.network.handling.IPayloadHandler of NeoForge 21.1): handles a payload.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T extends net.minecraft.network.protocol.common.custom.CustomPacketPayload> {
    void handle(T payload, IPayloadContext context);
}
