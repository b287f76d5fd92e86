// Stand-in for LootContextParam (net.minecraft.world.level.storage.loot.parameters.LootContextParam of Minecraft 1.21.1): typed key.
package net.minecraft.world.level.storage.loot.parameters;
import net.minecraft.resources.ResourceLocation;
public record LootContextParam<T>(ResourceLocation name) {}
