package com.tortenor.registry;

import com.tortenor.advancement.StealthAction;
import com.tortenor.advancement.StealthTrigger;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Advancement triggers. */
public final class ModTriggers {

    private ModTriggers() {}

    public static final DeferredRegister<CriterionTrigger<?>> TRIGGERS =
            DeferredRegister.create(Registries.TRIGGER_TYPE, "shadowstep");

    /**
     * One StealthTrigger instance serves every advancement that uses this trigger.
     */
    public static final DeferredHolder<CriterionTrigger<?>, StealthTrigger> STEALTH =
            TRIGGERS.register("stealth", StealthTrigger::new);

    /** Award a stealth trigger because the player did the given action. */
    public static void award(ServerPlayer player, StealthAction action) {
        // A single action counts as 1.
        award(player, action, 1);
    }

    /** Award a stealth trigger for the given action with a count. */
    public static void award(ServerPlayer player, StealthAction action, int count) {
        // get() throws if the trigger is not yet registered, so award only once registration is
        // complete.
        STEALTH.get().trigger(player, action, count);
    }
}
