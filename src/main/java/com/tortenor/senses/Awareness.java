package com.tortenor.senses;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * What a mob currently knows, as a data attachment on the mob.
 *
 * <p>The state machine lives in {@link MobSenses}; this class is only the store and its sync bookkeeping.
 * {@link #level()} is kept at 0&ndash;100 internally; the synced value is coarsened to buckets of 10 so
 * small changes in the level don't each cause a packet.</p>
 */
public final class Awareness {
    /** Level at which a mob becomes suspicious. */
    public static final float SUSPICIOUS_AT = 25F;
    /**
     * Full meter. Reaching it from sight turns a calm mob alert.
     */
    public static final float MAX = 100F;
    /** Hearing a player alone can't fill the meter; it stops just short of full. */
    public static final float HEARING_CAP = 90F;
    /** Lower again for noises with no player behind them, such as decoys. */
    public static final float DECOY_CAP = 70F;

    AwarenessState state = AwarenessState.UNAWARE;
    /** 0..100. */
    float level;
    @Nullable UUID focus;
    @Nullable Vec3 stimulus;
    /**
     * Game tick before which the level does not decay.
     */
    long holdUntil;
    long searchUntil;
    long alertTick;
    long lastSeenTick;
    /** Timestamp of the scent node we last followed, so the trail always moves forward. */
    long scentTime;
    /** Tick of the last ambush. {@link Long#MIN_VALUE} means never. */
    long ambushTick = Long.MIN_VALUE;
    @Nullable UUID ambushBy;
    /** Owner of the decoy that last drew this mob. */
    @Nullable UUID decoyOwner;
    /** Whether smoke played a part in losing sight of the focus; decides the smoke escape award. */
    boolean smokeBlinded;
    /** Last synced values, so we only re-sync when something the player can notice changed. */
    int sentState = -1;
    /**
     * -1 is never a real ordinal or bucket, so the first needsSync always returns true.
     */
    int sentBucket = -1;
    /**
     * 0 stands for "no focus".
     */
    int sentFocus = -1;

    public AwarenessState state() { return state; }

    public float level() { return level; }

    @Nullable
    public Vec3 stimulus() { return stimulus; }

    @Nullable
    public UUID focus() { return focus; }

    /** True when the given player is this mob's focus. */
    public boolean isFocusedOn(Player player) {
        // False when there is no focus, as equals(null) is false.
        return player.getUUID().equals(focus);
    }

    /** Resolves the focus UUID to a live player, if they're still here. */
    @Nullable
    public ServerPlayer focusPlayer(ServerLevel level) {
        if (focus == null) return null;
        Player player = level.getPlayerByUUID(focus);
        // Null for a player who is offline, dead or spectating.
        return player instanceof ServerPlayer sp && sp.isAlive() && !sp.isSpectator() ? sp : null;
    }

    int bucket() {
        // Level 0..100 maps to buckets 0..10, e.g. 37.5 gives 3 and 100 gives 10.
        return (int) (level / 10F);
    }

    public boolean needsSync() {
        int focusHash = focus == null ? 0 : focus.hashCode();
        // A change of state or focus always re-syncs, whatever the level.
        if (sentState != state.ordinal() || sentFocus != focusHash) return true;
        // While alert the level is pinned at max, so its bucket isn't reported.
        return state != AwarenessState.ALERT && sentBucket != bucket();
    }

    /**
     * Call after sending, or the same values are sent again on every check.
     */
    public void markSynced() {
        sentState = state.ordinal();
        sentBucket = bucket();
        sentFocus = focus == null ? 0 : focus.hashCode();
    }
}
