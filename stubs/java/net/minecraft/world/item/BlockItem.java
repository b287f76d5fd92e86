// Stand-in for BlockItem (net.minecraft.world.item.BlockItem of Minecraft 1.21.1): an item for its block.
package net.minecraft.world.item;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; BY_BLOCK.put(block, this); }
    public Block getBlock() { return block; }
    /**
     * Skips Minecraft's survival and collision checks and its placement sound, and does not take
     * one item from the stack.
     */
    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        if (state == null || !context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
    }
    @Override public String getDescriptionId() { return block.getDescriptionId(); }
    @Override public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) { block.appendHoverText(stack, context, tooltip, flag); }
}
