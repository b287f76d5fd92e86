// Stand-in for PacketDistributor (net.neoforged.neoforge.network.PacketDistributor of NeoForge 21.1): sends payloads.
package net.neoforged.neoforge.network;

public final class PacketDistributor {
    /**
     * One payload only; NeoForge's version also takes extra payloads as varargs.
     */
    public static void sendToPlayer(net.minecraft.server.level.ServerPlayer player, net.minecraft.network.protocol.common.custom.CustomPacketPayload payload) {
        player.connection.send(net.neoforged.neoforge.network.registration.NetworkRegistry.clientboundPacket(payload));
    }
}
