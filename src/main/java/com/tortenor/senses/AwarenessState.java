package com.tortenor.senses;

public enum AwarenessState {
    /** Nothing noticed. */
    UNAWARE,
    /** Something has been noticed but not identified. */
    SUSPICIOUS,
    /** They know where you are. They call for help if they have it. */
    ALERT,
    /** You were there and now you aren't. They look for a while and then give up. */
    SEARCHING;

    private static final AwarenessState[] VALUES = values();

    public static AwarenessState byId(int id) {
        // Unknown ids decode as UNAWARE. Ids are ordinals, so reordering constants changes them.
        return id >= 0 && id < VALUES.length ? VALUES[id] : UNAWARE;
    }
}
