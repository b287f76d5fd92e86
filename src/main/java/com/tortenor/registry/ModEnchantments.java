package com.tortenor.registry;

import com.tortenor.ShadowstepMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Keys for the mod's two data-driven enchantments, referenced by id.
 */
public final class ModEnchantments {

    private ModEnchantments() {}

    /**
     * These are keys only. The enchantments come from data packs, so a key may be missing from the
     * registry at runtime.
     */
    public static final ResourceKey<Enchantment> MUFFLED =
            ResourceKey.create(Registries.ENCHANTMENT, ShadowstepMod.id("muffled"));
    public static final ResourceKey<Enchantment> AMBUSH =
            ResourceKey.create(Registries.ENCHANTMENT, ShadowstepMod.id("ambush"));

    /** Enchantment level on an equipped slot. 0 when the slot is empty or the enchantment is not registered. */
    public static int level(LivingEntity entity, EquipmentSlot slot, ResourceKey<Enchantment> key) {
        ItemStack stack = entity.getItemBySlot(slot);
        // An empty slot returns before any registry lookup.
        if (stack.isEmpty()) return 0;
        // Only a missing enchantment registry throws here. A key absent from the registry falls
        // through to 0 by way of orElse.
        return entity.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(key)
                .map(stack::getEnchantmentLevel)
                .orElse(0);
    }
}
