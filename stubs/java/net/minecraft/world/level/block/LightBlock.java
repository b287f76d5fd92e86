// Stand-in for LightBlock (net.minecraft.world.level.block.LightBlock of Minecraft 1.21.1): emits LEVEL.
package net.minecraft.world.level.block;
import java.util.function.ToIntFunction;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class LightBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
    public static final ToIntFunction<BlockState> LIGHT_EMISSION = state -> state.getValue(LEVEL);
    public LightBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(LEVEL, 15));
    }
    /**
     * Only LEVEL is added, while Minecraft's LightBlock also adds WATERLOGGED.
     */
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(LEVEL); }
}
