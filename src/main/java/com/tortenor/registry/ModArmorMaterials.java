/*
 * Registers the ghillie armor material in the game's armor material registry under the shadowstep
 * namespace, built lazily by a supplier: per-slot defense, enchantability 18, the ghillie equip
 * sound, leather as the repair ingredient, one texture layer, and no toughness or knockback
 * resistance.
 */
package com.tortenor.registry;

import com.tortenor.ShadowstepMod;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Armor materials. Only the ghillie set is registered here.
 */
public final class ModArmorMaterials {

    private ModArmorMaterials() {}

    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "shadowstep");

    /**
     * GHILLIE.get() only works after registration has run for this register; earlier calls fail.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> GHILLIE =
            ARMOR_MATERIALS.register("ghillie", () -> {
                // A full player set of helmet, chestplate, leggings and boots gives 1 + 3 + 2 + 1
                // = 7 armor points, and the BODY entry covers animal body armor.
                EnumMap<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
                defense.put(ArmorItem.Type.HELMET, 1);
                defense.put(ArmorItem.Type.CHESTPLATE, 3);
                defense.put(ArmorItem.Type.LEGGINGS, 2);
                defense.put(ArmorItem.Type.BOOTS, 1);
                defense.put(ArmorItem.Type.BODY, 3);
                return new ArmorMaterial(
                        defense,
                        18, // enchantability
                        ModSounds.GHILLIE_EQUIP,
                        () -> Ingredient.of(Items.LEATHER),
                        List.of(new ArmorMaterial.Layer(ShadowstepMod.id("ghillie"))),
                        0.0F, // toughness
                        0.0F  // knockback resistance
                );
            });
}
