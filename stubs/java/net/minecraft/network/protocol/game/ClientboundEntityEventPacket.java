// Stand-in for ClientboundEntityEventPacket (net.minecraft.network.protocol.game.ClientboundEntityEventPacket of Minecraft 1.21.1): an entity event.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Entity;

public record ClientboundEntityEventPacket(int entityId, byte eventId) implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
    public ClientboundEntityEventPacket(Entity entity, byte eventId) { this(entity.getId(), eventId); }
    public Entity getEntity(net.minecraft.world.level.Level level) { return level.getEntity(entityId); }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleEntityEvent(this); }
}
