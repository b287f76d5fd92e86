package com.tortenor.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/** A grey puff of a smoke cloud that drifts slowly and fades out over its lifetime. */
public class SmokePuffParticle extends TextureSheetParticle {
    private static final float START_ALPHA = 0.8F;

    protected SmokePuffParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
        super(level, x, y, z);
        // Only the drift the cloud hands in; no random kick.
        this.xd = vx;
        this.yd = vy;
        this.zd = vz;
        this.lifetime = 40 + random.nextInt(20);
        this.hasPhysics = false;
        this.gravity = 0;
        this.quadSize *= 4.0F;
        this.setColor(0.55F, 0.56F, 0.58F);
        this.setAlpha(START_ALPHA);
        this.pickSprite(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Linear fade to nothing at the end of the lifetime.
        this.alpha = START_ALPHA * (1 - (float) age / lifetime);
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The translucent sheet is needed for the fading alpha to blend.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            return new SmokePuffParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
