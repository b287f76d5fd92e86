/*
 * Declares the mod's nine items on one deferred register in the shadowstep namespace, each with
 * its stack size. The guide, both ghillie pieces and the lens hold one per stack. The pebble,
 * rattle, smoke bomb and scent mask stack to 16. The chime's block item keeps the default. That
 * block item reads ModBlocks.LURE_CHIME inside its supplier, so it relies on blocks being
 * registered before items, as the game's registry order provides.
 */
package com.tortenor.registry;

import com.tortenor.item.FieldGuideItem;
import com.tortenor.item.GhillieArmorItem;
import com.tortenor.item.PebbleItem;
import com.tortenor.item.RattleItem;
import com.tortenor.item.ScentMaskItem;
import com.tortenor.item.SmokeBombItem;
import com.tortenor.item.StalkersLensItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's items, in the order the creative tab lists them. */
public final class ModItems {

    private ModItems() {}

    /**
     * Each registry name below becomes both the item id and, through the description id, the base
     * of its lang keys.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "shadowstep");

    public static final DeferredHolder<Item, FieldGuideItem> FIELD_GUIDE =
            ITEMS.register("field_guide", () -> new FieldGuideItem(new Item.Properties().stacksTo(1)));

    public static final DeferredHolder<Item, PebbleItem> PEBBLE =
            ITEMS.register("pebble", () -> new PebbleItem(new Item.Properties().stacksTo(16)));

    /**
     * The id is clockwork_rattle, while the class and entity use rattle; the tests and lang keys
     * go by this id.
     */
    public static final DeferredHolder<Item, RattleItem> CLOCKWORK_RATTLE =
            ITEMS.register("clockwork_rattle", () -> new RattleItem(new Item.Properties().stacksTo(16)));

    public static final DeferredHolder<Item, SmokeBombItem> SMOKE_BOMB =
            ITEMS.register("smoke_bomb", () -> new SmokeBombItem(new Item.Properties().stacksTo(16)));

    public static final DeferredHolder<Item, ScentMaskItem> SCENT_MASK =
            ITEMS.register("scent_mask", () -> new ScentMaskItem(new Item.Properties().stacksTo(16)));

    /**
     * Both ghillie pieces share one item class, told apart only by the armour slot type passed in.
     */
    public static final DeferredHolder<Item, GhillieArmorItem> GHILLIE_HOOD =
            ITEMS.register("ghillie_hood", () -> new GhillieArmorItem(ArmorItem.Type.HELMET, new Item.Properties().stacksTo(1)));

    public static final DeferredHolder<Item, GhillieArmorItem> GHILLIE_CLOAK =
            ITEMS.register("ghillie_cloak", () -> new GhillieArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1)));

    public static final DeferredHolder<Item, StalkersLensItem> STALKERS_LENS =
            ITEMS.register("stalkers_lens", () -> new StalkersLensItem(new Item.Properties().stacksTo(1)));

    /** The chime's block item; its name and tooltip come from the block. */
    public static final DeferredHolder<Item, BlockItem> LURE_CHIME =
            ITEMS.register("lure_chime", () -> new BlockItem(ModBlocks.LURE_CHIME.get(), new Item.Properties()));
}
