// Stand-in for Advancement (net.minecraft.advancements.Advancement of Minecraft 1.21.1): criteria, all required.
package net.minecraft.advancements;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
public record Advancement(Optional<ResourceLocation> parent, Map<String, Criterion<?>> criteria) {
    public record Criterion<T>(CriterionTrigger<T> trigger, T triggerInstance) {}
}
