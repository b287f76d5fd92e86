// Stand-in for mob's sight check (net.minecraft.world.entity.ai.sensing.Sensing of Minecraft 1.21.1): line of sight from the eyes.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.*;

public class Sensing {
    private final Mob mob;
    public Sensing(Mob mob) { this.mob = mob; }
    public boolean hasLineOfSight(Entity entity) { return mob.hasLineOfSight(entity); }
}
