package com.tortenor.senses;

import static com.tortenor.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.ShadowstepConfig;
import com.tortenor.entity.SmokeCloudEntity;
import com.tortenor.registry.*;
import com.tortenor.senses.data.SenseProfiles;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.level.gameevent.GameEvent;
import org.junit.jupiter.api.Test;

class MobSensesTest {
	private static final ShadowstepConfig.Server CONFIG = ShadowstepConfig.SERVER;

	private static Awareness alerted(Zombie z, ServerPlayer p) {
		MobSenses.alert(level(), z, SenseProfiles.INSTANCE.get(z), p, false);
		return z.getData(ModAttachments.AWARENESS);
	}

	@Test
	void smokeBreaksContactAfterTheShortGrace() {
		reset();
		ServerPlayer p = join(12.5, 14.5, 180);
		Awareness a = alerted(spawn(EntityType.ZOMBIE, 12.5, 6.5, 0, false), p);
		tick(20);
		SmokeCloudEntity cloud = new SmokeCloudEntity(ModEntities.SMOKE_CLOUD.get(), level());
		cloud.setPos(p.getX(), 2, p.getZ());
		level().addFreshEntity(cloud);
		tick(5);
		assertEquals(0, p.getData(ModAttachments.PLAYER_STEALTH).visibility());
		assertEquals(AwarenessState.ALERT, a.state);
		tick(20); // well inside the 60-tick grace without smoke
		assertEquals(AwarenessState.SEARCHING, a.state);
		assertTrue(awarded(p, "smoke_escape"));
	}

	@Test
	void searchFollowsTheTrailThenGivesUp() {
		reset();
		int seconds = CONFIG.searchSeconds.get();
		CONFIG.searchSeconds.set(3);
		try {
			ServerPlayer p = join(12.5, 12.5, 0);
			p.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 2000)); // unseen, yet leaves a trail
			Awareness a = alerted(spawn(EntityType.ZOMBIE, 12.5, 4.5, 0, false), p);
			tick(70);
			assertEquals(AwarenessState.SEARCHING, a.state);
			p.teleportTo(level(), 14.5, 2, 10.5, 0, 0);
			tick(80); // past the 3 s search: only the trail keeps it going
			assertEquals(AwarenessState.SEARCHING, a.state);
			assertEquals(p.position(), a.stimulus);
			p.teleportTo(level(), 12.5, 2, 60, 0, 0); // beyond the 12-block scent reach
			tick(200);
			assertEquals(AwarenessState.UNAWARE, a.state);
			assertTrue(awarded(p, "lost_them"));
		} finally {
			CONFIG.searchSeconds.set(seconds);
		}
	}

	@Test
	void targetingGates() {
		reset();
		ServerPlayer p = join(12.5, 12.5, 180);
		Zombie z = spawn(EntityType.ZOMBIE, 12.5, 4.5, 0, false);
		z.getAttribute(Attributes.ARMOR).setBaseValue(0);
		Pillager raider = spawn(EntityType.PILLAGER, 4.5, 4.5, 0, false);
		raider.setTarget(p);
		assertNull(raider.getTarget());
		raider.setActiveRaid(true);
		raider.setTarget(p);
		assertSame(p, raider.getTarget());
		assertNull(raider.getExistingDataOrNull(ModAttachments.AWARENESS));
		try {
			CONFIG.gateVanillaTargeting.set(false);
			z.setTarget(p);
			assertSame(p, z.getTarget());
			z.setTarget(null);
			CONFIG.gateVanillaTargeting.set(true);
			CONFIG.enabled.set(false);
			tick(20); // in plain view, then a noise and a melee hit: no awareness, no ambush
			level().gameEvent(p, GameEvent.BLOCK_DESTROY, z.blockPosition());
			z.hurt(level().damageSources().playerAttack(p), 2);
			assertEquals(18, z.getHealth(), 1e-4);
			assertNull(z.getExistingDataOrNull(ModAttachments.AWARENESS));
			z.setTarget(p);
			assertSame(p, z.getTarget());
		} finally {
			CONFIG.gateVanillaTargeting.set(true);
			CONFIG.enabled.set(true);
		}
	}
}
