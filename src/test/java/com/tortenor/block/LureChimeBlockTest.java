package com.tortenor.block;

import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.TestHost;
import com.tortenor.registry.ModAttachments;
import com.tortenor.registry.ModItems;
import com.tortenor.senses.AwarenessState;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class LureChimeBlockTest {
    private static final BlockPos POS = new BlockPos(12, 2, 12);

    private static boolean ringing() {
        return TestHost.level().getBlockState(POS).getValue(LureChimeBlock.RINGING);
    }

    @Test
    void placedRungByHandAndByARisingSignal() {
        TestHost.reset();
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.join(14.5, 12.5, 90); // east of the spot, looking west at it
        ItemStack stack = new ItemStack(ModItems.LURE_CHIME.get());
        ModItems.LURE_CHIME.get().place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(new Vec3(12.5, 2, 12.5), Direction.UP, POS.relative(Direction.DOWN), false)));
        assertEquals(Direction.EAST, level.getBlockState(POS).getValue(LureChimeBlock.FACING));
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(POS), Direction.EAST, POS, false);
        level.getBlockState(POS).useWithoutItem(level, player, hit);
        assertTrue(ringing());
        assertFalse(TestHost.awarded(player, "lure_chime")); // nothing to lure yet
        TestHost.tick(21);
        assertFalse(ringing());

        Zombie zombie = TestHost.spawn(EntityType.ZOMBIE, 12.5, 20.5, 0, false);
        ServerPlayer away = TestHost.join(12.5, 40, 0);
        level.getBlockState(POS).useWithoutItem(level, player, hit);
        assertEquals(AwarenessState.SUSPICIOUS, zombie.getData(ModAttachments.AWARENESS).state());
        assertTrue(TestHost.awarded(player, "lure_chime"));
        assertFalse(TestHost.awarded(away, "lure_chime"));
        int sounds = level.playedSounds.size();
        level.getBlockState(POS).useWithoutItem(level, player, hit); // while ringing: consumed, no ring
        assertEquals(sounds, level.playedSounds.size());

        TestHost.tick(21);
        level.setBlock(POS.east(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        assertTrue(ringing());
        TestHost.tick(21);
        level.setBlock(POS.relative(Direction.WEST), Blocks.STONE.defaultBlockState(), 3); // still powered: no second ring
        assertFalse(ringing());
    }
}
