/*
 * Declares the mod's two NeoForge config specs, each built in the static initializer from its own
 * builder. Client holds cosmetic values for this player; Server holds gameplay values in
 * "general", "senses" and "ambush" sections. Each holder's constructor defines its entries on the
 * builder before build() is called, so the built spec contains exactly those entries. The public
 * fields are the typed handles other code reads once the mod has registered and loaded the specs.
 */
package com.tortenor;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The two config stages.
 * <ul>
 *   <li><b>Client</b> — purely cosmetic: indicator rendering, HUD, sounds. Every
 *       player tunes their own.</li>
 *   <li><b>Server</b> — everything that decides gameplay: sense tuning, targeting gate,
 *       ambush bonuses.</li>
 * </ul>
 */
public final class ShadowstepConfig {

    /**
     * Each holder pairs with the spec built from the same builder; the specs are what gets
     * registered, and the holders are what gets read.
     */
    public static final Server SERVER;
    public static final ModConfigSpec SERVER_SPEC;
    public static final Client CLIENT;
    public static final ModConfigSpec CLIENT_SPEC;

    static {
        final var server = new ModConfigSpec.Builder();
        // The holder must be constructed before build(), because its constructor is what defines
        // the entries; building first would give a spec without them.
        SERVER = new Server(server);
        SERVER_SPEC = server.build();

        final var client = new ModConfigSpec.Builder();
        CLIENT = new Client(client);
        CLIENT_SPEC = client.build();
    }

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ShadowstepConfig() {}

    // ---- Client ------------------------------------------------------------

    public static final class Client {

        public final ModConfigSpec.EnumValue<IndicatorMode> indicators;
        public final ModConfigSpec.BooleanValue edgeChevrons;
        public final ModConfigSpec.BooleanValue stealthHud;
        public final ModConfigSpec.DoubleValue alertSoundVolume;
        public final ModConfigSpec.DoubleValue indicatorScale;

        /**
         * Each define call adds one entry whose key is the string shown. Range entries carry their
         * bounds in the spec, so a stored value outside them is not accepted as it stands.
         */
        Client(final ModConfigSpec.Builder b) {
            indicators = b
                .comment("Which ? / ! glyphs to draw above mobs: ALL, MINE_ONLY (only mobs aware of you) or OFF.")
                .defineEnum("indicators", IndicatorMode.ALL);
            // Range 0.5 to 2.5 with default 1.25.
            indicatorScale = b
                .comment("Size of the ? / ! glyphs.")
                .defineInRange("indicatorScale", 1.25, 0.5, 2.5);
            edgeChevrons = b
                .comment("Arrows at the edge of the screen pointing at aware mobs you cannot see.")
                .define("edgeChevrons", true);
            stealthHud = b
                .comment("Visibility eye and noise meter next to the hotbar.")
                .define("stealthHud", true);
            alertSoundVolume = b
                .comment("Volume of the suspicious / alert / lost stings (0 disables them).")
                .defineInRange("alertSoundVolume", 0.8, 0.0, 1.0);
        }
    }

    /**
     * Stored in the client config by constant name through defineEnum, so renaming a constant
     * changes the accepted config values.
     */
    public enum IndicatorMode { ALL, MINE_ONLY, OFF }

    // ---- Server ------------------------------------------------------------

    public static final class Server {

        public final ModConfigSpec.BooleanValue enabled;
        public final ModConfigSpec.BooleanValue gateVanillaTargeting;
        public final ModConfigSpec.DoubleValue sightMultiplier;
        public final ModConfigSpec.DoubleValue hearingMultiplier;
        public final ModConfigSpec.BooleanValue scentEnabled;
        public final ModConfigSpec.DoubleValue ambushMultiplier;
        public final ModConfigSpec.IntValue ambushBonusXp;
        public final ModConfigSpec.DoubleValue allyCallRadius;
        public final ModConfigSpec.IntValue searchSeconds;
        public final ModConfigSpec.DoubleValue unknownEventRadius;
        public final ModConfigSpec.BooleanValue alertDuringRaids;
        public final ModConfigSpec.BooleanValue giveGuideOnFirstJoin;

        /**
         * Every push is matched by a pop before the next section starts. A missing pop would nest
         * the following section inside the previous one and move its keys.
         */
        Server(final ModConfigSpec.Builder b) {
            b.comment("Core switches").push("general");
            enabled = b
                .comment("Master switch. When false, mobs behave exactly like vanilla.")
                .define("enabled", true);
            gateVanillaTargeting = b
                .comment(
                    "Perceptive mobs may only target a player after they became ALERT (saw you, or you hurt them).",
                    "Turn off to keep vanilla targeting and use the senses only as an early-warning layer.")
                .define("gateVanillaTargeting", true);
            alertDuringRaids = b
                .comment("Raiders taking part in an active raid always know where the players are.")
                .define("alertDuringRaids", true);
            giveGuideOnFirstJoin = b
                .comment("Give every player a Field Guide the first time they join.")
                .define("giveGuideOnFirstJoin", true);
            b.pop();

            b.comment("Senses").push("senses");
            // The range allows 0.0, and a value of 5.0 is five times the default.
            sightMultiplier = b
                .comment("How fast mobs notice what they see. 1.0 = default, 0.5 = half as sharp.")
                .defineInRange("sightMultiplier", 1.0, 0.0, 5.0);
            hearingMultiplier = b
                .comment("Scales the loudness radius of every noise.")
                .defineInRange("hearingMultiplier", 1.0, 0.0, 5.0);
            scentEnabled = b
                .comment("Players leave scent trails that searching mobs can follow.")
                .define("scentEnabled", true);
            // Caps this fallback at 64 blocks. The data-driven noise table covers the events it
            // knows, and this value covers the rest.
            unknownEventRadius = b
                .comment("Loudness radius (blocks) for game events that have no entry in the noise data (e.g. added by other mods). 0 = ignore them.")
                .defineInRange("unknownEventRadius", 10.0, 0.0, 64.0);
            allyCallRadius = b
                .comment("Radius (blocks) in which an alerted mob warns its allies.")
                .defineInRange("allyCallRadius", 12.0, 0.0, 48.0);
            // An integer count of seconds, limited to 3 through 300 with a default of 20.
            searchSeconds = b
                .comment("How long a mob that lost you keeps searching before giving up.")
                .defineInRange("searchSeconds", 20, 3, 300);
            b.pop();

            b.comment("Ambush attacks on mobs that are not alert").push("ambush");
            // The lower bound of 1.0 keeps the configured factor from dropping below an unchanged
            // hit; the default of 2.0 doubles it.
            ambushMultiplier = b
                .comment("Damage multiplier for melee hits on unaware or suspicious mobs.")
                .defineInRange("ambushMultiplier", 2.0, 1.0, 10.0);
            ambushBonusXp = b
                .comment("Extra experience dropped by mobs killed with an ambush hit.")
                .defineInRange("ambushBonusXp", 3, 0, 100);
            b.pop();
        }
    }
}
