// Stand-in for cow (net.minecraft.world.entity.animal.Cow of Minecraft 1.21.1): a passive mob that looks at players.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Cow extends PathfinderMob {
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); xpReward = 1; }
    @Override protected void registerGoals() { goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F)); }
}
