// Stand-in for ClientPacketListener (net.minecraft.client.multiplayer.ClientPacketListener of Minecraft 1.21.1): handles game packets.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class ClientPacketListener implements ClientGamePacketListener {
	private final Minecraft mc;
	private final RandomSource random = RandomSource.create();
	public final List<Component> chat = new ArrayList<>();

	public ClientPacketListener(Minecraft mc) { this.mc = mc; }

	@Override public void handleParticleEvent(ClientboundLevelParticlesPacket p) {
		if (mc.level == null) return;
		// A count of zero spawns nothing here, whereas the game spawns one particle at the exact
		// spot, with the distances times the speed as its velocity.
		for (int i = 0; i < p.count(); i++)
			mc.level.addParticle(p.particle(), p.overrideLimiter(), p.x() + random.nextGaussian() * p.xDist(), p.y() + random.nextGaussian() * p.yDist(),
					p.z() + random.nextGaussian() * p.zDist(), random.nextGaussian() * p.maxSpeed(), random.nextGaussian() * p.maxSpeed(), random.nextGaussian() * p.maxSpeed());
	}
	@Override public void handleSystemChat(ClientboundSystemChatPacket p) { chat.add(p.content()); }
	@Override public void handleEntityEvent(ClientboundEntityEventPacket p) {
		Entity e = mc.level == null ? null : p.getEntity(mc.level);
		if (e != null) e.handleEntityEvent(p.eventId());
	}
}
