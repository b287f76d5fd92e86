/*
 * Armor item built on the ghillie armor material. The slot is chosen by the Type passed in.
 */
package com.tortenor.item;

import com.tortenor.registry.ModArmorMaterials;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** Armor piece made of the ghillie material. */
public class GhillieArmorItem extends ArmorItem {

    public GhillieArmorItem(Type type, Item.Properties properties) {
        super(ModArmorMaterials.GHILLIE, type, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Adds two language-driven tooltip lines, built from this item's description id with
        // ".desc" and ".hint" appended.
        ItemTooltips.describe(this, tooltip);
    }
}
