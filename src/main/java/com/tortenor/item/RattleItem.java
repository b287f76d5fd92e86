/*
 * Throwable gadget that spawns a RattleEntity, with fixed values 1.0F and 20.
 */
package com.tortenor.item;

import com.tortenor.entity.RattleEntity;

import net.minecraft.world.item.Item;

public class RattleItem extends ThrowableGadgetItem {

    public RattleItem(Item.Properties properties) {
        super(properties, RattleEntity::new, 1.0F, 20);
    }
}
