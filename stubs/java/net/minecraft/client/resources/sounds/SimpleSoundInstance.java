// Stand-in for SimpleSoundInstance (net.minecraft.client.resources.sounds.SimpleSoundInstance of Minecraft 1.21.1): a sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public record SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, @Nullable Vec3 at) {
	/**
	 * The random source is ignored in this stub, while Minecraft takes the sound's seed from it.
	 */
	public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
		this(sound, source, volume, pitch, new Vec3(x, y, z));
	}
	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) { return new SimpleSoundInstance(sound, SoundSource.MASTER, 0.25F, pitch, null); }
	@Override public String toString() { return sound.getLocation() + " " + source + " volume " + volume + " pitch " + pitch + (at == null ? " (ui)" : String.format(" at %.1f %.1f %.1f", at.x, at.y, at.z)); }
}
