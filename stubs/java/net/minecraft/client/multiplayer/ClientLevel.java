// Stand-in for ClientLevel (net.minecraft.client.multiplayer.ClientLevel of Minecraft 1.21.1): mirrors the server world.
package net.minecraft.client.multiplayer;

import it.unimi.dsi.fastutil.ints.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends net.minecraft.world.level.Level {
	private final ServerLevel server;
	private final Int2ObjectMap<Entity> entities = new Int2ObjectLinkedOpenHashMap<>();

	public ClientLevel(ServerLevel server) { super(true, server.registryAccess()); this.server = server; }
	@Override public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }
	@Override public int getMaxLocalRawBrightness(BlockPos pos) { return server.getMaxLocalRawBrightness(pos); }
	/**
	 * Puts the brightness into the block-light bits only and leaves sky light at zero, unlike the
	 * game, which packs block and sky light separately.
	 */
	public int getLightColor(BlockPos pos) { return getMaxLocalRawBrightness(pos) << 4; }
	@Override public Entity getEntity(int id) {
		Entity p = Minecraft.getInstance().player;
		return p != null && p.getId() == id ? p : entities.get(id);
	}
	public Iterable<Entity> entitiesForRendering() { return entities.values(); }
	@Override public void addParticle(ParticleOptions o, double x, double y, double z, double xd, double yd, double zd) { addParticle(o, false, x, y, z, xd, yd, zd); }
	public void addParticle(ParticleOptions o, boolean force, double x, double y, double z, double xd, double yd, double zd) {
		Minecraft mc = Minecraft.getInstance();
		if (force || o.getType().getOverrideLimiter() || mc.gameRenderer.getMainCamera().getPosition().distanceToSqr(x, y, z) <= 1024) mc.particleEngine.createParticle(o, x, y, z, xd, yd, zd);
	}

	/** A client copy of each server entity but the local player: made once, then ticked on this side and synced from the server's. */
	public void tickEntities() {
		gameTime = server.getGameTime();
		IntSet present = new IntOpenHashSet();
		// The game builds client entities from spawn and data packets; here each one is read
		// straight from the server level on every tick.
		for (Entity s : server.getAllEntities()) {
			Entity c = entities.get(s.getId());
			if (s.isRemoved() || s.getId() == Minecraft.getInstance().player.getId()) continue;
			if (c == null && (c = s.getType().create(this)) != null) {
				c.setId(s.getId());
				copy(s, c);
				entities.put(s.getId(), c);
				c.onAddedToLevel();
			} else if (c != null && !c.isRemoved()) c.tick();
			if (c == null) continue;
			copy(s, c);
			present.add(s.getId());
		}
		entities.values().removeIf(c -> {
			if (present.contains(c.getId())) return false;
			c.remove(Entity.RemovalReason.DISCARDED);
			c.onRemovedFromLevel();
			return true;
		});
	}

	public static void copy(Entity s, Entity c) {
		c.setPos(s.getX(), s.getY(), s.getZ());
		c.xo = s.xo; c.yo = s.yo; c.zo = s.zo;
		c.setYRot(s.getYRot()); c.setXRot(s.getXRot()); c.yRotO = s.yRotO; c.xRotO = s.xRotO;
		c.setDeltaMovement(s.getDeltaMovement());
		c.setInvisible(s.isInvisible());
		c.getEntityData().assignValues(s.getEntityData().getNonDefaultValues());
		if (s instanceof LivingEntity sl && c instanceof LivingEntity cl) {
			cl.yHeadRot = sl.yHeadRot; cl.yHeadRotO = sl.yHeadRotO; cl.yBodyRot = sl.yBodyRot;
			cl.setHealth(sl.getHealth());
			for (InteractionHand h : InteractionHand.values()) cl.setItemInHand(h, sl.getItemInHand(h).copy());
		}
	}
}
