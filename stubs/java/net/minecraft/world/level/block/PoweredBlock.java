// Stand-in for PoweredBlock (net.minecraft.world.level.block.PoweredBlock of Minecraft 1.21.1): signal 15 to all sides.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
public class PoweredBlock extends Block {
    public PoweredBlock(Properties properties) { super(properties); }
    @Override protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 15; }
}
