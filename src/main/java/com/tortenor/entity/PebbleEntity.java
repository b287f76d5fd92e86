/*
 * Flies as a thrown pebble and resolves every impact in onHit on the server. There it plays a hit
 * sound, and for block impacts it also emits a decoy noise, credits the owner when something was
 * lured, and may drop a pebble item. It then broadcasts entity event 3, which clients turn into
 * item particles in handleEntityEvent, and removes itself. Hitting an entity additionally calls
 * hurt with zero damage.
 */
package com.tortenor.entity;

import com.tortenor.advancement.StealthAction;
import com.tortenor.registry.ModEntities;
import com.tortenor.registry.ModItems;
import com.tortenor.registry.ModSounds;
import com.tortenor.registry.ModTriggers;
import com.tortenor.senses.Noises;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Only block hits produce noise. */
public class PebbleEntity extends ThrowableItemProjectile {
    public static final float NOISE_RADIUS = 14.0F;
    /**
     * Compared against random.nextFloat(), which lies in [0, 1), so about half of all block
     * impacts give a pebble back.
     */
    private static final float RECOVER_CHANCE = 0.5F;

    public PebbleEntity(EntityType<? extends PebbleEntity> type, Level level) {
        super(type, level);
    }

    public PebbleEntity(Level level, LivingEntity thrower) {
        super(ModEntities.PEBBLE.get(), thrower, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.PEBBLE.get();
    }

    @Override
    public void handleEntityEvent(byte event) {
        // Event 3 is the id the server broadcasts just before discarding the pebble, so these six
        // particles mark the impact point on each client.
        if (event == 3) {
            ItemParticleOption particle = new ItemParticleOption(net.minecraft.core.particles.ParticleTypes.ITEM, getItem());
            for (int i = 0; i < 6; i++) {
                level().addParticle(particle, getX(), getY(), getZ(),
                        (random.nextDouble() - 0.5D) * 0.1D, 0.1D, (random.nextDouble() - 0.5D) * 0.1D);
            }
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // The amount is 0, so the target only receives a thrown damage source credited to the
        // owner, with no damage value.
        result.getEntity().hurt(damageSources().thrown(this, getOwner()), 0.0F);
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Only the server copy of the pebble plays sounds, emits noise, drops items and discards;
        // clients learn of the impact through the entity event.
        if (!(level() instanceof ServerLevel server)) {
            return;
        }
        Vec3 pos = result.getLocation();
        // Pitch varies randomly between 0.9 and 1.2.
        server.playSound(null, pos.x, pos.y, pos.z, ModSounds.PEBBLE_HIT.get(), SoundSource.PLAYERS,
                1.0F, 0.9F + random.nextFloat() * 0.3F);

        if (result instanceof BlockHitResult blockHit) {
            // Owner is null when the thrower is not a server player; emitDecoy then gets null and
            // no award is possible.
            ServerPlayer owner = getOwner() instanceof ServerPlayer p ? p : null;
            int lured = Noises.emitDecoy(server, pos, NOISE_RADIUS, owner);
            // Only awarded when emitDecoy reports at least one lured target.
            if (lured > 0 && owner != null) {
                ModTriggers.award(owner, StealthAction.LURE_PEBBLE);
            }
            if (random.nextFloat() < RECOVER_CHANCE) {
                // Steps 0.2 out along the struck face's normal: hitting a top face at y = 64.0
                // puts the item at y = 64.2, outside the block.
                Vec3 back = pos.add(Vec3.atLowerCornerOf(blockHit.getDirection().getNormal()).scale(0.2D));
                server.addFreshEntity(new ItemEntity(server, back.x, back.y, back.z,
                        new ItemStack(ModItems.PEBBLE.get())));
            }
        }

        // Broadcast before discard so the event is sent while the pebble is still in the level.
        server.broadcastEntityEvent(this, (byte) 3);
        discard();
    }
}
