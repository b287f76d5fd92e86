package com.tortenor.registry;

import com.tortenor.ShadowstepMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The custom player stats. Registered as vanilla {@code minecraft:custom} stats, so they show up
 * on the player's stats screen and under {@code /stats} with no bespoke GUI.
 */
public final class ModStats {

    private ModStats() {}

    /**
     * This field must stay above the holders, since static fields initialise in source order and
     * register() needs STATS set.
     */
    public static final DeferredRegister<ResourceLocation> STATS =
            DeferredRegister.create(Registries.CUSTOM_STAT, "shadowstep");

    /** Ambushes landed. */
    public static final DeferredHolder<ResourceLocation, ResourceLocation> AMBUSH_KILLS =
            register("ambush_kills");

    /** Times the player was spotted. */
    public static final DeferredHolder<ResourceLocation, ResourceLocation> TIMES_SPOTTED =
            register("times_spotted");

    /** Escapes. */
    public static final DeferredHolder<ResourceLocation, ResourceLocation> ESCAPES =
            register("escapes");

    private static DeferredHolder<ResourceLocation, ResourceLocation> register(String name) {
        // For custom stats the registered value is the id itself, equal to the registry name.
        return STATS.register(name, () -> ShadowstepMod.id(name));
    }

    /** These are plain counts. */
    public static void registerFormatters() {
        // Call this only after registration, since get() on an unresolved holder throws.
        // Stats.CUSTOM creates the stat on first request, and later calls return that stat
        // unchanged, so the first formatter given wins.
        Stats.CUSTOM.get(AMBUSH_KILLS.get(), StatFormatter.DEFAULT);
        Stats.CUSTOM.get(TIMES_SPOTTED.get(), StatFormatter.DEFAULT);
        Stats.CUSTOM.get(ESCAPES.get(), StatFormatter.DEFAULT);
    }
}
