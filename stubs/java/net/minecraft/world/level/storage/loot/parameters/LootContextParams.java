// Stand-in for LootContextParams (net.minecraft.world.level.storage.loot.parameters.LootContextParams of Minecraft 1.21.1): keys.
package net.minecraft.world.level.storage.loot.parameters;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
public final class LootContextParams {
    public static final LootContextParam<Vec3> ORIGIN = create("origin");
    public static final LootContextParam<ItemStack> TOOL = create("tool");
    public static final LootContextParam<BlockState> BLOCK_STATE = create("block_state");
    private LootContextParams() {}
    private static <T> LootContextParam<T> create(String id) { return new LootContextParam<>(ResourceLocation.withDefaultNamespace(id)); }
}
