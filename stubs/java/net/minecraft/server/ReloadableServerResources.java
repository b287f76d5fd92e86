// Stand-in for ReloadableServerResources (net.minecraft.server.ReloadableServerResources of Minecraft 1.21.1): loads data-pack content.
package net.minecraft.server;
import com.google.gson.*;
import com.mojang.logging.LogUtils;
import java.io.Reader;
import java.util.function.BiConsumer;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootTable;
/**
 * Loads everything in one synchronous call. Minecraft's load returns a future and reads
 * enchantments with the other dynamic registries when the world loads.
 */
public class ReloadableServerResources {
    private final RecipeManager recipes = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ReloadableServerRegistries.Holder fullRegistries = new ReloadableServerRegistries.Holder();
    /** Adds the enchantment registry to {@code access}; run after registration. */
    public static ReloadableServerResources load(ResourceManager resources, RegistryAccess access) {
        MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        read(resources, "enchantment", (id, json) -> Registry.register(enchantments, id, Enchantment.fromJson(json)));
        access.add(enchantments);
        ReloadableServerResources r = new ReloadableServerResources();
        read(resources, "loot_table", (id, json) -> r.fullRegistries.lootTables.put(id, LootTable.fromJson(json)));
        read(resources, "recipe", r.recipes::load);
        read(resources, "advancement", r.advancements::load);
        return r;
    }
    public RecipeManager getRecipeManager() { return recipes; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public ReloadableServerRegistries.Holder fullRegistries() { return fullRegistries; }
    /** A file that fails is logged and skipped. */
    private static void read(ResourceManager resources, String dir, BiConsumer<ResourceLocation, JsonObject> loader) {
        resources.listResources(dir, id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
            String path = file.getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(dir.length() + 1, path.length() - 5));
            try (Reader reader = resource.openAsReader()) {
                loader.accept(id, JsonParser.parseReader(reader).getAsJsonObject());
            } catch (Exception e) {
                LogUtils.getLogger().error("Couldn't load {} {}: {}", dir, id, e.toString());
            }
        });
    }
}
