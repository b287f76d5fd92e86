/*
 * Flies as a thrown smoke bomb and bursts on its first hit of any kind. On the server it plays a
 * burst sound, spawns a SmokeCloudEntity at the impact point and removes itself. Clients do
 * nothing extra in onHit.
 */
package com.tortenor.entity;

import com.tortenor.registry.ModEntities;
import com.tortenor.registry.ModItems;
import com.tortenor.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Bursts into a smoke cloud where it lands. */
public class SmokeBombEntity extends ThrowableItemProjectile {
    public SmokeBombEntity(EntityType<? extends SmokeBombEntity> type, Level level) {
        super(type, level);
    }

    public SmokeBombEntity(Level level, LivingEntity thrower) {
        super(ModEntities.SMOKE_BOMB.get(), thrower, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.SMOKE_BOMB.get();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!(level() instanceof ServerLevel server)) {
            return;
        }
        Vec3 pos = result.getLocation();
        server.playSound(null, pos.x, pos.y, pos.z, ModSounds.SMOKE_BOMB.get(), SoundSource.PLAYERS, 1.2F, 1.0F);
        SmokeCloudEntity cloud = new SmokeCloudEntity(ModEntities.SMOKE_CLOUD.get(), server);
        // Adding 0.01 before flooring snaps near-whole heights: an impact at y = 63.995 gives
        // floor(64.005) = 64, not 63.
        cloud.setPos(pos.x, Math.floor(pos.y + 0.01D), pos.z);
        server.addFreshEntity(cloud);
        discard();
    }
}
