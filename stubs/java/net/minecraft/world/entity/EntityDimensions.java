// Stand-in for entity size (net.minecraft.world.entity.EntityDimensions of Minecraft 1.21.1): width, height, eyes.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public record EntityDimensions(float width, float height, float eyeHeight) {
    public static EntityDimensions scalable(float w, float h) { return new EntityDimensions(w, h, h * 0.85F); }
    public EntityDimensions withEyeHeight(float eye) { return new EntityDimensions(width, height, eye); }
    public AABB makeBoundingBox(double x, double y, double z) {
        double r = width / 2.0;
        return new AABB(x - r, y, z - r, x + r, y + height, z + r);
    }
}
