// Stand-in for Particle (net.minecraft.client.particle.Particle of Minecraft 1.21.1): motion, age, colour.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
	protected final ClientLevel level;
	protected final RandomSource random = RandomSource.create();
	protected double xo, yo, zo, x, y, z, xd, yd, zd;
	protected boolean onGround, hasPhysics = true, removed;
	protected int age, lifetime;
	protected float gravity, friction = 0.98F, rCol = 1, gCol = 1, bCol = 1, alpha = 1;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		this.x = xo = x; this.y = yo = y; this.z = zo = z;
		lifetime = (int) (4 / (random.nextFloat() * 0.9F + 0.1F));
	}
	public void tick() {
		xo = x; yo = y; zo = z;
		if (age++ >= lifetime) { remove(); return; }
		yd -= 0.04 * gravity;
		move(xd, yd, zd);
		xd *= friction; yd *= friction; zd *= friction;
		if (onGround) { xd *= 0.7; zd *= 0.7; }
	}
	/** With physics, a falling particle stops on a non-air block. */
	public void move(double dx, double dy, double dz) {
		onGround = hasPhysics && dy < 0 && !level.getBlockState(BlockPos.containing(x + dx, y + dy, z + dz)).isAir();
		x += dx; z += dz;
		if (!onGround) y += dy;
	}
	public void setColor(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }
	protected void setAlpha(float a) { alpha = a; }
	public void remove() { removed = true; }
	public boolean isAlive() { return !removed; }
	public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);
	public abstract ParticleRenderType getRenderType();
}
