/*
 * Tests the per-player stealth record: the visibility factors from pose, effects and gear, and the
 * noise from steps, block breaking, a bomb and TNT. It also covers the lens payload and ghost
 * advancement, and the scent trail's response to water, the scent mask and rain. Most checks tick
 * the shared host a few times and then read the PLAYER_STEALTH attachment, so a value reflects the
 * last update rather than the call just made.
 */
package com.tortenor.senses;

import static com.tortenor.TestHost.*;
import static com.tortenor.registry.ModAttachments.*;
import static net.minecraft.world.entity.EntityType.ZOMBIE;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.client.LensOverlay;
import com.tortenor.entity.SmokeBombEntity;
import com.tortenor.network.LensPayload;
import com.tortenor.registry.*;
import com.tortenor.senses.data.*;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;
import org.junit.jupiter.api.Test;

class PlayerSensesTest {

	private static float rest(ServerPlayer p) {
		// Five ticks let the stealth update pick up the changed pose, effects or gear before
		// restFactor is read.
		tick(5);
		return p.getData(PLAYER_STEALTH).restFactor;
	}

	@Test
	void visibilityFactors() {
		reset();
		var p = join(12.5, 12.5, 0);
		p.setSprinting(true);
		assertEquals(1.35f, rest(p), 1e-6);
		p.setPose(Pose.SWIMMING); // crawling beats sprinting
		assertEquals(0.6f, rest(p), 1e-6);
		p.setRemainingFireTicks(100);
		// The result is ignored; only the light factor is checked below.
		rest(p);
		assertEquals(1f, p.getData(PLAYER_STEALTH).lightFactor); // burning: lit in the dark
		p.setPose(Pose.STANDING);
		p.setSprinting(false);
		p.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 100));
		p.setItemSlot(FEET, new ItemStack(Items.LEATHER_BOOTS));
		p.setItemSlot(HEAD, new ItemStack(Items.LEATHER_BOOTS));
		// Invisibility together with the two worn items brings the factor down to 0.28.
		assertEquals(0.28f, rest(p), 1e-6);
		p.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100));
		// Glowing raises it to 0.42, exactly 1.5 times the invisible value.
		assertEquals(0.42f, rest(p), 1e-6);
	}

	/** The noise of a step 5 ticks after the last. */
	private static float step(ServerPlayer p) {
		tick(5);
		// Clearing the noise before the event means the return value is this step's noise alone.
		p.getData(PLAYER_STEALTH).noise = 0;
		level().gameEvent(p, GameEvent.STEP, p.blockPosition());
		return p.getData(PLAYER_STEALTH).noise;
	}

	@Test
	void noisesFromFeetProjectilesAndTnt() {
		reset();
		var p = join(12.5, 12.5, 0);
		var stealth = p.getData(PLAYER_STEALTH);
		// The first step of a fresh player is heard: "never" is no recent step.
		float plain = step(p);
		// A plain step on stone reads 6/32, the baseline for the multipliers below.
		assertEquals(6 / 32f, plain, 1e-6);
		p.setSprinting(true);
		// Sprinting scales the step by 1.4, wool below by 0.3 and Muffled III boots by 0.2.
		assertEquals(plain * 1.4f, step(p), 1e-6);
		p.setSprinting(false);
		var below = new BlockPos(12, 1, 12);
		level().setBlock(below, Blocks.WHITE_WOOL.defaultBlockState(), 3);
		assertEquals(plain * 0.3f, step(p), 1e-6);
		level().setBlock(below, Blocks.STONE.defaultBlockState(), 3);
		p.setItemSlot(FEET, enchanted(Items.LEATHER_BOOTS, ModEnchantments.MUFFLED, 3));
		assertEquals(plain * 0.2f, step(p), 1e-6);
		stealth.noise = 0;
		level().gameEvent(p, GameEvent.STEP, p.blockPosition()); // same tick: throttled
		assertEquals(0, stealth.noise);
		level().gameEvent(p, GameEvent.BLOCK_DESTROY, p.blockPosition());
		tick(5);
		// Breaking a block is louder than a step (12/32 against 6/32) and, with the muffled boots
		// on, reads as that times 0.7.
		assertEquals(12 / 32f * 0.7f, stealth.noise, 1e-6);
		tick(60);
		// Sixty more ticks bring the noise all the way back to zero.
		assertEquals(0, stealth.noise);

		// A bomb's landing and a lit TNT are heard as their owner's, not as the (unseen) player's.
		p.setPose(Pose.CROUCHING);
		// Near is 5 blocks from the bomb's landing column at (9.5, 4.5). Far is about 16.8 blocks
		// away (dx 5, dz 16).
		Mob near = spawn(ZOMBIE, 4.5, 4.5, 180, false), far = spawn(ZOMBIE, 4.5, 20.5, 0, false);
		var bomb = new SmokeBombEntity(level(), p);
		bomb.setPos(9.5, 10, 4.5); // its shot (8 blocks) goes unheard, its landing is heard
		// The downward velocity makes the bomb land within the next 20 ticks.
		bomb.setDeltaMovement(0, -0.5, 0);
		level().addFreshEntity(bomb);
		tick(20);
		// Only near hears the landing, and it rises to SUSPICIOUS, while far gets no record.
		assertEquals(AwarenessState.SUSPICIOUS, near.getData(AWARENESS).state);
		assertNull(far.getExistingDataOrNull(AWARENESS));
		// The TNT uses the default 80-tick fuse, so it has exploded after the 80 ticks below.
		var tnt = new PrimedTnt(level(), 12.5, 2, 12.5, p);
		level().addFreshEntity(tnt);
		tick(80);
		assertTrue(tnt.isRemoved());
		for (Mob mob : new Mob[] {near, far}) {
			// Both mobs record the player as decoy owner without taking the player as focus.
			assertEquals(p.getUUID(), mob.getData(AWARENESS).decoyOwner);
			assertNull(mob.getData(AWARENESS).focus);
		}
		// None of this is added to the player's own noise.
		assertEquals(0, stealth.noise);
	}

	@Test
	void lensPayloadAndGhost() throws ReflectiveOperationException {
		reset();
		var p = join(12, 12, 0);
		spawn(EntityType.COW, 12, 14, 0, false);
		spawn(ZOMBIE, 12, 40, 0, false); // out of range
		var ids = new ArrayList<Integer>();
		// Spawns 70 zombies on a 10 by 7 grid, 2 apart in x and 3 apart in z, which is more than
		// the 64-entry cap.
		for (int i = 0; i < 70; i++) ids.add(spawn(ZOMBIE, 1 + i % 10 * 2, 1 + i / 10 * 3, 0, false).getId());
		Mob first = (Mob) level().getEntity(ids.get(0));
		var profile = SenseProfiles.INSTANCE.get(first);
		MobSenses.alert(level(), first, profile, p, false);
		p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.STALKERS_LENS.get()));
		tick(10);
		// Passes the packets queued on the player's connection to a client listener, so
		// LensOverlay receives the payload.
		p.connection.connection.handleQueued(new ClientPacketListener(Main.start()));
		// The received cones are kept in a private static field, which is read through reflection.
		var field = LensOverlay.class.getDeclaredField("cones");
		field.setAccessible(true);
		List<?> cones = (List<?>) field.get(null);
		// Only the first 64 zombies, in spawn order, are kept; the cow and the out-of-range zombie
		// do not appear.
		assertEquals(ids.subList(0, 64), cones.stream().map(c -> ((LensPayload.Entry) c).entityId()).toList());
		// Each entry carries the mob id, its field of view, its sight range and its awareness
		// state as an ordinal byte.
		assertEquals(new LensPayload.Entry(first.getId(), profile.fov(), (float) Perception.sightRange(first, profile),
				(byte) AwarenessState.ALERT.ordinal()), cones.get(0));
		p.setItemSlot(HEAD, new ItemStack(ModItems.GHILLIE_HOOD.get()));
		p.setItemSlot(CHEST, new ItemStack(ModItems.GHILLIE_CLOAK.get()));
		p.setItemSlot(FEET, enchanted(Items.LEATHER_BOOTS, ModEnchantments.MUFFLED, 2));
		tick(40);
		// With Muffled II alongside the hood and cloak, no ghost award is given after 40 ticks;
		// level III earns it.
		assertFalse(awarded(p, "ghost"));
		p.setItemSlot(FEET, enchanted(Items.LEATHER_BOOTS, ModEnchantments.MUFFLED, 3));
		tick(40);
		assertTrue(awarded(p, "ghost"));
	}

	@Test
	void scentTrailWaterScentMaskRain() {
		reset();
		var level = level();
		var p = join(12.5, 12.5, 0);
		var stealth = p.getData(PLAYER_STEALTH);
		tick(40);
		// Forty ticks of standing still lay one scent node.
		assertEquals(1, stealth.scentCount());
		level.setBlock(p.blockPosition(), Blocks.WATER.defaultBlockState(), 3);
		tick(40);
		// Water at the player's block wipes the trail, and a node is laid again once it is air.
		assertEquals(0, stealth.scentCount());
		level.setBlock(p.blockPosition(), Blocks.AIR.defaultBlockState(), 3);
		tick(40);
		assertEquals(1, stealth.scentCount());
		new ItemStack(ModItems.SCENT_MASK.get()).finishUsingItem(level, p);
		assertEquals(0, stealth.scentCount(), "the mask clears the trail");
		tick(40); // and Unscented lays no new one
		assertEquals(0, stealth.scentCount());
		// In clear weather the lifetime is 1200 ticks, and rain halves it to 600.
		assertEquals(1200, PlayerSenses.scentLifetime(level, p));
		level.setWeatherParameters(0, 6000, true, false);
		// Restoring clear weather in finally keeps rain from affecting later tests in the shared
		// level.
		try {
			assertEquals(600, PlayerSenses.scentLifetime(level, p));
		} finally {
			level.setWeatherParameters(6000, 0, false, false);
		}
	}
}
