// Stand-in for CreativeModeTab (net.minecraft.world.item.CreativeModeTab of Minecraft 1.21.1): ordered items.
package net.minecraft.world.item;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
public class CreativeModeTab {
    private Component title = Component.literal("");
    private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
    private DisplayItemsGenerator generator = (p, o) -> {};
    private List<ItemStack> displayItems = List.of();
    public static Builder builder() { return new Builder(); }
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        // Takes items as given; Minecraft rejects a duplicate stack or a count other than 1 and
        // posts NeoForge's BuildCreativeModeTabContentsEvent.
        generator.accept(parameters, items::add);
        displayItems = List.copyOf(items);
    }
    public List<ItemStack> getDisplayItems() { return displayItems; }
    public Component getDisplayName() { return title; }
    public ItemStack getIconItem() { return icon.get(); }
    public record ItemDisplayParameters(boolean hasPermissions) {}
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
    public interface Output {
        void accept(ItemStack stack);
        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }
    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();
        public Builder title(Component title) { tab.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { tab.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { tab.generator = generator; return this; }
        public CreativeModeTab build() { return tab; }
    }
}
