package com.tortenor.senses;

import static com.tortenor.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.client.LensOverlay;
import com.tortenor.entity.SmokeBombEntity;
import com.tortenor.network.LensPayload;
import com.tortenor.registry.*;
import com.tortenor.senses.data.*;
import java.lang.reflect.Field;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;
import org.junit.jupiter.api.Test;

/** PlayerSenses and the noises players make (Noises). */
class PlayerSensesTest {

	private static PlayerStealth refreshed(ServerPlayer p) {
		tick(5);
		return p.getData(ModAttachments.PLAYER_STEALTH);
	}

	private static ItemStack muffledBoots(int enchantLevel) {
		ItemStack boots = new ItemStack(Items.LEATHER_BOOTS);
		boots.enchant(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(ModEnchantments.MUFFLED), enchantLevel);
		return boots;
	}

	@Test
	void visibilityFactors() {
		reset();
		ServerPlayer p = join(12.5, 12.5, 0);
		p.setSprinting(true);
		assertEquals(1.35f, refreshed(p).restFactor, 1e-6);
		p.setPose(Pose.SWIMMING); // crawling on land beats sprinting
		assertEquals(0.6f, refreshed(p).restFactor, 1e-6);
		p.setPose(Pose.STANDING);
		p.setSwimming(true);
		assertEquals(0.6f, refreshed(p).restFactor, 1e-6);
		p.setRemainingFireTicks(100); // burning: lit in the dark
		assertEquals(1f, refreshed(p).lightFactor, 1e-6);
		p.setSwimming(false);
		p.setSprinting(false);
		p.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 100));
		p.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
		p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.LEATHER_BOOTS));
		assertEquals(0.28f, refreshed(p).restFactor, 1e-6);
		p.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100));
		assertEquals(0.42f, refreshed(p).restFactor, 1e-6);
	}

	/** A step five ticks after the last, posted as the game posts it; the noise it made. */
	private static float step(ServerPlayer p, PlayerStealth stealth) {
		tick(5);
		stealth.noise = 0;
		level().gameEvent(p, GameEvent.STEP, p.blockPosition());
		return stealth.noise;
	}

	@Test
	void footfallThrottleAndDecay() {
		reset();
		ServerPlayer p = join(12.5, 12.5, 0);
		PlayerStealth stealth = p.getData(ModAttachments.PLAYER_STEALTH);
		// Landing first: a STEP before any other footfall is dropped (throttle against Long.MIN_VALUE overflows).
		level().gameEvent(p, GameEvent.HIT_GROUND, p.blockPosition());
		float plain = step(p, stealth);
		assertEquals(6 / 32f, plain, 1e-6);
		p.setSprinting(true);
		assertEquals(plain * 1.4f, step(p, stealth), 1e-6);
		p.setSprinting(false);
		level().setBlock(new BlockPos(12, 1, 12), Blocks.WHITE_WOOL.defaultBlockState(), 3);
		assertEquals(plain * 0.3f, step(p, stealth), 1e-6);
		level().setBlock(new BlockPos(12, 1, 12), Blocks.STONE.defaultBlockState(), 3);
		p.setItemSlot(EquipmentSlot.FEET, muffledBoots(3));
		assertEquals(plain * 0.2f, step(p, stealth), 1e-6);
		stealth.noise = 0;
		level().gameEvent(p, GameEvent.STEP, p.blockPosition()); // same tick: throttled
		assertEquals(0, stealth.noise);
		level().gameEvent(p, GameEvent.BLOCK_DESTROY, p.blockPosition());
		tick(5);
		assertEquals(12 / 32f * 0.7f, stealth.noise, 1e-6);
		tick(60);
		assertEquals(0, stealth.noise);
	}

	@Test
	void projectileAndTntNoiseIsCreditedToTheOwner() {
		reset();
		ServerPlayer p = join(20.5, 20.5, 0);
		p.setPose(Pose.CROUCHING); // unseen in the dark
		PlayerSenses.refreshNow(p);
		Mob near = spawn(EntityType.ZOMBIE, 4.5, 4.5, 90, false), far = spawn(EntityType.ZOMBIE, 4.5, 20.5, 90, false);
		SmokeBombEntity bomb = new SmokeBombEntity(level(), p);
		bomb.setPos(9.5, 10, 4.5); // its shot (8 blocks) goes unheard, its landing is heard
		bomb.setDeltaMovement(0, -0.5, 0);
		level().addFreshEntity(bomb);
		tick(20);
		Awareness heard = near.getData(ModAttachments.AWARENESS);
		assertEquals(AwarenessState.SUSPICIOUS, heard.state);
		assertEquals(p.getUUID(), heard.decoyOwner);
		assertNull(heard.focus);
		assertNull(far.getExistingDataOrNull(ModAttachments.AWARENESS));
		PrimedTnt tnt = new PrimedTnt(level(), 12.5, 2, 12.5, p);
		level().addFreshEntity(tnt);
		tick(80);
		assertTrue(tnt.isRemoved());
		heard = far.getData(ModAttachments.AWARENESS);
		assertEquals(p.getUUID(), heard.decoyOwner);
		assertNull(heard.focus);
		assertEquals(0, p.getData(ModAttachments.PLAYER_STEALTH).noise); // not the player's own noise
	}

	@Test
	@SuppressWarnings("unchecked")
	void lensPayloadAndGhost() throws ReflectiveOperationException {
		reset();
		ServerPlayer p = join(12, 12, 0);
		spawn(EntityType.COW, 12, 14, 0, false);
		spawn(EntityType.ZOMBIE, 12, 40, 0, false); // out of lens range
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < 70; i++) ids.add(spawn(EntityType.ZOMBIE, 1 + i % 10 * 2, 1 + i / 10 * 3, 0, false).getId());
		Mob first = (Mob) level().getEntity(ids.get(0));
		SenseProfile profile = SenseProfiles.INSTANCE.get(first);
		MobSenses.alert(level(), first, profile, p, false);
		p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.STALKERS_LENS.get()));
		tick(10);
		// The client end of the connection takes what was sent; the lens handler keeps the cones.
		p.connection.connection.handleQueued(new ClientPacketListener(Minecraft.getInstance() != null ? Minecraft.getInstance() : new Minecraft()));
		Field field = LensOverlay.class.getDeclaredField("cones");
		field.setAccessible(true);
		List<LensPayload.Entry> cones = (List<LensPayload.Entry>) field.get(null);
		assertEquals(ids.subList(0, 64), cones.stream().map(LensPayload.Entry::entityId).toList());
		assertEquals(new LensPayload.Entry(first.getId(), profile.fov(), (float) Perception.sightRange(first, profile),
				(byte) AwarenessState.ALERT.ordinal()), cones.get(0));
		p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.GHILLIE_HOOD.get()));
		p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.GHILLIE_CLOAK.get()));
		p.setItemSlot(EquipmentSlot.FEET, muffledBoots(2));
		tick(40);
		assertFalse(awarded(p, "ghost"));
		p.setItemSlot(EquipmentSlot.FEET, muffledBoots(3));
		tick(40);
		assertTrue(awarded(p, "ghost"));
	}

	@Test
	void waterAndUnscentedClearTheTrailAndRainHalvesIt() {
		reset();
		ServerLevel level = level();
		ServerPlayer p = join(12.5, 12.5, 0);
		PlayerStealth stealth = p.getData(ModAttachments.PLAYER_STEALTH);
		tick(40);
		assertEquals(1, stealth.scentCount());
		level.setBlock(p.blockPosition(), Blocks.WATER.defaultBlockState(), 3);
		tick(40);
		assertEquals(0, stealth.scentCount());
		level.setBlock(p.blockPosition(), Blocks.AIR.defaultBlockState(), 3);
		tick(40);
		assertEquals(1, stealth.scentCount());
		p.addEffect(new MobEffectInstance(ModEffects.UNSCENTED, 100));
		tick(40);
		assertEquals(0, stealth.scentCount());
		assertEquals(1200, PlayerSenses.scentLifetime(level, p));
		level.setWeatherParameters(0, 6000, true, false);
		try {
			assertEquals(600, PlayerSenses.scentLifetime(level, p));
		} finally {
			level.setWeatherParameters(6000, 0, false, false);
		}
	}
}
