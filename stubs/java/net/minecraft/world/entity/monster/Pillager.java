// Stand-in for a raider (net.minecraft.world.entity.monster.Pillager of Minecraft 1.21.1): its type and attributes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Pillager extends Raider {
    public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); }
}
