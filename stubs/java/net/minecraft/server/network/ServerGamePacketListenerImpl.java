// Stand-in for a connection (net.minecraft.server.network.ServerGamePacketListenerImpl of Minecraft 1.21.1 / NeoForge).
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ServerGamePacketListenerImpl {
    public final Connection connection;

    /**
     * Only the connection is kept; server, player and cookie are ignored.
     */
    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
        this.connection = connection;
    }
    public void send(Packet<?> packet) { connection.send(packet); }
    public boolean hasChannel(CustomPacketPayload payload) { return NetworkRegistry.hasChannel(connection, payload.type()); }
}
