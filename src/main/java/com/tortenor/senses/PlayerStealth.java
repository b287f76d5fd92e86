package com.tortenor.senses;

import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * A player's stealth data: visibility factors, noise, the scent trail ring and the HUD dirty-check
 * baseline.
 */
public final class PlayerStealth {

	/** Raw scent node. */
	public record ScentNode(Vec3 pos, long time) {}

	/** Exposed to sight: lit ↔ dark, 0..1. */
	float lightFactor = 1f;
	/** Exposed to sight: cover, ghillie, concealment, sneak..sprint, potion multiplier. */
	float restFactor = 1f;
	/** Whether the eye point is inside a smoke cloud. */
	boolean inSmoke;
	/** Exposed to hearing, decays each refresh. */
	float noise;
	/**
	 * Long.MIN_VALUE means "never"; test for it before subtracting from a game time.
	 */
	long lastStepNoise = Long.MIN_VALUE;
	long lastScentDrop = Long.MIN_VALUE;

	// ---- scent ring: parallel arrays, fixed capacity ----
	static final int SCENT_NODES = 24;
	private final double[] scentX = new double[SCENT_NODES];
	private final double[] scentY = new double[SCENT_NODES];
	private final double[] scentZ = new double[SCENT_NODES];
	private final long[] scentTime = new long[SCENT_NODES];
	/**
	 * scentHead is the next slot to write. scentCount caps at SCENT_NODES, so the 25th drop
	 * overwrites the oldest node.
	 */
	private int scentHead;
	private int scentCount;

	// ---- hud dirty-check baseline: what was last sent to the client ----
	int sentVisibility = -1;
	int sentNoise = -1;
	boolean guideOpened;

	/** Effective visibility 0..1; 0 in smoke. */
	public float visibility() {
		// Smoke overrides every other factor.
		return inSmoke ? 0f : lightFactor * restFactor;
	}

	/**
	 * Visibility for an observer with night vision: light counts as at least 0.75, but smoke still
	 * hides completely.
	 */
	public float visibility(boolean nightVision) {
		if (inSmoke) return 0f;
		// Night vision lifts only the light part. Example: light 0.12 and rest 0.5 give 0.75 × 0.5
		// = 0.375 instead of 0.06.
		float base = nightVision ? Math.max(lightFactor, 0.75f) : lightFactor;
		return base * restFactor;
	}

	/** Last recorded noise 0..1 (decays each refresh). */
	public float noise() { return noise; }

	public boolean inSmoke() { return inSmoke; }

	void dropScent(Vec3 pos, long gameTime) {
		scentX[scentHead] = pos.x;
		scentY[scentHead] = pos.y;
		scentZ[scentHead] = pos.z;
		scentTime[scentHead] = gameTime;
		scentHead = (scentHead + 1) % SCENT_NODES;
		scentCount = Math.min(SCENT_NODES, scentCount + 1);
		lastScentDrop = gameTime;
	}

	/**
	 * Only the count resets. Stale slots are never read, because lookups stop at scentCount.
	 */
	void clearScent() { scentCount = 0; }

	/**
	 * Freshest valid scent node within {@code radius} of {@code from} that is strictly newer than
	 * {@code newerThan} and no older than {@code lifetime}. {@code null} when nothing qualifies.
	 */
	@Nullable
	public ScentNode freshestNear(Vec3 from, double radius, long newerThan, long gameTime, long lifetime) {
		ScentNode best = null;
		double radiusSq = radius * radius;
		for (int i = 0; i < scentCount; i++) {
			// Walks from newest (i = 0 is head − 1) to oldest. floorMod keeps the index in 0..23
			// when head − 1 − i is negative.
			int index = Math.floorMod(scentHead - 1 - i, SCENT_NODES);
			long time = scentTime[index];
			// newerThan is exclusive, so a node stamped exactly at newerThan is skipped.
			if (time <= newerThan || gameTime - time > lifetime) continue;
			double dx = scentX[index] - from.x;
			double dy = scentY[index] - from.y;
			double dz = scentZ[index] - from.z;
			if (dx * dx + dy * dy + dz * dz > radiusSq) continue;
			if (best == null || time > best.time()) best = new ScentNode(new Vec3(scentX[index], scentY[index], scentZ[index]), time);
		}
		return best;
	}

	/** Dirty-check for the HUD sync: records and reports a change past the thresholds. */
	public boolean hudChanged(int visibilityPercent, int noisePercent) {
		// Either threshold alone triggers a resend, and then both baselines update together.
		// Because the baseline starts at -1, the first call reports a change unless visibility is
		// below 2 and noise is below 3.
		if (Math.abs(visibilityPercent - sentVisibility) >= 3 || Math.abs(noisePercent - sentNoise) >= 4) {
			sentVisibility = visibilityPercent;
			sentNoise = noisePercent;
			return true;
		}
		return false;
	}

	/** Ring occupancy. */
	public int scentCount() { return scentCount; }
}
