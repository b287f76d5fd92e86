// Stand-in for HorizontalDirectionalBlock (net.minecraft.world.level.block.HorizontalDirectionalBlock of Minecraft 1.21.1): 4-way facing.
package net.minecraft.world.level.block;
import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.properties.*;
/**
 * Lacks Minecraft's rotate and mirror overrides for FACING.
 */
public abstract class HorizontalDirectionalBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    protected HorizontalDirectionalBlock(Properties properties) { super(properties); }
    @Override protected abstract MapCodec<? extends HorizontalDirectionalBlock> codec();
}
