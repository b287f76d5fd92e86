// Stand-in for LootParams (net.minecraft.world.level.storage.loot.LootParams of Minecraft 1.21.1): roll inputs.
package net.minecraft.world.level.storage.loot;
import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.*;
public class LootParams {
    private final ServerLevel level;
    /**
     * Drops the params map and keeps only the level, unlike Minecraft.
     */
    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) { this.level = level; }
    public ServerLevel getLevel() { return level; }
    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        public Builder(ServerLevel level) { this.level = level; }
        public <T> Builder withParameter(LootContextParam<T> param, T value) { params.put(param, value); return this; }
        public LootParams create(Set<LootContextParam<?>> required) {
            for (LootContextParam<?> p : required) if (!params.containsKey(p)) throw new IllegalArgumentException("Missing required parameters: " + p);
            return new LootParams(level, Map.copyOf(params));
        }
    }
}
