// Stand-in for vanilla monster (net.minecraft.world.entity.monster.EnderMan of Minecraft 1.21.1): its type and attributes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }
}
