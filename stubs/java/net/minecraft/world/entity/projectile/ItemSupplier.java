// Stand-in for entities shown as an item (net.minecraft.world.entity.projectile.ItemSupplier of Minecraft 1.21.1).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack getItem();
}
