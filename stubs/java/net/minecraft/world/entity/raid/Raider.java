// Stand-in for raid mobs (net.minecraft.world.entity.raid.Raider of Minecraft 1.21.1): in an active raid.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class Raider extends Monster {
    private boolean activeRaid;
    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }
    public boolean hasActiveRaid() { return activeRaid; }
    public void setActiveRaid(boolean active) { activeRaid = active; }
}
