// Stand-in for RenderSystem (com.mojang.blaze3d.systems.RenderSystem of Minecraft 1.21.1): records blend and colour.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	private static boolean blend;
	private static float[] shaderColor = {1, 1, 1, 1};
	/**
	 * Only sets a flag here, whereas the game's call enables OpenGL blending.
	 */
	public static void enableBlend() { blend = true; }
	public static void disableBlend() { blend = false; }
	public static boolean isBlendEnabled() { return blend; }
	public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[]{r, g, b, a}; }
	public static float[] getShaderColor() { return shaderColor; }
}
