// Stand-in for ParticleProvider (net.minecraft.client.particle.ParticleProvider of Minecraft 1.21.1): particle factory.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface ParticleProvider<T extends ParticleOptions> {
	@Nullable Particle createParticle(T type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);
}
