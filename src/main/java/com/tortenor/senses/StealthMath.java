package com.tortenor.senses;

/**
 * Pure stealth math, free of game state.
 */
public final class StealthMath {

	public static final float SIGHT_GAIN = 14f;
	public static final float PERCEPTION_THRESHOLD = 0.08f;
	public static final float NOISE_GAIN = 60f;

	// occlusion multipliers
	public static final float SOLID_OCCLUSION = 0.65f;
	public static final float WOOL_OCCLUSION = 0.2f;

	// stance multipliers
	public static final float STANCE_SNEAKING = 0.45f;
	public static final float STANCE_CRAWLING = 0.6f;
	public static final float STANCE_SPRINTING = 1.35f;

	private StealthMath() {}

	/** Lit ↔ dark map: 0.12 floor so nobody is literally invisible in darkness. */
	public static float lightFactor(int light) {
		// Clamped to 0..15. Light 0 gives 0.12, 15 gives 1.0, and 7 gives about 0.38.
		float l = Math.max(0, Math.min(15, light)) / 15f;
		return 0.12f + 0.88f * (float) Math.pow(l, 1.6);
	}

	/** Cone-of-sight falloff for the angle (degrees) between facing and target. */
	public static float coneFactor(double angleDeg, double fovDeg) {
		double half = fovDeg / 2;
		if (angleDeg <= half) return 1f;
		// Beyond half the FOV there is a 25-degree band at 0.3. With FOV 120, angles up to 60 give
		// 1, up to 85 give 0.3, and wider angles give 0.
		if (angleDeg <= half + 25) return 0.3f;
		return 0f;
	}

	/** Distance decay; close range (<3 blocks) is boosted. */
	public static float distanceFactor(double distance, double range) {
		if (distance >= range) return 0f;
		double t = distance / range;
		// The factor falls to 0.25 just inside range. Under 3 blocks it is ×1.5, so it can exceed
		// 1.
		float factor = (float) (1 - 0.75 * t * t);
		return distance < 3 ? factor * 1.5f : factor;
	}

	/**
	 * One tick's worth of sight gain. {@code 0} when the signal falls below
	 * {@link #PERCEPTION_THRESHOLD}.
	 */
	public static float sightGain(float visibility, float cone, double distance, double range, float keenness) {
		float signal = visibility * cone * distanceFactor(distance, range);
		// The threshold applies to the signal before keenness scales it.
		if (signal < PERCEPTION_THRESHOLD) return 0f;
		return SIGHT_GAIN * signal * keenness;
	}

	/** One tick's worth of noise gain after occlusion + hearing. */
	public static float noiseGain(double distance, double radius, float occlusion, float hearing) {
		// The radius ≤ 0 guard also keeps the division below from running on zero.
		if (distance >= radius || radius <= 0) return 0f;
		double t = distance / radius;
		return NOISE_GAIN * (float) (1 - t * t) * occlusion * hearing;
	}

	/** Step-noise multiplier per Muffled enchantment level. */
	public static float muffledFactor(int level) {
		// Negative levels count as 0; level 3 and above all give 0.20.
		return switch (Math.max(0, level)) {
			case 0 -> 1f;
			case 1 -> 0.70f;
			case 2 -> 0.45f;
			default -> 0.20f;
		};
	}

	/**
	 * Camouflage multiplier: 0.75 in concealing cover (else 1), then ×0.65 per ghillie piece in cover
	 * or ×0.8 per piece outside it.
	 */
	public static float camouflageFactor(int ghilliePieces, boolean concealed) {
		float factor = concealed ? 0.75f : 1f;
		float perPiece = concealed ? 0.65f : 0.8f;
		// Zero pieces leave only the cover factor.
		for (int i = 0; i < ghilliePieces; i++) factor *= perPiece;
		return factor;
	}

	/** Exact segment-sphere intersection — the smoke-occlusion query. */
	public static boolean segmentHitsSphere(double fx, double fy, double fz, double tx, double ty, double tz,
			double cx, double cy, double cz, double radius) {
		double dx = tx - fx, dy = ty - fy, dz = tz - fz;
		double lengthSq = dx * dx + dy * dy + dz * dz;
		// A zero-length segment is treated as the single point at from.
		double t = lengthSq == 0 ? 0 : ((cx - fx) * dx + (cy - fy) * dy + (cz - fz) * dz) / lengthSq;
		// Clamping to 0..1 keeps spheres past either endpoint from counting.
		t = Math.max(0, Math.min(1, t));
		double px = fx + dx * t - cx, py = fy + dy * t - cy, pz = fz + dz * t - cz;
		return px * px + py * py + pz * pz <= radius * radius;
	}
}
