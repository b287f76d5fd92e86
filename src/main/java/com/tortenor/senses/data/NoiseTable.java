package com.tortenor.senses.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;
import com.tortenor.ShadowstepConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.gameevent.GameEvent;

import org.slf4j.Logger;

/**
 * Loads {@code data/<namespace>/shadowstep/noise/<file>.json}: a {@code values} object mapping
 * game event ids to the radius at which they can be heard.
 */
public final class NoiseTable extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * GSON must be declared above INSTANCE: static fields initialise in order, and the constructor
     * passes GSON to super.
     */
    public static final NoiseTable INSTANCE = new NoiseTable();
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Volatile + {@code Map.copyOf}: swapped wholesale when data reloads. */
    private volatile Map<ResourceLocation, Float> radii = Map.of();

    private NoiseTable() {
        super(GSON, "shadowstep/noise");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resources, ProfilerFiller profiler) {
        /* TreeMap: id-sorted load order, so when two files define the same event,
         * the same one wins on every launch. */
        Map<ResourceLocation, Float> loaded = new HashMap<>();
        new TreeMap<>(files).forEach((id, json) -> {
            try {
                JsonObject table = GsonHelper.convertToJsonObject(json, "noise table");
                // A bad entry aborts the rest of its file, but entries already put from that file
                // stay. Keys without a namespace parse as minecraft ids.
                for (var entry : GsonHelper.getAsJsonObject(table, "values").entrySet())
                    loaded.put(ResourceLocation.parse(entry.getKey()), entry.getValue().getAsFloat());
            } catch (RuntimeException e) {
                LOGGER.error("Bad Shadowstep noise table {}: {}", id, e.getMessage());
            }
        });
        this.radii = Map.copyOf(loaded);
        LOGGER.info("Loaded Shadowstep noise radii for {} game events", loaded.size());
    }

    /** Hearing radius for an event: 0 if it has no key, the designed radius, else the config default. */
    public float radius(Holder<GameEvent> event) {
        Optional<ResourceKey<GameEvent>> key = event.unwrapKey();
        // A direct holder has no registry key, so it is treated as silent.
        if (key.isEmpty()) return 0;
        Float designed = radii.get(key.get().location());
        // The config default is read on every call, so changing it takes effect without a data
        // reload.
        return designed != null ? designed : ShadowstepConfig.SERVER.unknownEventRadius.get().floatValue();
    }
}
