// Stand-in for RecipeHolder (net.minecraft.world.item.crafting.RecipeHolder of Minecraft 1.21.1): id + recipe.
package net.minecraft.world.item.crafting;
import net.minecraft.resources.ResourceLocation;
public record RecipeHolder<T>(ResourceLocation id, T value) {}
