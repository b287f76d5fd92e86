// Stand-in for ReloadableServerRegistries (net.minecraft.server.ReloadableServerRegistries of Minecraft 1.21.1): loot tables.
package net.minecraft.server;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.LootTable;
public final class ReloadableServerRegistries {
    public static class Holder {
        final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();
        public LootTable getLootTable(ResourceKey<LootTable> key) { return lootTables.getOrDefault(key.location(), LootTable.EMPTY); }
    }
}
