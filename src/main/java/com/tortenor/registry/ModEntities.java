package com.tortenor.registry;

import com.tortenor.entity.PebbleEntity;
import com.tortenor.entity.RattleEntity;
import com.tortenor.entity.SmokeBombEntity;
import com.tortenor.entity.SmokeCloudEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Entity types: the three thrown gadgets and the smoke cloud. */
public final class ModEntities {

    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "shadowstep");

    /** Small thrown items, tracked like snowballs. */
    public static final DeferredHolder<EntityType<?>, EntityType<PebbleEntity>> PEBBLE =
            ENTITIES.register("pebble", () -> EntityType.Builder.<PebbleEntity>of(PebbleEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(10).build("pebble"));

    public static final DeferredHolder<EntityType<?>, EntityType<RattleEntity>> RATTLE =
            ENTITIES.register("rattle", () -> EntityType.Builder.<RattleEntity>of(RattleEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(10).build("rattle"));

    public static final DeferredHolder<EntityType<?>, EntityType<SmokeBombEntity>> SMOKE_BOMB =
            ENTITIES.register("smoke_bomb", () -> EntityType.Builder.<SmokeBombEntity>of(SmokeBombEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(10).build("smoke_bomb"));

    /** The cloud has no hitbox of its own; its size lives in the entity. */
    public static final DeferredHolder<EntityType<?>, EntityType<SmokeCloudEntity>> SMOKE_CLOUD =
            ENTITIES.register("smoke_cloud", () -> EntityType.Builder.<SmokeCloudEntity>of(SmokeCloudEntity::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F).clientTrackingRange(8).updateInterval(10).build("smoke_cloud"));
}
