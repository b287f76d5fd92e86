package com.tortenor.senses.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;
import com.tortenor.registry.ModTags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Loads {@code data/<namespace>/shadowstep/profiles/<file>.json}. See {@link SenseProfile} for the format.
 *
 * <p>Resolution is cached per entity type, including the answer "no profile"; the cache is cleared
 * on reload and by {@link #invalidate()}.
 */
public final class SenseProfiles extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Must stay below GSON: static fields initialise in order, and the constructor hands GSON to
     * super.
     */
    public static final SenseProfiles INSTANCE = new SenseProfiles();
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Volatile: swapped wholesale on every reload. */
    private volatile Map<ResourceLocation, SenseProfile> byId = Map.of();
    private volatile List<Map.Entry<TagKey<EntityType<?>>, SenseProfile>> byTag = List.of();
    /**
     * Holds Optional.empty() for "no profile". ConcurrentHashMap cannot hold null values, and
     * computeIfAbsent stores nothing for a null result, so a miss would be resolved again on every
     * call.
     */
    private final Map<EntityType<?>, Optional<SenseProfile>> cache = new ConcurrentHashMap<>();

    private SenseProfiles() {
        super(GSON, "shadowstep/profiles");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resources, ProfilerFiller profiler) {
        /* Assembled into locals and published at the end, so readers never see a half-filled map. */
        Map<ResourceLocation, SenseProfile> ids = new HashMap<>();
        List<Map.Entry<TagKey<EntityType<?>>, SenseProfile>> tags = new ArrayList<>();
        files.forEach((id, json) -> SenseProfile.CODEC.parse(JsonOps.INSTANCE, json)
                .resultOrPartial(error -> LOGGER.error("Bad Shadowstep profile {}: {}", id, error))
                .ifPresent(profile -> {
                    for (String entry : profile.entities()) {
                        // "#mod:group" becomes a tag entry. If two files list the same id, the
                        // file the map yields last wins.
                        if (entry.startsWith("#"))
                            tags.add(Map.entry(TagKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.parse(entry.substring(1))), profile));
                        else
                            ids.put(ResourceLocation.parse(entry), profile);
                    }
                }));

        this.byId = Map.copyOf(ids);
        this.byTag = List.copyOf(tags);
        // Cleared after the new maps are published, so a lookup arriving in between cannot cache
        // an answer from the old data.
        this.cache.clear();
        LOGGER.info("Loaded {} Shadowstep sense profiles ({} entity ids, {} tags)",
                files.size(), ids.size(), tags.size());
    }

    /**
     * Cached answers depend on entity type tag membership, which can change without this data
     * reloading.
     */
    public void invalidate() {
        cache.clear();
    }

    /**
     * Senses of the given mob, or null if it should not be simulated at all.
     *
     * <p>Order matters: the exclusion tag wins over everything, then explicit entity ids, then tags,
     * then the default for mobs tagged {@code shadowstep:perceptive}. Anything else is left to vanilla.
     */
    @Nullable
    public SenseProfile get(Mob mob) {
        // Mobs that are not PathfinderMobs return before the cache, so they never take an entry.
        if (!(mob instanceof PathfinderMob)) return null;
        return cache.computeIfAbsent(mob.getType(), this::resolve).orElse(null);
    }

    private Optional<SenseProfile> resolve(EntityType<?> type) {
        if (type.is(ModTags.IGNORES_SENSES)) return Optional.empty();

        SenseProfile byEntity = byId.get(BuiltInRegistries.ENTITY_TYPE.getKey(type));
        if (byEntity != null) return Optional.of(byEntity);

        // The first matching tag wins, in file iteration order, so a type in two listed tags gets
        // the earlier entry.
        for (var tagged : byTag)
            if (type.is(tagged.getKey()))
                return Optional.of(tagged.getValue());

        return type.is(ModTags.PERCEPTIVE) ? Optional.of(SenseProfile.DEFAULT) : Optional.empty();
    }
}
