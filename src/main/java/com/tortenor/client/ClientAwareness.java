package com.tortenor.client;

import com.tortenor.ShadowstepConfig;
import com.tortenor.network.AwarenessPayload;
import com.tortenor.registry.ModSounds;
import com.tortenor.senses.AwarenessState;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

/**
 * Client view of mob awareness, driven entirely by server payloads.
 *
 * <p>The value rendered is {@code shownLevel}, not {@code level}: the received level
 * jumps, and the displayed one eases toward it.
 */
public final class ClientAwareness {
    /** How long a calmed mob's entry stays on the HUD. */
    static final long FADE_MS = 900L;

    private static final long STING_COOLDOWN_MS = 3000L;

    /**
     * Keyed by entity id from the payload.
     */
    private static final Int2ObjectMap<Entry> ENTRIES = new Int2ObjectOpenHashMap<>();
    private static final RandomSource RANDOM = RandomSource.create();

    private ClientAwareness() {
    }

    /** One mob's awareness. {@link #level} is where the last packet put it; {@link #shownLevel} where it is drawn. */
    public static final class Entry {
        public AwarenessState state = AwarenessState.UNAWARE;
        public AwarenessState previous = AwarenessState.UNAWARE;
        public float level;
        public float shownLevel;
        public int focusId = -1;
        /** {@link System#currentTimeMillis} of the last state change. */
        public long changedAt;
        /** Set when the mob became unaware and the indicator began to fade; -1 otherwise. */
        public long calmedAt = -1;
        /** {@link System#currentTimeMillis} of the last sting sound, for the cooldown. */
        long lastSting;
    }

    public static void accept(AwarenessPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            return;
        }
        long now = System.currentTimeMillis();
        AwarenessState state = AwarenessState.byId(payload.state());
        Entry entry = ENTRIES.get(payload.entityId());

        // Don't start tracking a mob that is unaware.
        if (entry == null) {
            if (state == AwarenessState.UNAWARE) {
                return;
            }
            entry = new Entry();
            ENTRIES.put(payload.entityId(), entry);
        }

        // This runs before entry.state is overwritten, so playSting sees the old state in
        // entry.state and the new one in its argument.
        if (entry.state != state) {
            entry.previous = entry.state;
            entry.changedAt = now;
            playSting(mc, payload, entry, state, now);
        }
        entry.state = state;
        entry.level = payload.level();
        entry.focusId = payload.focusId();
        // Every UNAWARE packet restarts the fade, and any other state cancels it.
        entry.calmedAt = state == AwarenessState.UNAWARE ? now : -1;
    }

    private static void playSting(Minecraft mc, AwarenessPayload payload, Entry entry, AwarenessState state, long now) {
        float volume = ShadowstepConfig.CLIENT.alertSoundVolume.get().floatValue();
        // A volume of zero or less turns all stings off.
        if (volume <= 0) {
            return;
        }
        // Only mobs focused on the local player make a sound. A mob that gives up has already
        // dropped its focus, so UNAWARE counts the focus the entry held before.
        if ((state == AwarenessState.UNAWARE ? entry.focusId : payload.focusId()) != mc.player.getId()) {
            return;
        }

        // Stings mark transitions only. SUSPICIOUS sounds only when raised from UNAWARE, and
        // UNAWARE only when a search is given up. ALERT sounds from any state.
        SoundEvent sound = switch (state) {
            case ALERT -> ModSounds.ALERT.get();
            case SUSPICIOUS -> entry.state == AwarenessState.UNAWARE ? ModSounds.SUSPICIOUS.get() : null;
            case UNAWARE -> entry.state == AwarenessState.SEARCHING ? ModSounds.LOST.get() : null;
            default -> null;
        };
        if (sound == null) {
            return;
        }
        // Alerts always sound; other stings respect the cooldown.
        if (state != AwarenessState.ALERT && now - entry.lastSting < STING_COOLDOWN_MS) {
            return;
        }
        // A new entry's lastSting is 0, so its first sting is never held back. The cooldown is
        // spent even if the mob is not loaded and nothing plays.
        entry.lastSting = now;

        Entity mob = mc.level.getEntity(payload.entityId());
        if (mob == null) {
            return;
        }
        mc.getSoundManager().play(new SimpleSoundInstance(sound, SoundSource.HOSTILE, volume,
                0.95f + RANDOM.nextFloat() * 0.1f, RANDOM, mob.getX(), mob.getEyeY(), mob.getZ()));
    }

    /**
     * Eases the drawn values toward the received ones and drops entries whose mob is gone
     * or whose fade has ended.
     *
     * <p>The easing is exponential in real time, so it does not depend on the frame rate.
     */
    public static void frame(float deltaSeconds) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) {
            // Entity ids belong to one level, so nothing carries over once it is gone.
            ENTRIES.clear();
            return;
        }
        long now = System.currentTimeMillis();
        // At 60 fps (0.0167 s) ease is about 0.154; at 20 fps (0.05 s) about 0.393. Either way
        // about 63% of the gap closes every 0.1 s.
        float ease = 1.0f - (float) Math.exp(-deltaSeconds * 10.0);
        var iterator = ENTRIES.int2ObjectEntrySet().iterator();
        while (iterator.hasNext()) {
            Int2ObjectMap.Entry<Entry> e = iterator.next();
            Entry entry = e.getValue();
            Entity mob = mc.level.getEntity(e.getIntKey());
            // A calmed entry lasts FADE_MS after its last UNAWARE packet. Removal goes through the
            // iterator so the map can shrink mid-loop.
            boolean gone = mob == null || !mob.isAlive() || entry.calmedAt >= 0 && now - entry.calmedAt > FADE_MS;
            if (gone) {
                iterator.remove();
                continue;
            }
            entry.shownLevel = Mth.lerp(ease, entry.shownLevel, entry.level);
        }
    }

    public static Int2ObjectMap<Entry> entries() {
        // Returns the live map, not a copy.
        return ENTRIES;
    }

    public static void reset() {
        ENTRIES.clear();
    }
}
