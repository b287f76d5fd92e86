// Stand-in for LootContextParamSets (net.minecraft.world.level.storage.loot.parameters.LootContextParamSets of Minecraft 1.21.1): key sets.
package net.minecraft.world.level.storage.loot.parameters;
import java.util.Set;
/**
 * Lists only required keys, not optional ones.
 */
public final class LootContextParamSets {
    public static final Set<LootContextParam<?>> BLOCK = Set.of(LootContextParams.BLOCK_STATE, LootContextParams.ORIGIN, LootContextParams.TOOL);
    private LootContextParamSets() {}
}
