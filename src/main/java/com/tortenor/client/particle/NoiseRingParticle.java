/*
 * Client particle that draws a flat horizontal textured quad, growing on an ease-out curve and
 * fading to transparent over 18 ticks. Its provider adds a second instance with a 5-tick delay and
 * returns the first, so each spawn gives two staggered rings. The delay works by starting age
 * negative: render skips negative ages, and tick only advances age and holds the previous position
 * equal to the current one.
 */
package com.tortenor.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * A flat ring lying horizontally at the particle's position that expands
 * and fades out over its lifetime.
 */
public class NoiseRingParticle extends TextureSheetParticle {
    private static final float MAX_RADIUS = 3.2F;

    protected NoiseRingParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, int delay) {
        super(level, x, y, z);
        // Age starts at -delay so the ring stays invisible for those ticks, and lifetime adds the
        // delay to cover them.
        this.lifetime = 18 + delay;
        this.age = -delay;
        this.hasPhysics = false;
        this.gravity = 0;
        this.setColor(0.93F, 0.95F, 1.00F);
        this.pickSprite(sprites);
    }

    @Override
    public void tick() {
        // The position never changes, so copying it keeps the interpolation in render fixed on the
        // spawn point.
        xo = x;
        yo = y;
        zo = z;
        // Post-increment compares the age held before this tick.
        if (age++ >= lifetime) {
            remove();
        }
    }

    @Override
    public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
        if (age < 0) return;
        // Progress always spans 18 ticks from age 0, whatever the lifetime.
        float t = Mth.clamp((age + partialTicks) / 18.0F, 0.0F, 1.0F);
        // Ease-out from 0.48 (0.15·3.2) to 3.2 blocks; at t = 0.5 it gives 3.2·(0.15 + 0.85·0.75)
        // ≈ 2.52.
        float radius = MAX_RADIUS * (0.15F + 0.85F * (1 - (1 - t) * (1 - t)));
        // Alpha fades linearly from 0.90 at t = 0 to 0 at t = 1.
        float a = 0.90F * (1 - t);
        Vec3 cam = camera.getPosition();
        // Vertices are given relative to the camera, from the interpolated position.
        float x = (float) (Mth.lerp(partialTicks, xo, this.x) - cam.x);
        float y = (float) (Mth.lerp(partialTicks, yo, this.y) - cam.y);
        float z = (float) (Mth.lerp(partialTicks, zo, this.z) - cam.z);
        float u0 = getU0(), u1 = getU1(), v0 = getV0(), v1 = getV1();
        // Packed light with full block and sky levels, so the ring ignores world lighting.
        int light = 0xF000F0;
        // The same horizontal quad in both windings so it shows from above and below.
        vertex(buffer, x - radius, y, z - radius, u0, v0, a, light);
        vertex(buffer, x - radius, y, z + radius, u0, v1, a, light);
        vertex(buffer, x + radius, y, z + radius, u1, v1, a, light);
        vertex(buffer, x + radius, y, z - radius, u1, v0, a, light);
        vertex(buffer, x + radius, y, z - radius, u1, v0, a, light);
        vertex(buffer, x + radius, y, z + radius, u1, v1, a, light);
        vertex(buffer, x - radius, y, z + radius, u0, v1, a, light);
        vertex(buffer, x - radius, y, z - radius, u0, v0, a, light);
    }

    private void vertex(VertexConsumer buffer, float x, float y, float z, float u, float v, float a, int light) {
        // Colour comes from the particle's own rgb set in the constructor, and alpha comes from
        // the per-frame fade.
        buffer.addVertex(x, y, z).setUv(u, v).setColor(rCol, gCol, bCol, a).setLight(light);
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The translucent sheet is needed for the alpha fade to blend.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            // A second ring follows five ticks behind the first.
            Minecraft.getInstance().particleEngine.add(new NoiseRingParticle(level, x, y, z, sprites, 5));
            // The engine adds this returned ring itself; the delayed one was added directly above.
            return new NoiseRingParticle(level, x, y, z, sprites, 0);
        }
    }
}
