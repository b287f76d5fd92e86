// Stand-in for target goal (net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal of Minecraft 1.21.1).
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    protected final Class<T> targetType;
    private final boolean mustSee;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this.mob = mob; this.targetType = targetType; this.mustSee = mustSee; setFlags(EnumSet.of(Flag.TARGET)); }
    private boolean valid(LivingEntity e) {
        double r = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return e != mob && e.isAlive() && !(e instanceof Player p && (p.isSpectator() || p.isCreative())) && e.distanceToSqr(mob) <= r * r && (!mustSee || mob.getSensing().hasLineOfSight(e));
    }
    @Override public boolean canUse() {
        if (mob.getRandom().nextInt(10) != 0) return false;
        // Real search boxes inflate only four blocks vertically, and real targeting also checks
        // teams and whether the mob can attack the entity.
        target = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(mob.getAttributeValue(Attributes.FOLLOW_RANGE)), this::valid)
                .stream().min(Comparator.comparingDouble(e -> e.distanceToSqr(mob))).orElse(null);
        return target != null;
    }
    @Override public boolean canContinueToUse() { return mob.getTarget() != null && valid(mob.getTarget()); }
    @Override public void start() { mob.setTarget(target); }
    @Override public void stop() { mob.setTarget(null); target = null; }
}
