package com.tortenor.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/** Lang-driven tooltips: every item has a ".desc" line and a ".hint" line. */
final class ItemTooltips {

    private ItemTooltips() {
    }

    /**
     * Keys are the item's description id plus ".desc" and ".hint". A key missing from the lang
     * file shows up as raw text.
     */
    static void describe(Item item, List<Component> tooltip) {
        String key = item.getDescriptionId();
        tooltip.add(Component.translatable(key + ".desc").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable(key + ".hint").withStyle(ChatFormatting.BLUE));
    }
}
