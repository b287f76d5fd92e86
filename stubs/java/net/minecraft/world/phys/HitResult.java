// Stand-in for ray/projectile hit (net.minecraft.world.phys.HitResult of Minecraft 1.21.1): location and kind.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;
    protected HitResult(Vec3 location) { this.location = location; }
    public Vec3 getLocation() { return location; }
    public enum Type { MISS, BLOCK, ENTITY }
}
