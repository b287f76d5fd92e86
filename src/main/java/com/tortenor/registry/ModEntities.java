/*
 * Registers the mod's entity types on one deferred register in the shadowstep namespace: three
 * small thrown projectiles built by a shared helper, and a larger smoke cloud. Each holder
 * resolves once ENTITIES has been handed to the mod loader, so get() is only usable after
 * registration.
 */
package com.tortenor.registry;

import com.tortenor.entity.PebbleEntity;
import com.tortenor.entity.RattleEntity;
import com.tortenor.entity.SmokeBombEntity;
import com.tortenor.entity.SmokeCloudEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Entity types: the three thrown gadgets and the smoke cloud. */
public final class ModEntities {

    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "shadowstep");

    public static final DeferredHolder<EntityType<?>, EntityType<PebbleEntity>> PEBBLE =
            thrown("pebble", PebbleEntity::new);

    public static final DeferredHolder<EntityType<?>, EntityType<RattleEntity>> RATTLE =
            thrown("rattle", RattleEntity::new);

    public static final DeferredHolder<EntityType<?>, EntityType<SmokeBombEntity>> SMOKE_BOMB =
            thrown("smoke_bomb", SmokeBombEntity::new);

    /**
     * The cloud is twice the projectiles' size and is tracked from 8 chunks away rather than 4.
     * Like them, it syncs every 10 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SmokeCloudEntity>> SMOKE_CLOUD =
            ENTITIES.register("smoke_cloud", () -> EntityType.Builder.<SmokeCloudEntity>of(SmokeCloudEntity::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F).clientTrackingRange(8).updateInterval(10).build("smoke_cloud"));

    /** Small thrown items, tracked like snowballs. */
    private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> thrown(String name, EntityType.EntityFactory<T> factory) {
        // The builder is made inside the supplier, so each type is built during registration, and
        // build(name) reuses the registry path.
        return ENTITIES.register(name, () -> EntityType.Builder.of(factory, MobCategory.MISC)
                .sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(10).build(name));
    }
}
