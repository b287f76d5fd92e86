/*
 * Adds a post-shaped chime block that rings when a player uses it with an empty hand or when its
 * redstone input switches on. Each ring sets RINGING, schedules a tick that clears it, plays the
 * chime sound and emits a decoy noise through Noises. If that call reports any mob lured, it fires
 * the LURE_CHIME trigger for every player within the radius. POWERED holds the last seen signal so
 * only a rising edge rings, and RINGING makes hand use do nothing until the scheduled tick clears
 * it.
 */
package com.tortenor.block;

import com.mojang.serialization.MapCodec;
import com.tortenor.advancement.StealthAction;
import com.tortenor.registry.ModSounds;
import com.tortenor.registry.ModTriggers;
import com.tortenor.senses.Noises;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Lure chime. Ringing it, by hand or by a rising redstone signal, emits a decoy noise
 * within {@link #NOISE_RADIUS}.
 */
public class LureChimeBlock extends HorizontalDirectionalBlock {
    /**
     * Returned by codec(); rebuilds the block from its Properties alone.
     */
    public static final MapCodec<LureChimeBlock> CODEC = simpleCodec(LureChimeBlock::new);
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    /**
     * True from a ring until the tick scheduled RING_TICKS later; while set, hand use is
     * swallowed.
     */
    public static final BooleanProperty RINGING = BooleanProperty.create("ringing");

    /** How far a ring carries. */
    public static final float NOISE_RADIUS = 24.0f;

    /**
     * Length of the RINGING window in game ticks; 20 ticks is one second at the normal tick rate.
     */
    private static final int RING_TICKS = 20;

    // A free-standing post, not a full block.
    private static final VoxelShape SHAPE = Block.box(3, 0, 3, 13, 15, 13);

    public LureChimeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(POWERED, false)
                .setValue(RINGING, false));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, POWERED, RINGING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces the chime toward the placer and seeds POWERED from the current signal, so a chime
        // placed on a live redstone line does not ring until that signal drops and rises again.
        return defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection().getOpposite())
                .setValue(POWERED, context.getLevel().hasNeighborSignal(context.getClickedPos()));
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor,
                                   BlockPos neighborPos, boolean movedByPiston) {
        boolean powered = level.hasNeighborSignal(pos);
        // Only a change of signal matters; repeated neighbour updates at the same power return
        // here.
        if (powered == state.getValue(POWERED)) {
            return;
        }
        level.setBlock(pos, state.setValue(POWERED, powered), Block.UPDATE_CLIENTS);
        // A rising redstone signal rings it too.
        if (powered && level instanceof ServerLevel serverLevel) {
            // Passes the state with POWERED already true: ring writes its argument back with
            // RINGING set, so handing it the older state would reset POWERED to false and the next
            // neighbour update would ring again.
            ring(serverLevel, pos, state.setValue(POWERED, true));
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // While RINGING is set the click is consumed without ringing, which limits hand use to one
        // ring per RING_TICKS.
        if (state.getValue(RINGING)) {
            return InteractionResult.CONSUME;
        }
        if (level instanceof ServerLevel serverLevel) {
            ring(serverLevel, pos, state);
        }
        // Returns SUCCESS on the client and CONSUME on the server; the ring itself runs only on
        // the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Rings the chime: plays its sound, emits a decoy noise and, if anything was lured,
     * awards every player within the noise radius. Returns how many were lured.
     */
    public static int ring(ServerLevel level, BlockPos pos, BlockState state) {
        // Marking RINGING and scheduling the tick come first, so the state clears after RING_TICKS
        // whether or not anything is lured.
        level.setBlock(pos, state.setValue(RINGING, true), Block.UPDATE_CLIENTS);
        level.scheduleTick(pos, state.getBlock(), RING_TICKS);
        // Pitch varies between 0.95 and 1.05.
        level.playSound(null, pos, ModSounds.LURE_CHIME.get(), SoundSource.BLOCKS,
                2.0f, 0.95f + level.random.nextFloat() * 0.1f);

        Vec3 center = Vec3.atBottomCenterOf(pos);
        int lured = Noises.emitDecoy(level, center, NOISE_RADIUS, null);
        if (lured > 0) {
            // Compares squared distances against 24 * 24 = 576 to skip a square root: a player 20
            // blocks away (400) counts, one 25 away (625) does not.
            for (ServerPlayer witness : level.getPlayers(p -> p.distanceToSqr(center) <= NOISE_RADIUS * NOISE_RADIUS)) {
                ModTriggers.award(witness, StealthAction.LURE_CHIME);
            }
        }
        return lured;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.getValue(RINGING)) {
            level.setBlock(pos, state.setValue(RINGING, false), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("block.shadowstep.lure_chime.desc").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("block.shadowstep.lure_chime.hint").withStyle(ChatFormatting.BLUE));
    }
}
