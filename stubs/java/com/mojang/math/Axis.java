// Stand-in for Axis (com.mojang.math.Axis of Minecraft 1.21.1): rotation axes.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
	Axis ZP = rad -> new Quaternionf().rotationZ(rad);
	Quaternionf rotation(float radians);
	default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
