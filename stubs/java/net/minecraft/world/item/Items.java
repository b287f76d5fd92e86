// Stand-in for Items (net.minecraft.world.item.Items of Minecraft 1.21.1): named vanilla items.
package net.minecraft.world.item;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.*;
public final class Items {
    /**
     * All but the first four are plain Items here; Minecraft gives OAK_DOOR, REDSTONE,
     * WATER_BUCKET, IRON_SWORD and LEATHER_BOOTS their own item classes.
     */
    public static final Item TORCH = block("torch", Blocks.TORCH), SHORT_GRASS = block("short_grass", Blocks.SHORT_GRASS),
            WHITE_WOOL = block("white_wool", Blocks.WHITE_WOOL), LEVER = block("lever", Blocks.LEVER),
            GLASS_BOTTLE = item("glass_bottle", 64), OAK_DOOR = item("oak_door", 64), WATER_BUCKET = item("water_bucket", 1),
            ENCHANTED_BOOK = item("enchanted_book", 1), REDSTONE = item("redstone", 64), LEATHER = item("leather", 64),
            IRON_SWORD = item("iron_sword", 1), IRON_PICKAXE = item("iron_pickaxe", 1), LEATHER_BOOTS = item("leather_boots", 1);
    private Items() {}
    private static Item block(String id, Block block) { return Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties())); }
    private static Item item(String id, int stack) { return Registry.register(BuiltInRegistries.ITEM, id, new Item(new Item.Properties().stacksTo(stack))); }
}
