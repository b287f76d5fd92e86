// Stand-in for ItemLike (net.minecraft.world.level.ItemLike of Minecraft 1.21.1): names an item.
package net.minecraft.world.level;
import net.minecraft.world.item.Item;
public interface ItemLike {
    Item asItem();
}
