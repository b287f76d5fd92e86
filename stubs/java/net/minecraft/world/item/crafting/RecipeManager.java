// Stand-in for RecipeManager (net.minecraft.world.item.crafting.RecipeManager of Minecraft 1.21.1): recipes by id.
package net.minecraft.world.item.crafting;
import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byId = new HashMap<>();
    /**
     * Reads only "type" and "result" and keeps no ingredients; Minecraft decodes the full recipe
     * through the serializer named by its type.
     */
    public void load(ResourceLocation id, JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        Item item = Objects.requireNonNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse(result.get("id").getAsString())), "unknown result item");
        ItemStack stack = new ItemStack(item, result.has("count") ? result.get("count").getAsInt() : 1);
        byId.put(id, new RecipeHolder<>(id, new Plain(ResourceLocation.parse(json.get("type").getAsString()), stack)));
    }
    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
    public record Plain(ResourceLocation type, ItemStack result) {}
}
