/*
 * Throwable gadget that spawns a SmokeBombEntity, with fixed values 1.1F and 20.
 */
package com.tortenor.item;

import com.tortenor.entity.SmokeBombEntity;

import net.minecraft.world.item.Item;

public class SmokeBombItem extends ThrowableGadgetItem {

    public SmokeBombItem(Item.Properties properties) {
        super(properties, SmokeBombEntity::new, 1.1F, 20);
    }
}
