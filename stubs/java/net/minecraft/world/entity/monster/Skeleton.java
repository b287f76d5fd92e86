// Stand-in for vanilla monster (net.minecraft.world.entity.monster.Skeleton of Minecraft 1.21.1): its type and attributes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Skeleton extends Monster {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) { super(type, level); }
}
