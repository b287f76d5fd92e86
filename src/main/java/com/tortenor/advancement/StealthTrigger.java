package com.tortenor.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/**
 * The {@code shadowstep:stealth} criterion. Conditions name a {@link StealthAction} id and the count
 * the action must reach, e.g. {@code {"action": "ambush_kill", "count": 10}}.
 */
public class StealthTrigger extends SimpleCriterionTrigger<StealthTrigger.TriggerInstance> {

    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /** Completes every criterion for this action whose count the given one reaches. */
    public void trigger(ServerPlayer player, StealthAction action, int count) {
        trigger(player, instance -> instance.matches(action, count));
    }

    /** A missing count means the action only has to happen once. */
    public record TriggerInstance(String action, int count) implements SimpleCriterionTrigger.SimpleInstance {

        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.fieldOf("action").forGetter(TriggerInstance::action),
                Codec.INT.optionalFieldOf("count", 1).forGetter(TriggerInstance::count)
        ).apply(i, TriggerInstance::new));

        /** The conditions name no player predicate. */
        @Override
        public Optional<ContextAwarePredicate> player() {
            return Optional.empty();
        }

        public boolean matches(StealthAction action, int count) {
            return this.action.equals(action.id()) && count >= this.count;
        }
    }
}
