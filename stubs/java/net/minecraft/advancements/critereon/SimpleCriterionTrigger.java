// Stand-in for SimpleCriterionTrigger (net.minecraft.advancements.critereon.SimpleCriterionTrigger of Minecraft 1.21.1): grants passing criteria.
package net.minecraft.advancements.critereon;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.advancements.*;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    /**
     * Ignores each instance's player() predicate, which the game checks before awarding, and scans
     * all advancements instead of registered listeners.
     */
    @SuppressWarnings("unchecked")
    protected void trigger(ServerPlayer player, Predicate<T> test) {
        PlayerAdvancements progress = player.getAdvancements();
        for (AdvancementHolder holder : player.getServer().getAdvancements().getAllAdvancements())
            for (Map.Entry<String, Advancement.Criterion<?>> c : holder.value().criteria().entrySet())
                if (c.getValue().trigger() == this && !progress.getOrStartProgress(holder).isCriterionDone(c.getKey())
                        && test.test((T) c.getValue().triggerInstance()))
                    progress.award(holder, c.getKey());
    }
    public interface SimpleInstance {
        Optional<ContextAwarePredicate> player();
    }
}
