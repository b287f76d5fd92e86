// Stand-in for the math helpers (net.minecraft.util.Mth of Minecraft 1.21.1): trig, clamp, lerp, floor, wrap.
package net.minecraft.util;

public final class Mth {
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
	public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

	private Mth() {}

	/**
	 * Exact Math.sin; the game's version reads a precomputed table, so its values differ slightly.
	 */
	public static float sin(float rad) { return (float) Math.sin(rad); }
	public static float cos(float rad) { return (float) Math.cos(rad); }
	public static double atan2(double y, double x) { return Math.atan2(y, x); }
	public static int floor(double v) { return (int) Math.floor(v); }
	public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
	public static float lerp(float t, float a, float b) { return a + t * (b - a); }
	public static double lerp(double t, double a, double b) { return a + t * (b - a); }

	/** Wraps an angle into [-180, 180). */
	public static float wrapDegrees(float deg) {
		float d = deg % 360.0F;
		if (d >= 180.0F) d -= 360.0F;
		if (d < -180.0F) d += 360.0F;
		return d;
	}
}
