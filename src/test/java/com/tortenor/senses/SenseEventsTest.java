/*
 * Tests how the senses react to events: smoke breaking contact, a search following the scent
 * trail, the targeting gates and the global switch, combat effects on damage and awareness, and
 * the field guide given on first join. Tests that change ShadowstepConfig.SERVER values restore
 * them in finally blocks, since the config is shared by every test on the host. The alerted helper
 * forces a zombie to ALERT on the player and returns its awareness record, which later reads
 * follow.
 */
package com.tortenor.senses;

import static com.tortenor.TestHost.*;
import static com.tortenor.registry.ModAttachments.AWARENESS;
import static com.tortenor.senses.AwarenessState.*;
import static net.minecraft.world.entity.EntityType.ZOMBIE;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.tortenor.ShadowstepConfig;
import com.tortenor.entity.*;
import com.tortenor.registry.*;
import com.tortenor.senses.data.SenseProfiles;
import io.netty.channel.embedded.EmbeddedChannel;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.gameevent.GameEvent;
import org.junit.jupiter.api.Test;

class SenseEventsTest {
	private static final ShadowstepConfig.Server CONFIG = ShadowstepConfig.SERVER;

	private static Awareness alerted(Zombie z, ServerPlayer p) {
		MobSenses.alert(level(), z, SenseProfiles.INSTANCE.get(z), p, false);
		return z.getData(AWARENESS);
	}

	@Test
	void smokeBreaksContactSoon() {
		reset();
		// The player and the zombie face each other 8 blocks apart.
		var p = join(12.5, 14.5, 180);
		var a = alerted(spawn(ZOMBIE, 12.5, 6.5, 0, false), p);
		tick(20);
		SmokeCloudEntity cloud = new SmokeCloudEntity(ModEntities.SMOKE_CLOUD.get(), level());
		cloud.setPos(p.getX(), 2, p.getZ());
		level().addFreshEntity(cloud);
		tick(5);
		// Inside the cloud the player's visibility is zero.
		assertEquals(0, p.getData(ModAttachments.PLAYER_STEALTH).visibility());
		// Contact is not lost at once, so ALERT still holds.
		assertEquals(ALERT, a.state);
		tick(20); // well inside the 60-tick grace without smoke
		assertEquals(SEARCHING, a.state);
		// Losing an alerted mob through smoke awards smoke_escape.
		assertTrue(awarded(p, "smoke_escape"));
	}

	@Test
	void searchFollowsTheTrail() {
		reset();
		int seconds = CONFIG.searchSeconds.get();
		// A 3-second search keeps the timings short; the old value is restored in finally.
		CONFIG.searchSeconds.set(3);
		try {
			var p = join(12.5, 12.5, 0);
			p.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 2000)); // unseen, with a trail
			var a = alerted(spawn(ZOMBIE, 12.5, 4.5, 0, false), p);
			// The player is unseen, so after 70 ticks the alert has lapsed into SEARCHING.
			tick(70);
			assertEquals(SEARCHING, a.state);
			p.teleportTo(level(), 14.5, 2, 10.5, 0, 0);
			tick(80); // past the 3 s search: the trail extends it
			assertEquals(SEARCHING, a.state);
			// The search point moves to the player's new position, picked up from the fresh trail.
			assertEquals(p.position(), a.stimulus);
			p.teleportTo(level(), 12.5, 2, 60, 0, 0); // beyond the 12-block scent reach
			// Two hundred ticks with no scent in reach let the search end in UNAWARE.
			tick(200);
			assertEquals(UNAWARE, a.state);
			assertTrue(awarded(p, "lost_them"));
		} finally {
			CONFIG.searchSeconds.set(seconds);
		}
	}

	@Test
	void targetingGates() {
		reset();
		var p = join(12.5, 12.5, 180);
		Zombie z = spawn(ZOMBIE, 12.5, 4.5, 0, false);
		var raider = spawn(EntityType.PILLAGER, 4.5, 4.5, 0, false);
		raider.setTarget(p);
		// A pillager outside an active raid is refused the target, and marking the raid active
		// lets it target the player.
		assertNull(raider.getTarget());
		raider.setActiveRaid(true);
		raider.setTarget(p);
		assertSame(p, raider.getTarget());
		try {
			CONFIG.gateVanillaTargeting.set(false);
			z.setTarget(p);
			// With gating off, setTarget works on a zombie that has no awareness.
			assertSame(p, z.getTarget());
			z.setTarget(null);
			CONFIG.gateVanillaTargeting.set(true);
			// Turning the mod off means sight, noise and hits are all ignored below.
			CONFIG.enabled.set(false);
			tick(20); // in plain view, a noise, a melee hit: nothing sensed
			level().gameEvent(p, GameEvent.BLOCK_DESTROY, z.blockPosition());
			z.hurt(level().damageSources().playerAttack(p), 2);
			// The zombie starts at 20 health, so a plain 2 leaves 18. A doubled hit would leave
			// 16.
			assertTrue(z.getHealth() > 17); // 2, not doubled
			assertNull(z.getExistingDataOrNull(AWARENESS));
			z.setTarget(p);
			assertSame(p, z.getTarget());
		} finally {
			CONFIG.gateVanillaTargeting.set(true);
			CONFIG.enabled.set(true);
		}
	}

	@Test
	void combat() {
		reset();
		var damage = level().damageSources();
		var p = join(12.5, 12.5, 0);
		// Shot stands 6 blocks ahead of the player. Struck and killed stand one block ahead,
		// facing away.
		Zombie shot = spawn(ZOMBIE, 12.5, 18.5, 0, false), struck = spawn(ZOMBIE, 11.5, 13.5, 0, false), killed = spawn(ZOMBIE, 13.5, 13.5, 0, false);
		// Zero armour makes health loss equal the raw damage.
		for (Zombie z : new Zombie[] {shot, struck, killed}) z.getAttribute(Attributes.ARMOR).setBaseValue(0);
		shot.hurt(damage.thrown(new PebbleEntity(level(), p), p), 4);
		// 20 minus 4 is 16, with no ambush bonus for a thrown hit.
		assertEquals(16, shot.getHealth(), 1e-4); // heard, never an ambush
		assertEquals(SUSPICIOUS, shot.getData(AWARENESS).state);
		p.setItemInHand(InteractionHand.MAIN_HAND, enchanted(Items.IRON_SWORD, ModEnchantments.AMBUSH, 2));
		struck.hurt(damage.playerAttack(p), 4);
		// 4 × 3.0 = 12 is removed from 20, leaving 8.
		assertEquals(8, struck.getHealth(), 1e-4); // x(2.0 + 2 x 0.5)
		// Clearing invulnerableTime lets the second hit land in the same tick.
		struck.invulnerableTime = 0;
		struck.hurt(damage.playerAttack(p), 1); // same focus: not spotted again
		assertEquals(7, struck.getHealth(), 1e-4);
		// The two hits on struck count as a single spot.
		assertEquals(1, p.getStats().getValue(Stats.CUSTOM.get(ModStats.TIMES_SPOTTED.get())));
		int bonus = CONFIG.ambushBonusXp.get();
		CONFIG.ambushBonusXp.set(7);
		try {
			killed.setHealth(1);
			killed.hurt(damage.playerAttack(p), 1);
			tick(20);
			assertEquals(5 + 7, p.totalExperience); // the zombie's own 5, then the bonus
		} finally {
			CONFIG.ambushBonusXp.set(bonus);
		}
	}

	/** Joins with this saved data (null: a new player) and a full inventory. */
	private static ServerPlayer rejoin(GameProfile profile, CompoundTag saved) {
		var cookie = CommonListenerCookie.createInitial(profile, false);
		var p = new ServerPlayer(server(), level(), profile, cookie.clientInformation());
		// The saved data is loaded before placement, so the player joins as the returning player.
		if (saved != null) p.load(saved);
		// A full inventory means any guide handed out cannot fit and drops beside the player,
		// where droppedGuides counts it.
		Collections.fill(p.getInventory().items, new ItemStack(Items.LEVER));
		var connection = new Connection(PacketFlow.SERVERBOUND);
		// Wrapping the connection in an embedded channel gives placeNewPlayer a channel to use.
		new EmbeddedChannel(connection);
		server().getPlayerList().placeNewPlayer(connection, p, cookie);
		return p;
	}

	private static int droppedGuides(ServerPlayer p) {
		return level().getEntitiesOfClass(ItemEntity.class, p.getBoundingBox().inflate(1), e -> e.getItem().is(ModItems.FIELD_GUIDE.get())).size();
	}

	@Test
	void fieldGuideOnFirstJoinOnly() {
		reset();
		var first = join(12, 12, 0);
		assertTrue(first.getInventory().items.get(0).is(ModItems.FIELD_GUIDE.get()));
		var saved = first.saveWithoutId(new CompoundTag());
		server().getPlayerList().remove(first);
		// A returning player with saved data gets no guide, while a brand-new profile gets one.
		assertEquals(0, droppedGuides(rejoin(first.getGameProfile(), saved)));
		assertEquals(1, droppedGuides(rejoin(new GameProfile(UUID.randomUUID(), "packed"), null)));
		CONFIG.giveGuideOnFirstJoin.set(false);
		try {
			// With the option off, a new player's first slot stays empty.
			assertTrue(join(12, 12, 0).getInventory().items.get(0).isEmpty());
		} finally {
			CONFIG.giveGuideOnFirstJoin.set(true);
		}
	}
}
