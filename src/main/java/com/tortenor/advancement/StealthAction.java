package com.tortenor.advancement;

/**
 * Stealth-related player actions, each with a string id.
 */
public enum StealthAction {

    /** Opened the Field Guide. */
    OPEN_GUIDE("open_guide"),
    UNSEEN("unseen"),
    AMBUSH_KILL("ambush_kill"),
    LURE_PEBBLE("lure_pebble"),
    LURE_RATTLE("lure_rattle"),
    LURE_CHIME("lure_chime"),
    SMOKE_ESCAPE("smoke_escape"),
    LOST_THEM("lost_them"),
    GHOST("ghost"),
    USE_LENS("use_lens");

    /**
     * The lower-case id, kept separate from name() so constants can be renamed without changing
     * it.
     */
    private final String id;

    StealthAction(final String id) {
        this.id = id;
    }

    /** String id of this action. */
    public String id() {
        return id;
    }
}
