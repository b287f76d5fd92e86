package com.tortenor.senses;

import com.tortenor.ShadowstepConfig;
import com.tortenor.advancement.StealthAction;
import com.tortenor.network.ModNetwork;
import com.tortenor.registry.ModAttachments;
import com.tortenor.registry.ModStats;
import com.tortenor.registry.ModTriggers;
import com.tortenor.senses.data.SenseProfile;
import com.tortenor.senses.data.SenseProfiles;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The per-mob brain, run every {@link #UPDATE_INTERVAL} ticks from the mob tick.
 */
public final class MobSenses {
    /** Sense update cadence. Sight and scent don't need per-tick fidelity. */
    public static final int UPDATE_INTERVAL = 4;
    /**
     * Points lost per update once the hold ends. From 90 the meter empties in 30 updates, or 120
     * ticks.
     */
    private static final float DECAY = 3F;
    /** Ticks a mob holds its level after last seeing a player, before the meter starts to fall. */
    private static final int SIGHT_HOLD = 60;
    /**
     * Ticks a mob holds its level after hearing a noise.
     */
    private static final int NOISE_HOLD = 100;
    /** Ticks an alert mob will hold onto a spotting with no fresh evidence before breaking off. */
    private static final int ALERT_GRACE = 60;
    /** Shorter grace when smoke is what broke the contact. */
    private static final int SMOKE_GRACE = 10;
    /** Awareness handed to allies within earshot of an alert. Below full: they heard, not saw. */
    public static final float ALLY_CALL_GAIN = 55F;
    /** Awareness gained by a mob hit by a ranged attack. */
    public static final float RANGED_HIT_GAIN = 80F;

    private MobSenses() {
    }

    public static void tick(Mob mob) {
        // Offsetting by entity id spreads mobs across the 4 ticks, so they don't all update on the
        // same tick.
        if ((mob.tickCount + mob.getId()) % UPDATE_INTERVAL != 0) return;
        if (!(mob.level() instanceof ServerLevel level)) return;
        if (!ShadowstepConfig.SERVER.enabled.get() || mob.isNoAi() || !mob.isAlive()) return;

        SenseProfile profile = SenseProfiles.INSTANCE.get(mob);
        if (profile == null) return;
        update(level, mob, profile);
    }

    /**
     * Players a mob may actually notice: alive, not spectating and not in creative mode.
     */
    public static boolean canBeSensed(Player player) {
        return player.isAlive() && !player.isSpectator() && !player.isCreative();
    }

    static void update(ServerLevel level, Mob mob, SenseProfile profile) {
        long now = level.getGameTime();
        // Only reads the attachment, so mobs that sense nothing never get one. It is created only
        // once a player is seen.
        Awareness awareness = mob.getExistingDataOrNull(ModAttachments.AWARENESS);

        double range = Perception.sightRange(mob, profile);
        ServerPlayer best = null;
        float bestGain = 0;
        for (ServerPlayer player : level.players()) {
            if (!canBeSensed(player)) continue;
            double distanceSq = player.distanceToSqr(mob);
            // Squared distances skip the square root for players out of range.
            if (distanceSq > range * range) continue;
            PlayerStealth stealth = player.getData(ModAttachments.PLAYER_STEALTH);
            float gain = Perception.sightGain(mob, profile, player, stealth, Math.sqrt(distanceSq), range);
            // Strict comparison: a tie keeps the earlier player, and a zero gain is never picked.
            if (gain > bestGain) {
                bestGain = gain;
                best = player;
            } else if (gain == 0 && distanceSq < 16.0
                    && player.isCrouching()
                    && (awareness == null || awareness.state == AwarenessState.UNAWARE)
                    && Perception.isBehind(mob, profile, player)) {
                // Reached when a crouching player within 4 blocks (16 squared) stands behind an
                // unaware mob and produces no gain.
                ModTriggers.award(player, StealthAction.UNSEEN);
            }
        }

        if (awareness == null) {
            if (best == null) return;
            awareness = mob.getData(ModAttachments.AWARENESS);
        }

        if (awareness.state == AwarenessState.ALERT) {
            updateAlert(level, mob, awareness, best, bestGain, now);
        } else {
            updateCalm(level, mob, profile, awareness, best, bestGain, now);
        }

        // The attachment is dropped only when it is fully calm and the client last heard UNAWARE
        // (ordinal 0) or nothing at all.
        if (awareness.state == AwarenessState.UNAWARE && awareness.level <= 0 && awareness.sentState <= 0) {
            mob.removeData(ModAttachments.AWARENESS);
            return;
        }
        ModNetwork.syncAwareness(level, mob, awareness);
    }

    private static void updateCalm(ServerLevel level, Mob mob, SenseProfile profile, Awareness a,
                                   @Nullable ServerPlayer seen, float gain, long now) {
        if (seen != null) {
            // Clamped so repeated sightings never push the level past MAX.
            a.level = Math.min(Awareness.MAX, a.level + gain);
            a.focus = seen.getUUID();
            a.stimulus = seen.position();
            a.holdUntil = now + SIGHT_HOLD;
            a.decoyOwner = null;
            if (a.level >= Awareness.MAX) {
                // alert sets the state and syncs, so the rest of the calm update is skipped.
                alert(level, mob, profile, seen, true);
                return;
            }
        } else if (now > a.holdUntil && a.state != AwarenessState.SEARCHING) {
            a.level = Math.max(0, a.level - DECAY);
        }

        if (a.state == AwarenessState.SEARCHING) {
            if (now >= a.searchUntil) {
                giveUp(level, a);
            } else {
                // A search runs until it times out instead of dropping back to suspicion.
                followScent(level, mob, profile, a, now);
            }
            return;
        }

        // Recomputed every update, so a SUSPICIOUS mob falls back to UNAWARE once decay takes it
        // under 25.
        a.state = a.level >= Awareness.SUSPICIOUS_AT ? AwarenessState.SUSPICIOUS : AwarenessState.UNAWARE;
        if (a.state == AwarenessState.UNAWARE && a.level <= 0) {
            a.stimulus = null;
            a.decoyOwner = null;
        }
    }

    private static void updateAlert(ServerLevel level, Mob mob, Awareness a,
                                    @Nullable ServerPlayer seen, float gain, long now) {
        ServerPlayer focus = a.focusPlayer(level);
        // If the focus is gone, dead, unsensable or in another dimension, the search starts at
        // once and no smoke award is given.
        if (focus == null || !canBeSensed(focus) || focus.level() != level) {
            lose(level, mob, a, null, now, false);
            return;
        }

        PlayerStealth stealth = focus.getData(ModAttachments.PLAYER_STEALTH);
        // The focus counts as tracked if it is the best sighting, or if it is within 6 blocks (36
        // squared) in plain view and not in smoke. The close check ignores the view cone and
        // visibility.
        boolean tracked = seen == focus && gain > 0
                || (!stealth.inSmoke() && focus.distanceToSqr(mob) < Perception.TRACKING_DISTANCE * Perception.TRACKING_DISTANCE
                && Perception.canSee(mob, focus));

        if (tracked) {
            a.lastSeenTick = now;
            a.stimulus = focus.position();
            a.smokeBlinded = false;
            if (mob.getTarget() != focus) mob.setTarget(focus);
            return;
        }

        boolean smoke = stealth.inSmoke()
                || SmokeClouds.blocks(level, mob.getEyePosition(), focus.getEyePosition());
        // Sticky: once smoke is involved, it stays flagged until the focus is tracked again.
        a.smokeBlinded |= smoke;
        // Grace counts from the last sighting. With smoke, contact breaks after 10 ticks instead
        // of 60.
        if (now - a.lastSeenTick > (smoke ? SMOKE_GRACE : ALERT_GRACE)) {
            lose(level, mob, a, focus, now, a.smokeBlinded);
        }
    }

    private static void lose(ServerLevel level, Mob mob, Awareness a, @Nullable ServerPlayer focus,
                             long now, boolean bySmoke) {
        a.state = AwarenessState.SEARCHING;
        // Losing the bead leaves them suspicious, not forgetful.
        a.level = 70F;
        // Seconds to ticks, e.g. 30 seconds gives 600 ticks.
        a.searchUntil = now + ShadowstepConfig.SERVER.searchSeconds.get() * 20L;
        // The trail is followed onward from the last sighting, never from older nodes.
        a.scentTime = a.lastSeenTick;
        // Only player targets are cleared; other targets are kept.
        if (mob.getTarget() instanceof Player) mob.setTarget(null);
        if (bySmoke && focus != null) ModTriggers.award(focus, StealthAction.SMOKE_ESCAPE);
    }

    private static void giveUp(ServerLevel level, Awareness a) {
        ServerPlayer focus = a.focusPlayer(level);
        if (focus != null) {
            focus.awardStat(ModStats.ESCAPES.get());
            // Only earned by a mob running out of search time.
            ModTriggers.award(focus, StealthAction.LOST_THEM);
        }
        a.state = AwarenessState.UNAWARE;
        a.level = 0;
        a.stimulus = null;
        a.focus = null;
    }

    private static void followScent(ServerLevel level, Mob mob, SenseProfile profile, Awareness a, long now) {
        if (profile.scent() <= 0 || !ShadowstepConfig.SERVER.scentEnabled.get()) return;
        // Only sample the trail on every fifth update.
        if ((now / UPDATE_INTERVAL) % 5 != 0) return;
        ServerPlayer focus = a.focusPlayer(level);
        if (focus == null) return;
        PlayerStealth stealth = focus.getData(ModAttachments.PLAYER_STEALTH);
        // Search radius is 8 blocks per point of scent, e.g. 1.5 gives 12 blocks. Only nodes newer
        // than scentTime qualify.
        PlayerStealth.ScentNode node = stealth.freshestNear(mob.position(), 8D * profile.scent(),
                a.scentTime, now, PlayerSenses.scentLifetime(level, focus));
        if (node != null) {
            a.stimulus = node.pos();
            a.scentTime = node.time();
            // A fresh trail extends the search.
            a.searchUntil = Math.max(a.searchUntil, now + 100L);
        }
    }

    /**
     * Notes a sound this mob may have heard and decides whether to look.
     *
     * @return true if it is at least suspicious afterwards
     */
    public static boolean hear(ServerLevel level, Mob mob, SenseProfile profile, Vec3 pos,
                               float amount, @Nullable ServerPlayer player, @Nullable ServerPlayer decoyOwner) {
        long now = level.getGameTime();
        // Creates the attachment if the mob has none.
        Awareness a = mob.getData(ModAttachments.AWARENESS);

        if (a.state == AwarenessState.ALERT) {
            // An alert mob's level is untouched. Only its own focus's noise moves the stimulus.
            if (player != null && a.isFocusedOn(player)) {
                a.stimulus = pos;
            }
            return false;
        }

        float cap = player != null ? Awareness.HEARING_CAP : Awareness.DECOY_CAP;
        // A level already above the cap, e.g. 95 from sight, is left as it is rather than lowered.
        if (a.level < cap) {
            a.level = Math.min(cap, a.level + amount);
        }
        a.stimulus = pos;
        a.holdUntil = now + NOISE_HOLD;
        if (player != null) {
            a.focus = player.getUUID();
            // A player's own noise clears any decoy claim on this mob.
            a.decoyOwner = null;
        } else {
            // Focus is kept from before; only the decoy owner changes.
            a.decoyOwner = decoyOwner != null ? decoyOwner.getUUID() : null;
        }

        // A searching mob stays searching, and the noise lengthens the search instead.
        if (a.state == AwarenessState.SEARCHING) {
            a.searchUntil = Math.max(a.searchUntil, now + 100L);
        } else if (a.level >= Awareness.SUSPICIOUS_AT) {
            a.state = AwarenessState.SUSPICIOUS;
        }
        ModNetwork.syncAwareness(level, mob, a);
        return a.state != AwarenessState.UNAWARE;
    }

    /** Sets a mob aggressively on a player, optionally calling its allies. */
    public static void alert(ServerLevel level, Mob mob, SenseProfile profile, ServerPlayer player, boolean callAllies) {
        Awareness a = mob.getData(ModAttachments.AWARENESS);
        long now = level.getGameTime();
        // Re-alerting on the same player doesn't recount the stat or call allies again.
        boolean already = a.state == AwarenessState.ALERT && a.isFocusedOn(player);

        a.state = AwarenessState.ALERT;
        a.level = Awareness.MAX;
        a.focus = player.getUUID();
        a.lastSeenTick = now;
        a.stimulus = player.position();
        a.decoyOwner = null;
        a.smokeBlinded = false;
        if (!already) {
            a.alertTick = now;
            player.awardStat(ModStats.TIMES_SPOTTED.get());
        }
        if (mob.getTarget() != player) mob.setTarget(player);
        // Allies are reached through hear, which caps at 90. They never turn alert from a call, so
        // calls can't chain.
        if (!already && callAllies && profile.callsAllies()) callAllies(level, mob, player);
        ModNetwork.syncAwareness(level, mob, a);
    }

    private static void callAllies(ServerLevel level, Mob caller, ServerPlayer player) {
        double radius = ShadowstepConfig.SERVER.allyCallRadius.get();
        if (radius <= 0) return;
        List<Mob> nearby = level.getEntitiesOfClass(Mob.class, caller.getBoundingBox().inflate(radius),
                m -> m != caller && m.isAlive());
        for (Mob ally : nearby) {
            SenseProfile profile = SenseProfiles.INSTANCE.get(ally);
            // The box query is a cube, so this trims it to a sphere.
            if (profile == null || ally.distanceToSqr(caller) > radius * radius) continue;
            // Bypasses sight: they were shouted at, they didn't go and look.
            hear(level, ally, profile, player.position(), ALLY_CALL_GAIN, player, null);
        }
    }

    /** Drops a mob straight back to unaware and clears any player target. */
    public static void calm(ServerLevel level, Mob mob) {
        Awareness a = mob.getExistingDataOrNull(ModAttachments.AWARENESS);
        if (a == null) return;
        a.state = AwarenessState.UNAWARE;
        a.level = 0;
        a.focus = null;
        a.stimulus = null;
        ModNetwork.syncAwareness(level, mob, a);
        if (mob.getTarget() instanceof Player) mob.setTarget(null);
        mob.removeData(ModAttachments.AWARENESS);
    }

    /**
     * Whether a mob may acquire this player as a target.
     */
    public static boolean mayTarget(Mob mob, Player player) {
        if (!ShadowstepConfig.SERVER.enabled.get() || !ShadowstepConfig.SERVER.gateVanillaTargeting.get()) {
            return true;
        }
        // Players this system never senses are left to vanilla targeting.
        if (!canBeSensed(player)) return true;
        if (SenseProfiles.INSTANCE.get(mob) == null) return true;
        // A raid is declared, not something mobs need to work out for themselves.
        if (ShadowstepConfig.SERVER.alertDuringRaids.get() && mob instanceof Raider raider
                && raider.hasActiveRaid()) {
            return true;
        }
        Awareness a = mob.getExistingDataOrNull(ModAttachments.AWARENESS);
        // With gating on, a mob may target a player only while it is alert and focused on that
        // player.
        return a != null && a.state == AwarenessState.ALERT && a.isFocusedOn(player);
    }
}
