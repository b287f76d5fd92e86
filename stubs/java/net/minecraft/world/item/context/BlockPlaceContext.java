// Stand-in for BlockPlaceContext (net.minecraft.world.item.context.BlockPlaceContext of Minecraft 1.21.1): placement.
package net.minecraft.world.item.context;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
public class BlockPlaceContext {
    private final Player player;
    private final BlockPos pos;
    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        BlockPos clicked = hit.getBlockPos();
        // Here the block alone decides whether it can be replaced; Minecraft passes this context
        // to canBeReplaced, so the held item can matter.
        pos = player.level().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(hit.getDirection());
    }
    public BlockPos getClickedPos() { return pos; }
    public Level getLevel() { return player.level(); }
    public Direction getHorizontalDirection() { return player.getDirection(); }
}
