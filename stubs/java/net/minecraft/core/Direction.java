// Stand-in for the six block faces (net.minecraft.core.Direction of Minecraft 1.21.1): normals, opposites, yaw lookup.
package net.minecraft.core;

import net.minecraft.util.Mth;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
	private final Vec3i normal;

	Direction(int x, int y, int z) { normal = new Vec3i(x, y, z); }

	public Vec3i getNormal() { return normal; }
	public int getStepX() { return normal.x; }
	public int getStepY() { return normal.y; }
	public int getStepZ() { return normal.z; }
	public Direction getOpposite() { return values()[ordinal() ^ 1]; }
	public static Direction fromYRot(double yRot) { return BY_2D[Mth.floor(yRot / 90.0 + 0.5) & 3]; }
}
