package com.tortenor.registry;

import com.tortenor.ShadowstepMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events for mob alert states, ambushes and the player's tools.
 */
public final class ModSounds {

    private ModSounds() {}

    /**
     * This field must stay above the holders. Static fields initialise in source order, and
     * register() would otherwise find SOUNDS still null.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "shadowstep");

    /**
     * Registered as "mob.suspicious". Like every name here, sounds.json must define an entry with
     * the same dotted name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SUSPICIOUS =
            register("mob.suspicious");

    /** A mob has gone fully alert. */
    public static final DeferredHolder<SoundEvent, SoundEvent> ALERT =
            register("mob.alert");

    public static final DeferredHolder<SoundEvent, SoundEvent> LOST =
            register("mob.lost");

    public static final DeferredHolder<SoundEvent, SoundEvent> AMBUSH =
            register("player.ambush");

    /** A thrown pebble hitting something. */
    public static final DeferredHolder<SoundEvent, SoundEvent> PEBBLE_HIT =
            register("item.pebble.hit");

    /** The clockwork rattle going off. */
    public static final DeferredHolder<SoundEvent, SoundEvent> RATTLE =
            register("item.rattle.rattle");

    /** The smoke bomb's burst. */
    public static final DeferredHolder<SoundEvent, SoundEvent> SMOKE_BOMB =
            register("item.smoke_bomb.burst");

    /** The lure chime ringing. */
    public static final DeferredHolder<SoundEvent, SoundEvent> LURE_CHIME =
            register("block.lure_chime.ring");

    /** The Stalker's Lens focusing. */
    public static final DeferredHolder<SoundEvent, SoundEvent> LENS_FOCUS =
            register("item.stalkers_lens.focus");

    /** A small gadget being thrown. */
    public static final DeferredHolder<SoundEvent, SoundEvent> GADGET_THROW =
            register("item.gadget.throw");

    /** Putting the ghillie on. */
    public static final DeferredHolder<SoundEvent, SoundEvent> GHILLIE_EQUIP =
            register("item.armor.equip_ghillie");

    /**
     * One string is used both as the registry path and as the sound id. For example, "mob.alert"
     * must exist under that exact name. Variable range means hearing distance grows with the
     * volume passed when the sound plays.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUNDS.register(name,
                () -> SoundEvent.createVariableRangeEvent(ShadowstepMod.id(name)));
    }
}
