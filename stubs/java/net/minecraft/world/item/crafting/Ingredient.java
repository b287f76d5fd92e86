// Stand-in for Ingredient (net.minecraft.world.item.crafting.Ingredient of Minecraft 1.21.1): item set.
package net.minecraft.world.item.crafting;
import java.util.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
public final class Ingredient {
    /**
     * The item list is discarded; Minecraft's Ingredient keeps it to test stacks.
     */
    private Ingredient(List<Item> items) {}
    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList()); }
}
