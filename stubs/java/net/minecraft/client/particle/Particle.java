// Stand-in for Particle (net.minecraft.client.particle.Particle of Minecraft 1.21.1): motion, age, colour.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
	protected final ClientLevel level;
	protected final RandomSource random = RandomSource.create();
	protected double xo, yo, zo, x, y, z, xd, yd, zd;
	protected boolean hasPhysics = true, removed;
	/**
	 * Lifetime starts at zero, so a subclass that leaves it unset dies on its first tick; the
	 * game's base constructor picks a short random lifetime.
	 */
	protected int age, lifetime;
	protected float gravity, friction = 0.98F, rCol = 1, gCol = 1, bCol = 1, alpha = 1;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		this.x = xo = x; this.y = yo = y; this.z = zo = z;
	}
	/** No collision: the mod's particles have no physics. */
	public void tick() {
		xo = x; yo = y; zo = z;
		if (age++ >= lifetime) { remove(); return; }
		yd -= 0.04 * gravity;
		x += xd; y += yd; z += zd;
		xd *= friction; yd *= friction; zd *= friction;
	}
	public void setColor(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }
	protected void setAlpha(float a) { alpha = a; }
	public void remove() { removed = true; }
	public boolean isAlive() { return !removed; }
	public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);
	public abstract ParticleRenderType getRenderType();
}
