/*
 * Models a smoke cloud as a non-physical entity whose radius() grows, holds and shrinks with its
 * age. Both sides advance age every tick. Clients spawn puff particles inside the current radius.
 * The server discards the cloud at LIFETIME. The server copy also registers the cloud with
 * SmokeClouds when it enters a level and unregisters it on removal. The cloud ignores damage,
 * picking and pistons, and its age is saved so a reloaded cloud continues in the same phase.
 */
package com.tortenor.entity;

import com.tortenor.registry.ModParticles;
import com.tortenor.senses.SmokeClouds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Grows, holds, then fades. Registered with SmokeClouds while in a server level. */
public class SmokeCloudEntity extends Entity {
    /**
     * Full radius, reached after GROW_TICKS and scaled down again while fading.
     */
    public static final float RADIUS = 3.5F;
    public static final int LIFETIME = 140;
    private static final int GROW_TICKS = 10;
    private static final int FADE_TICKS = 30;

    /**
     * Each side increments its own copy; only the server's is saved.
     */
    private int age;

    public SmokeCloudEntity(EntityType<? extends SmokeCloudEntity> type, Level level) {
        super(type, level);
        this.noPhysics = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public Vec3 center() {
        // Puffs are centred 1.575 above the entity position, which the smoke bomb sets to a
        // floored landing height.
        return position().add(0.0D, 1.575D, 0.0D);
    }

    public float radius() {
        // At age 0 grow clamps to 0.3, giving 1.05; from 10 to 110 it is 3.5; at 125 fade is 0.5,
        // giving 3.5 × 0.7 = 2.45; at 140 it is 1.4.
        float grow = Mth.clamp(age / (float) GROW_TICKS, 0.3F, 1.0F);
        float fade = Mth.clamp((LIFETIME - age) / (float) FADE_TICKS, 0.0F, 1.0F);
        return RADIUS * grow * (0.4F + 0.6F * fade);
    }

    @Override
    public void tick() {
        super.tick();
        age++;

        if (level().isClientSide) {
            spawnPuffs();
        } else if (age >= LIFETIME) {
            discard();
        }
    }

    // Scatters puffs uniformly through a sphere flattened vertically.
    private void spawnPuffs() {
        // Eight puffs per tick while growing (age under 10), one while fading (age over 110),
        // three otherwise.
        int count = age < GROW_TICKS ? 8 : age > LIFETIME - FADE_TICKS ? 1 : 3;
        float r = radius();
        Vec3 c = center();
        for (int i = 0; i < count; i++) {
            double theta = random.nextDouble() * Math.PI * 2.0D;
            // Taking acos of a uniform value in [-1, 1] spreads directions evenly instead of
            // bunching them at the poles.
            double phi = Math.acos(2.0D * random.nextDouble() - 1.0D);
            // The cube root of a uniform value keeps puffs evenly spread by volume instead of
            // crowding the centre.
            double d = r * Math.cbrt(random.nextDouble());
            double x = c.x + d * Math.sin(phi) * Math.cos(theta);
            // Scaling the vertical offset by 0.7 gives the flattening.
            double y = c.y + d * Math.cos(phi) * 0.7D;
            double z = c.z + d * Math.sin(phi) * Math.sin(theta);
            level().addParticle(ModParticles.SMOKE_PUFF.get(), x, y, z,
                    (random.nextDouble() - 0.5D) * 0.02D, 0.005D, (random.nextDouble() - 0.5D) * 0.02D);
        }
    }

    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();
        if (!level().isClientSide) {
            SmokeClouds.add(this);
        }
    }

    @Override
    public void onRemovedFromLevel() {
        super.onRemovedFromLevel();
        if (!level().isClientSide) {
            SmokeClouds.remove(this);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false means no damage source affects the cloud.
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public net.minecraft.world.level.material.PushReaction getPistonPushReaction() {
        return net.minecraft.world.level.material.PushReaction.IGNORE;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getInt("Age");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Age", age);
    }
}
