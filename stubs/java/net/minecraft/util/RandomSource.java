// Stand-in for the game's random source (net.minecraft.util.RandomSource of Minecraft 1.21.1): a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
	private final Random random;

	private RandomSource(Random random) { this.random = random; }

	public static RandomSource create() { return new RandomSource(new Random()); }

	public int nextInt(int bound) { return random.nextInt(bound); }
	public float nextFloat() { return random.nextFloat(); }
	public double nextDouble() { return random.nextDouble(); }
	public double nextGaussian() { return random.nextGaussian(); }
}
