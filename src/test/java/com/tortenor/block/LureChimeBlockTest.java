/*
 * Places a lure chime as a player would and rings it by hand. Checks that it faces the placer and
 * that a ring with no mob in reach awards nothing. Checks that a later ring makes a zombie about
 * eight blocks away suspicious and awards only the ringer. Checks that a click while still ringing
 * plays no sound.
 */
package com.tortenor.block;

import static com.tortenor.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.registry.*;
import com.tortenor.senses.AwarenessState;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class LureChimeBlockTest {
	private static final BlockPos POS = new BlockPos(12, 2, 12);

	private static boolean ringing() {
		return level().getBlockState(POS).getValue(LureChimeBlock.RINGING);
	}

	@Test
	void placedFacingThePlacerAndRungByHand() {
		reset();
		var level = level();
		var p = join(14.5, 12.5, 90); // looking west at the spot
		// The hit is the top face of the block below POS, so placement lands on POS itself.
		ModItems.LURE_CHIME.get().place(new BlockPlaceContext(p, InteractionHand.MAIN_HAND, new ItemStack(ModItems.LURE_CHIME.get()),
				new BlockHitResult(new Vec3(12.5, 2, 12.5), Direction.UP, POS.relative(Direction.DOWN), false)));
		assertEquals(Direction.EAST, level.getBlockState(POS).getValue(LureChimeBlock.FACING));
		var hit = new BlockHitResult(Vec3.atCenterOf(POS), Direction.EAST, POS, false);
		level.getBlockState(POS).useWithoutItem(level, p, hit);
		assertTrue(ringing());
		assertFalse(awarded(p, "lure_chime")); // nothing lured
		// Waits out the first ring before the next click.
		tick(21);
		var zombie = spawn(EntityType.ZOMBIE, 12.5, 20.5, 0, false);
		// A second player far off shows the award goes to the ringer alone.
		var away = join(12.5, 40, 0);
		level.getBlockState(POS).useWithoutItem(level, p, hit);
		assertEquals(AwarenessState.SUSPICIOUS, zombie.getData(ModAttachments.AWARENESS).state());
		assertTrue(awarded(p, "lure_chime"));
		assertFalse(awarded(away, "lure_chime"));
		int sounds = level.playedSounds.size();
		level.getBlockState(POS).useWithoutItem(level, p, hit); // while ringing: consumed, no ring
		assertEquals(sounds, level.playedSounds.size());
	}
}
