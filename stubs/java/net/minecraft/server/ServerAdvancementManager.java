// Stand-in for ServerAdvancementManager (net.minecraft.server.ServerAdvancementManager of Minecraft 1.21.1): loaded advancements.
package net.minecraft.server;
import com.google.gson.*;
import com.mojang.serialization.JsonOps;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;
public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new LinkedHashMap<>();
    public void load(ResourceLocation id, JsonObject json) {
        Map<String, Advancement.Criterion<?>> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> c : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject o = c.getValue().getAsJsonObject();
            CriterionTrigger<?> trigger = Objects.requireNonNull(BuiltInRegistries.TRIGGER_TYPES.get(ResourceLocation.parse(o.get("trigger").getAsString())), "unknown trigger");
            criteria.put(c.getKey(), decode(trigger, o.has("conditions") ? o.get("conditions") : new JsonObject()));
        }
        if (criteria.isEmpty()) throw new IllegalArgumentException("no criteria");
        Optional<ResourceLocation> parent = Optional.ofNullable(json.get("parent")).map(p -> ResourceLocation.parse(p.getAsString()));
        // The parent is stored unchecked; Minecraft drops advancements whose parent is missing
        // when it builds its tree.
        advancements.put(id, new AdvancementHolder(id, new Advancement(parent, criteria)));
    }
    private static <T> Advancement.Criterion<T> decode(CriterionTrigger<T> trigger, JsonElement conditions) {
        return new Advancement.Criterion<>(trigger, trigger.codec().parse(JsonOps.INSTANCE, conditions).resultOrPartial(e -> { throw new IllegalArgumentException(e); }).orElseThrow());
    }
    @Nullable public AdvancementHolder get(ResourceLocation id) { return advancements.get(id); }
    public Collection<AdvancementHolder> getAllAdvancements() { return advancements.values(); }
}
