// Stand-in for ContextAwarePredicate (net.minecraft.advancements.critereon.ContextAwarePredicate of Minecraft 1.21.1): a condition on the player, named as the type of SimpleInstance.player().
package net.minecraft.advancements.critereon;
public final class ContextAwarePredicate {}
