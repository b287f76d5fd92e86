// Stand-in for ClientGamePacketListener (net.minecraft.network.protocol.game.ClientGamePacketListener of Minecraft 1.21.1): client packet handlers.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener extends net.minecraft.network.PacketListener {
    void handleParticleEvent(ClientboundLevelParticlesPacket packet);
    void handleSystemChat(ClientboundSystemChatPacket packet);
    void handleEntityEvent(ClientboundEntityEventPacket packet);
}
