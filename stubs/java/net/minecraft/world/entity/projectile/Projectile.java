// Stand-in for projectiles (net.minecraft.world.entity.projectile.Projectile of Minecraft 1.21.1): owner, shoot, hits.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    private boolean leftOwner, hasBeenShot;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(@Nullable Entity owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.getUUID(); }
    @Nullable public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null && level() instanceof ServerLevel server) return cachedOwner = server.getEntity(ownerUUID);
        return null;
    }

    @Override public void tick() {
        if (!hasBeenShot) { gameEvent(GameEvent.PROJECTILE_SHOOT, getOwner()); hasBeenShot = true; }
        Entity owner = getOwner();
        if (!leftOwner) leftOwner = owner == null || !owner.getBoundingBox().inflate(1).intersects(getBoundingBox().expandTowards(getDeltaMovement()));
        super.tick();
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
        setDeltaMovement(v);
        setYRot((float) Math.toDegrees(Math.atan2(v.x, v.z)));
        setXRot((float) Math.toDegrees(Math.atan2(v.y, Math.sqrt(v.x * v.x + v.z * v.z))));
        yRotO = getYRot(); xRotO = getXRot();
    }
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double r = Math.PI / 180;
        shoot(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + roll) * r), Math.cos(yRot * r) * Math.cos(xRot * r), velocity, inaccuracy);
        Vec3 m = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(m.x, shooter.onGround() ? 0 : m.y, m.z));
    }

    /**
     * Only living entities pass here; Minecraft accepts any entity for which canBeHitByProjectile
     * holds.
     */
    protected boolean canHitEntity(Entity target) {
        return target instanceof LivingEntity && target.isAlive() && !target.isSpectator() && (leftOwner || target != getOwner());
    }
    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult e) {
            onHitEntity(e);
            level().gameEvent(GameEvent.PROJECTILE_LAND, result.getLocation(), GameEvent.Context.of(this, null));
        } else if (result instanceof BlockHitResult b) {
            onHitBlock(b);
            level().gameEvent(GameEvent.PROJECTILE_LAND, Vec3.atCenterOf(b.getBlockPos()), GameEvent.Context.of(this, level().getBlockState(b.getBlockPos())));
        }
    }
    protected void onHitEntity(EntityHitResult result) {}
    /**
     * Does nothing here; Minecraft calls onProjectileHit on the struck block state.
     */
    protected void onHitBlock(BlockHitResult result) {}

    /**
     * Minecraft also saves and reads a LeftOwner flag; here leftOwner starts false again after
     * loading.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
        tag.putBoolean("HasBeenShot", hasBeenShot);
    }
    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) { ownerUUID = tag.getUUID("Owner"); cachedOwner = null; }
        hasBeenShot = tag.getBoolean("HasBeenShot");
    }
}
