package com.tortenor.senses;

import com.tortenor.entity.SmokeCloudEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Registry of live smoke clouds per level, queried for line-of-sight blocking and for whether a
 * point sits inside smoke.
 */
public final class SmokeClouds {

	/**
	 * Weak keys let an unloaded level's entry be collected. A cloud stays listed until remove() is
	 * called.
	 */
	private static final Map<Level, List<SmokeCloudEntity>> CLOUDS = new WeakHashMap<>();

	private SmokeClouds() {}

	public static void add(SmokeCloudEntity cloud) {
		CLOUDS.computeIfAbsent(cloud.level(), level -> new ArrayList<>()).add(cloud);
	}

	public static void remove(SmokeCloudEntity cloud) {
		List<SmokeCloudEntity> list = CLOUDS.get(cloud.level());
		if (list != null) list.remove(cloud);
	}

	/** Whether any cloud blocks the segment between the two points. */
	public static boolean blocks(Level level, Vec3 from, Vec3 to) {
		List<SmokeCloudEntity> list = CLOUDS.get(level);
		// A level that never had a cloud answers without scanning.
		if (list == null || list.isEmpty()) return false;
		for (SmokeCloudEntity cloud : list) {
			Vec3 c = cloud.center();
			// One cloud on the segment is enough to block.
			if (StealthMath.segmentHitsSphere(from.x, from.y, from.z, to.x, to.y, to.z,
					c.x, c.y, c.z, cloud.radius())) return true;
		}
		return false;
	}

	/** Whether the point sits inside any cloud (drives player visibility zeroing). */
	public static boolean contains(Level level, Vec3 point) {
		List<SmokeCloudEntity> list = CLOUDS.get(level);
		if (list == null || list.isEmpty()) return false;
		for (SmokeCloudEntity cloud : list) {
			double r = cloud.radius();
			// Inclusive boundary; squared distances avoid a square root.
			if (cloud.center().distanceToSqr(point) <= r * r) return true;
		}
		return false;
	}
}
