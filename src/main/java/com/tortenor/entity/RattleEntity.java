/*
 * Flies as a thrown rattle until it strikes a block, where the server pins it just off the face
 * and sets the synced LANDED flag. From then on tick skips projectile movement. Clients count
 * their own landed ticks to show sparks. The server counts landed ticks to pulse a rattle sound
 * and decoy noise, credits the owner once, and removes the rattle with a smoke puff after PULSES ×
 * PULSE_INTERVAL ticks. The landed flag and the server's tick count are saved, so a reloaded
 * rattle resumes its schedule.
 */
package com.tortenor.entity;

import com.tortenor.advancement.StealthAction;
import com.tortenor.registry.ModEntities;
import com.tortenor.registry.ModItems;
import com.tortenor.registry.ModSounds;
import com.tortenor.registry.ModTriggers;
import com.tortenor.senses.Noises;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Sticks where it lands, sparks, and rattles at intervals as a decoy noise. */
public class RattleEntity extends ThrowableItemProjectile {
    public static final float NOISE_RADIUS = 20.0F;
    public static final int PULSES = 8;
    /**
     * With 8 pulses every 20 ticks the rattle lives 160 landed ticks and pulses at landed ticks 1,
     * 21, 41 … 141.
     */
    public static final int PULSE_INTERVAL = 20;

    /**
     * Synced to clients so their tick also stops flying and starts sparking; landedTicks is not
     * synced, and each side counts its own.
     */
    private static final EntityDataAccessor<Boolean> LANDED =
            SynchedEntityData.defineId(RattleEntity.class, EntityDataSerializers.BOOLEAN);

    private int landedTicks;
    /**
     * Not written to save data, so it is false again after a reload.
     */
    private boolean credited;

    public RattleEntity(EntityType<? extends RattleEntity> type, Level level) {
        super(type, level);
    }

    public RattleEntity(Level level, LivingEntity thrower) {
        super(ModEntities.RATTLE.get(), thrower, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(LANDED, false);
    }

    public boolean isLanded() {
        return entityData.get(LANDED);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.CLOCKWORK_RATTLE.get();
    }

    @Override
    public void tick() {
        if (!isLanded()) {
            // Before landing the inherited projectile tick handles motion and hit detection, which
            // is what calls onHitBlock.
            super.tick();
            return;
        }
        // Landed ticks skip super.tick(), so no projectile movement runs, and velocity is zeroed
        // every tick.
        setDeltaMovement(Vec3.ZERO);
        landedTicks++;

        if (level().isClientSide) {
            // Client sparks every fourth landed tick.
            if (landedTicks % 4 == 0) {
                level().addParticle(net.minecraft.core.particles.ParticleTypes.CRIT,
                        getX(), getY() + 0.15D, getZ(),
                        (random.nextDouble() - 0.5D) * 0.2D, 0.15D, (random.nextDouble() - 0.5D) * 0.2D);
            }
            return;
        }

        ServerLevel server = (ServerLevel) level();
        // Matching remainder 1 makes the first pulse fire on the very first landed tick instead of
        // waiting a full interval.
        if (landedTicks % PULSE_INTERVAL == 1) {
            server.playSound(null, getX(), getY(), getZ(), ModSounds.RATTLE.get(),
                    SoundSource.PLAYERS, 1.0F, 0.95F + random.nextFloat() * 0.1F);
            ServerPlayer owner = getOwner() instanceof ServerPlayer p ? p : null;
            int lured = Noises.emitDecoy(server, position(), NOISE_RADIUS, owner);
            // The credited flag limits the award to the first pulse that lures anything.
            if (lured > 0 && owner != null && !credited) {
                credited = true;
                ModTriggers.award(owner, StealthAction.LURE_RATTLE);
            }
        }

        // Reached at landed tick 160, after the eighth pulse at 141; the smoke is sent from the
        // server to clients.
        if (landedTicks >= PULSES * PULSE_INTERVAL) {
            server.sendParticles(net.minecraft.core.particles.ParticleTypes.SMOKE,
                    getX(), getY() + 0.1D, getZ(), 8, 0.1D, 0.05D, 0.1D, 0.02D);
            discard();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        // Landing is decided on the server and reaches clients through LANDED.
        if (level().isClientSide) {
            return;
        }
        // Moves 0.15 out along the struck face's normal so the rattle rests just off the surface.
        Vec3 pos = result.getLocation().add(Vec3.atLowerCornerOf(result.getDirection().getNormal()).scale(0.15D));
        setPos(pos.x, pos.y, pos.z);
        setDeltaMovement(Vec3.ZERO);
        setNoGravity(true);
        entityData.set(LANDED, true);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Landed", isLanded());
        tag.putInt("LandedTicks", landedTicks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Missing keys read as false and 0, so such a rattle stays in flight.
        entityData.set(LANDED, tag.getBoolean("Landed"));
        landedTicks = tag.getInt("LandedTicks");
    }
}
