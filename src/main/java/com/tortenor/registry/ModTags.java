package com.tortenor.registry;

import com.tortenor.ShadowstepMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Tag keys used for per-mob, per-block and per-event tuning.
 */
public final class ModTags {

    /**
     * These are keys only. Membership comes from data-pack tag files with the same ids, and a
     * missing file leaves its tag empty so nothing matches.
     */
    private ModTags() {}

    /** Mobs tuned as perceptive. */
    public static final TagKey<EntityType<?>> PERCEPTIVE =
            TagKey.create(Registries.ENTITY_TYPE, ShadowstepMod.id("perceptive"));

    /** Mobs that ignore the stealth senses. */
    public static final TagKey<EntityType<?>> IGNORES_SENSES =
            TagKey.create(Registries.ENTITY_TYPE, ShadowstepMod.id("ignores_senses"));

    /** Blocks that conceal. */
    public static final TagKey<Block> CONCEALING =
            TagKey.create(Registries.BLOCK, ShadowstepMod.id("concealing"));

    /** Game events that count as footfall. */
    public static final TagKey<GameEvent> FOOTFALL =
            TagKey.create(Registries.GAME_EVENT, ShadowstepMod.id("footfall"));
}
