package com.tortenor.senses;

import com.tortenor.ShadowstepConfig;
import com.tortenor.senses.data.SenseProfile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Sight: range, view cone, the player's visibility, line of sight and smoke.
 */
public final class Perception {
    /** Close-tracking distance in blocks. */
    public static final double TRACKING_DISTANCE = 6.0D;
    /** Inside this distance the view cone is ignored. */
    public static final double TOUCH_DISTANCE = 1.6D;

    private Perception() {
    }

    /** Follow range is the vanilla stat that already encodes "how far does this mob care". */
    public static double sightRange(Mob mob, SenseProfile profile) {
        // 16 is used when the mob has no follow range.
        double follow = mob.getAttributes().hasAttribute(Attributes.FOLLOW_RANGE)
                ? mob.getAttributeValue(Attributes.FOLLOW_RANGE)
                : 16D;
        // E.g. follow 16 × sight 1.5 = 24 blocks, while 40 × 2 clamps to 48.
        return Mth.clamp(follow * profile.sight(), 6.0D, 48.0D);
    }

    /** How far off-centre the player is, in degrees, 0 meaning dead ahead. */
    public static double viewAngle(Mob mob, Player player) {
        Vec3 dir = player.getEyePosition().subtract(mob.getEyePosition());
        double length = dir.length();
        // Coincident eyes count as dead ahead.
        if (length < 1.0E-4D) return 0D;
        double cos = mob.getViewVector(1F).dot(dir.scale(1D / length));
        // The clamp keeps rounding error from feeding acos a value past ±1, which would give NaN.
        return Math.toDegrees(Math.acos(Mth.clamp(cos, -1D, 1D)));
    }

    /**
     * Sight gain for one player this update. Line of sight is checked last, as it is the one test
     * here that reads the world.
     */
    public static float sightGain(Mob mob, SenseProfile profile, Player player, PlayerStealth stealth,
                                  double distance, double range) {
        float visibility = stealth.visibility(profile.darkVision());
        if (visibility <= 0 || distance > range) return 0;
        // Within 1.6 blocks the player is sensed from any direction.
        float cone = distance < TOUCH_DISTANCE ? 1F
                : StealthMath.coneFactor(viewAngle(mob, player), profile.fov());
        if (cone <= 0) return 0;
        float gain = StealthMath.sightGain(visibility, cone, distance, range,
                ShadowstepConfig.SERVER.sightMultiplier.get().floatValue());
        // Checking gain first means the world is raycast only when the result matters.
        return gain > 0 && canSee(mob, player) ? gain : 0;
    }

    /**
     * Line of sight, and no smoke cloud between the two eyes. Both tests are needed:
     * {@code hasLineOfSight} knows nothing about smoke.
     */
    public static boolean canSee(Mob mob, Player player) {
        return mob.getSensing().hasLineOfSight(player)
                && !SmokeClouds.blocks(mob.level(), mob.getEyePosition(), player.getEyePosition());
    }

    /**
     * True when the player is entirely outside the mob's view cone, behind it.
     */
    public static boolean isBehind(Mob mob, SenseProfile profile, Player player) {
        // A cone factor of 0 means fully outside the cone.
        return StealthMath.coneFactor(viewAngle(mob, player), profile.fov()) <= 0F;
    }
}
