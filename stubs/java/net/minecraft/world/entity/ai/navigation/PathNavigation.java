// Stand-in for navigation (net.minecraft.world.entity.ai.navigation.PathNavigation of Minecraft 1.21.1): straight lines.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class PathNavigation {
    protected final Mob mob;
    @Nullable private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }
    /**
     * Always true here; the real call fails when no path is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) { target = new Vec3(x, y, z); speedModifier = speed; return true; }
    public void stop() { target = null; }
    public boolean isDone() { return target == null; }

    /**
     * Slides the mob straight toward the target, ignoring blocks and height.
     */
    public void tick() {
        if (target == null) return;
        double dx = target.x - mob.getX(), dz = target.z - mob.getZ(), dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < Math.max(0.5, mob.getBbWidth() / 2)) { stop(); mob.setDeltaMovement(Vec3.ZERO); return; }
        double step = Math.min(dist, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier);
        if (step <= 0) return;
        mob.setDeltaMovement(dx / dist * step, 0, dz / dist * step);
        mob.setPos(mob.getX() + dx / dist * step, mob.getY(), mob.getZ() + dz / dist * step);
        mob.setYRot(LookControl.rotateTowards(mob.getYRot(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90, 90));
        mob.yBodyRot = mob.getYRot();
    }
}
