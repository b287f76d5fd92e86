package com.tortenor.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Mob effects. */
public final class ModEffects {

    private ModEffects() {}

    /**
     * The effect below is an anonymous subclass because MobEffect's constructor is protected. The
     * hex value is its particle colour.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "shadowstep");

    /** Beneficial effect with no behaviour of its own; other code checks for its presence. */
    public static final DeferredHolder<MobEffect, MobEffect> UNSCENTED =
            EFFECTS.register("unscented", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x7A9A5B) {});
}
