/*
 * AI goal that sends a mob toward the stimulus stored in its Awareness attachment. It runs only
 * while the mob has no target, the attachment and its stimulus exist, and the state is SUSPICIOUS
 * or SEARCHING; canContinueToUse re-checks these same conditions. start() picks an optional stare
 * delay. Each tick then either stares, walks with periodic repathing, or, within arrival range,
 * sweeps the head from side to side.
 */
package com.tortenor.ai;

import com.tortenor.registry.ModAttachments;
import com.tortenor.senses.Awareness;
import com.tortenor.senses.AwarenessState;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Walks a mob toward its current stimulus until it reaches it, then stands there
 * looking around. Only runs while the mob has no target.
 */
public class InvestigateGoal extends Goal {

    /** Goal priority. */
    public static final int PRIORITY = 4;

    /**
     * Navigation speed modifiers; searching mobs move faster than suspicious ones.
     */
    private static final double SUSPICIOUS_SPEED = 0.85;

    private static final double SEARCHING_SPEED = 1.05;

    private static final int STARE_TICKS = 25;

    /**
     * Squared so it can be compared with distanceToSqr without a square root: 2.2 blocks gives
     * 4.84.
     */
    private static final double ARRIVED_SQ = 2.2 * 2.2;

    private final PathfinderMob mob;

    /**
     * The stimulus as of the previous tick, kept to detect when the stimulus moves.
     */
    private Vec3 heading = Vec3.ZERO;

    private int stareTicks;

    /**
     * Ticks left before the next moveTo call.
     */
    private int repathCooldown;

    private int sweepTicks;

    private float sweepBaseYaw;

    public InvestigateGoal(final PathfinderMob mob) {
        this.mob = mob;
        // Claiming MOVE and LOOK keeps other goals that use those controls from running alongside
        // this one.
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private Awareness awareness() {
        // Returns null instead of creating an attachment, so merely checking a mob does not give
        // it awareness data.
        return mob.getExistingDataOrNull(ModAttachments.AWARENESS);
    }

    @Override
    public boolean canUse() {
        if (mob.getTarget() != null) {
            return false;
        }
        final Awareness a = awareness();
        return a != null
            && a.stimulus() != null
            && (a.state() == AwarenessState.SUSPICIOUS || a.state() == AwarenessState.SEARCHING);
    }

    @Override
    public boolean canContinueToUse() {
        // Running the entry check every tick stops the goal as soon as the mob gains a target or
        // its state leaves SUSPICIOUS or SEARCHING.
        return canUse();
    }

    @Override
    public void start() {
        final Awareness a = awareness();
        // canUse has just confirmed the stimulus is non-null. Seeding heading here means the first
        // tick does not count as a move. Example: SUSPICIOUS at level 45 gives 25 stare ticks,
        // about 1.25 s at 20 ticks per second; SEARCHING, or a level of 60 or more, walks at once.
        this.heading = a.stimulus();
        // A mildly suspicious mob stares at the stimulus before walking over.
        this.stareTicks = a.state() == AwarenessState.SUSPICIOUS && a.level() < 60.0F
            ? STARE_TICKS : 0;
        this.repathCooldown = 0;
        this.sweepTicks = 0;
        mob.getNavigation().stop();
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // The stare and sweep counters assume one call per game tick; without this the goal would
        // be ticked less often and both phases would slow down.
        return true;
    }

    @Override
    public void tick() {
        final Awareness a = awareness();
        if (a == null || a.stimulus() == null) {
            return;
        }
        // A move counts only if the stimulus shifts more than 1.5 blocks (2.25 squared) since the
        // last tick, so small jitter does not force a new path.
        final Vec3 stimulus = a.stimulus();
        // Repath whenever the stimulus moves noticeably.
        final boolean moved = stimulus.distanceToSqr(heading) > 1.5 * 1.5;
        heading = stimulus;

        if (stareTicks > 0) {
            stareTicks--;
            mob.getLookControl().setLookAt(stimulus.x, stimulus.y + 1.0, stimulus.z, 20.0F, 30.0F);
            return;
        }

        if (mob.position().distanceToSqr(stimulus) > ARRIVED_SQ) {
            sweepTicks = 0;
            mob.getLookControl().setLookAt(stimulus.x, stimulus.y + 1.0, stimulus.z, 20.0F, 30.0F);
            // Repaths every 10 ticks, or at once when the stimulus moved or the current path
            // finished. The pre-decrement makes the first walking tick after start(), with the
            // cooldown at 0, path immediately.
            if (--repathCooldown <= 0 || moved || mob.getNavigation().isDone()) {
                repathCooldown = 10;
                final double speed = a.state() == AwarenessState.SEARCHING
                    ? SEARCHING_SPEED : SUSPICIOUS_SPEED;
                mob.getNavigation().moveTo(stimulus.x, stimulus.y, stimulus.z, speed);
            }
        } else {
            // Arrived within 2.2 blocks: the path is cancelled, and sweepTicks was reset to 0
            // while walking, so every new arrival captures a fresh base yaw.
            mob.getNavigation().stop();
            // Arrived: sweep the head from side to side.
            if (sweepTicks == 0) {
                sweepBaseYaw = mob.getYHeadRot();
            }
            sweepTicks++;
            // Swings up to ±70° with a period of about 105 ticks (2π / 0.06); for example,
            // sweepTicks 26 gives sin(1.56) ≈ 1, or about +70°.
            final float offset = 70.0F * Mth.sin(sweepTicks * 0.06F);
            final float yaw = (sweepBaseYaw + offset) * Mth.DEG_TO_RAD;
            // Looks at a point 4 blocks away at eye height. It uses Minecraft's yaw convention, x
            // = −sin(yaw) and z = cos(yaw), so the point lies in the direction of that yaw.
            mob.getLookControl().setLookAt(
                mob.getX() - Mth.sin(yaw) * 4.0, mob.getEyeY(), mob.getZ() + Mth.cos(yaw) * 4.0,
                10.0F, 30.0F);
        }
    }
}
