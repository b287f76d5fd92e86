// Stand-in for TextureSheetParticle (net.minecraft.client.particle.TextureSheetParticle of Minecraft 1.21.1): a camera-facing sprite.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public abstract class TextureSheetParticle extends Particle {
	protected TextureAtlasSprite sprite;
	protected float quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2;

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
	protected void pickSprite(SpriteSet sprites) { sprite = sprites.get(random); }
	protected float getU0() { return sprite.u0(); }
	protected float getU1() { return sprite.u1(); }
	protected float getV0() { return sprite.v0(); }
	protected float getV1() { return sprite.v1(); }

	@Override public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
		Vec3 cam = camera.getPosition();
		Vector3f at = new Vector3f((float) (Mth.lerp(partialTicks, xo, x) - cam.x), (float) (Mth.lerp(partialTicks, yo, y) - cam.y), (float) (Mth.lerp(partialTicks, zo, z) - cam.z));
		int light = level.getLightColor(BlockPos.containing(x, y, z));
		// No roll and no per-particle size or light hooks here; the game rotates the quad by its
		// roll and asks getQuadSize and getLightColor each frame.
		float[][] corners = {{-1, -1, getU1(), getV1()}, {-1, 1, getU1(), getV0()}, {1, 1, getU0(), getV0()}, {1, -1, getU0(), getV1()}};
		for (float[] c : corners) {
			Vector3f v = new Vector3f(c[0], c[1], 0).rotate(camera.rotation()).mul(quadSize).add(at);
			buffer.addVertex(v.x, v.y, v.z).setUv(c[2], c[3]).setColor(rCol, gCol, bCol, alpha).setLight(light);
		}
	}
}
