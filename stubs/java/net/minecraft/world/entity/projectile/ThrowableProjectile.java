// Stand-in for thrown projectiles (net.minecraft.world.entity.projectile.ThrowableProjectile of Minecraft 1.21.1): fly with gravity and drag.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        xo = getX(); yo = getY(); zo = getZ();
        setOwner(shooter);
    }
    protected double getDefaultGravity() { return 0.03; }

    @Override public void tick() {
        super.tick();
        Vec3 from = position(), to = from.add(getDeltaMovement());
        BlockHitResult block = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, this));
        HitResult hit = block.getType() == HitResult.Type.MISS ? null : block;
        Vec3 end = hit == null ? to : block.getLocation();
        double best = Double.MAX_VALUE;
        for (Entity e : level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1), this::canHitEntity)) {
            var at = e.getBoundingBox().inflate(0.3).clip(from, end);
            if (at.isPresent() && at.get().distanceToSqr(from) < best) { best = at.get().distanceToSqr(from); hit = new EntityHitResult(e, at.get()); }
        }
        // Hits go straight to onHit, without NeoForge's ProjectileImpactEvent or Minecraft's
        // deflection and rotation update.
        if (hit != null && !isRemoved()) onHit(hit);
        Vec3 v = getDeltaMovement();
        Vec3 next = position().add(v);
        setDeltaMovement(v.scale(isInWater() ? 0.8 : 0.99).add(0, isNoGravity() ? 0 : -getDefaultGravity(), 0));
        setPos(next);
    }
}
