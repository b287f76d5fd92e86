// Stand-in for Criterion (net.minecraft.advancements.Criterion of Minecraft 1.21.1): trigger and conditions.
package net.minecraft.advancements;
public record Criterion<T>(CriterionTrigger<T> trigger, T triggerInstance) {}
