package com.tortenor.senses.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/**
 * A creature's senses. Entities are <em>listed per profile</em> instead of mapped one tag at a time,
 * so a single JSON can give the same senses to several entities. A {@code #} prefix marks a tag;
 * anything else is an entity id.
 */
public record SenseProfile(
        List<String> entities,
        float sight,
        float fov,
        boolean darkVision,
        float hearing,
        float scent,
        boolean callsAllies
) {
    /** Used for perceptive mobs that have no profile of their own. */
    public static final SenseProfile DEFAULT =
            new SenseProfile(List.of(), 1, 110, false, 1, 0, false);

    /**
     * Only entities is required; a profile without it fails to load. Missing fields take the same
     * values as DEFAULT: sight 1, fov 110, hearing 1, scent 0, both flags false. Allowed ranges
     * are fov 10 to 360, hearing and scent 0 to 4.
     */
    public static final Codec<SenseProfile> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.listOf().fieldOf("entities").forGetter(SenseProfile::entities),
            /* Sight is clamped to [0.1, 4]. */
            Codec.floatRange(0.1F, 4).optionalFieldOf("sight", 1F).forGetter(SenseProfile::sight),
            Codec.floatRange(10, 360).optionalFieldOf("fov", 110F).forGetter(SenseProfile::fov),
            Codec.BOOL.optionalFieldOf("dark_vision", false).forGetter(SenseProfile::darkVision),
            Codec.floatRange(0, 4).optionalFieldOf("hearing", 1F).forGetter(SenseProfile::hearing),
            Codec.floatRange(0, 4).optionalFieldOf("scent", 0F).forGetter(SenseProfile::scent),
            Codec.BOOL.optionalFieldOf("calls_allies", false).forGetter(SenseProfile::callsAllies)
    ).apply(i, SenseProfile::new));
}
