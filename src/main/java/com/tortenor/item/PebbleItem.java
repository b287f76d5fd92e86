/*
 * Throwable gadget that spawns a PebbleEntity, with fixed values 1.3F and 8.
 */
package com.tortenor.item;

import com.tortenor.entity.PebbleEntity;

import net.minecraft.world.item.Item;

public class PebbleItem extends ThrowableGadgetItem {

    public PebbleItem(Item.Properties properties) {
        super(properties, PebbleEntity::new, 1.3F, 8);
    }
}
