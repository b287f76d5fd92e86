// Stand-in for Recipe (net.minecraft.world.item.crafting.Recipe of Minecraft 1.21.1): kept as result.
package net.minecraft.world.item.crafting;
import net.minecraft.world.item.ItemStack;
public interface Recipe<T> { ItemStack getResultItem(); }
