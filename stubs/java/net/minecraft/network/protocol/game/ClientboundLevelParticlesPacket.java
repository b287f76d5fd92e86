// Stand-in for ClientboundLevelParticlesPacket (net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket of Minecraft 1.21.1): particles.
package net.minecraft.network.protocol.game;

public record ClientboundLevelParticlesPacket(net.minecraft.core.particles.ParticleOptions particle, boolean overrideLimiter, double x, double y,
        double z, float xDist, float yDist, float zDist, float maxSpeed, int count) implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
    @Override public void handle(ClientGamePacketListener listener) { listener.handleParticleEvent(this); }
}
