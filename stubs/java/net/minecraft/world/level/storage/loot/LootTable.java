// Stand-in for LootTable (net.minecraft.world.level.storage.loot.LootTable of Minecraft 1.21.1): weighted item pools.
package net.minecraft.world.level.storage.loot;
import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
public class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonArray());
    private final JsonArray pools;
    private LootTable(JsonArray pools) { this.pools = pools; }
    public static LootTable fromJson(JsonObject json) { return new LootTable(json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()); }
    /**
     * Reads only entry name, weight and set_count, and ignores conditions, bonus rolls, quality,
     * other functions and nested entries, unlike Minecraft, which also splits stacks above their
     * maximum size.
     */
    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        RandomSource random = params.getLevel().random;
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (JsonElement p : pools) {
            JsonObject pool = p.getAsJsonObject();
            int total = 0;
            for (JsonElement e : pool.getAsJsonArray("entries")) total += weight(e);
            for (int roll = number(pool.get("rolls"), random); roll > 0 && total > 0; roll--) {
                int pick = random.nextInt(total);
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    if ((pick -= weight(e)) >= 0) continue;
                    JsonObject entry = e.getAsJsonObject();
                    Item item = entry.has("name") ? BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString())) : null;
                    int count = 1;
                    if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions"))
                        if (f.getAsJsonObject().get("function").getAsString().endsWith("set_count")) count = number(f.getAsJsonObject().get("count"), random);
                    if (item != null && count > 0) out.add(new ItemStack(item, count));
                    break;
                }
            }
        }
        return out;
    }
    private static int weight(JsonElement entry) { return entry.getAsJsonObject().has("weight") ? entry.getAsJsonObject().get("weight").getAsInt() : 1; }
    private static int number(JsonElement n, RandomSource random) {
        if (n.isJsonPrimitive()) return n.getAsInt();
        int min = n.getAsJsonObject().get("min").getAsInt(), max = n.getAsJsonObject().get("max").getAsInt();
        return min + random.nextInt(Math.max(1, max - min + 1));
    }
}
