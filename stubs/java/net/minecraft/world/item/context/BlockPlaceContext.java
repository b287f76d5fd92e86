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
    private final ItemStack stack;
    private final BlockPos pos;
    /** Places into the clicked block if replaceable, else against the clicked face. */
    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.stack = stack;
        BlockPos clicked = hit.getBlockPos();
        pos = player.level().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(hit.getDirection());
    }
    public BlockPos getClickedPos() { return pos; }
    public Player getPlayer() { return player; }
    public Level getLevel() { return player.level(); }
    public ItemStack getItemInHand() { return stack; }
    public Direction getHorizontalDirection() { return player.getDirection(); }
    public boolean canPlace() { return getLevel().getBlockState(pos).canBeReplaced(); }
}
