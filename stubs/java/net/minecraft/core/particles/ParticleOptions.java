// Stand-in for particle options (net.minecraft.core.particles.ParticleOptions of Minecraft 1.21.1): a particle to spawn.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
