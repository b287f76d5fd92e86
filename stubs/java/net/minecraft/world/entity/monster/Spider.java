// Stand-in for vanilla monster (net.minecraft.world.entity.monster.Spider of Minecraft 1.21.1): its type and attributes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Spider extends Monster {
    public Spider(EntityType<? extends Spider> type, Level level) { super(type, level); }
}
