// Stand-in for Item (net.minecraft.world.item.Item of Minecraft 1.21.1): item kind.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    public Item(Properties properties) { maxStackSize = properties.maxStackSize; }
    @Override public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    /**
     * Always passes here; Minecraft's default starts eating when the stack has a food component.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
    public String getDescriptionId() { return descriptionId("item", BuiltInRegistries.ITEM.getKey(this)); }
    /**
     * An unregistered item gives kind + ".unregistered" here, not Minecraft's
     * ".unregistered_sadface".
     */
    public static String descriptionId(String kind, ResourceLocation id) { return id == null ? kind + ".unregistered" : kind + "." + id.getNamespace() + "." + id.getPath().replace('/', '.'); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
    public interface TooltipContext { TooltipContext EMPTY = new TooltipContext() {}; }
    public static class Properties {
        int maxStackSize = 64;
        public Properties stacksTo(int size) { maxStackSize = size; return this; }
    }
}
