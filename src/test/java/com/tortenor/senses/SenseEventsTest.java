package com.tortenor.senses;

import static com.tortenor.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.tortenor.ShadowstepConfig;
import com.tortenor.entity.PebbleEntity;
import com.tortenor.registry.*;
import io.netty.channel.embedded.EmbeddedChannel;
import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class SenseEventsTest {

	@Test
	void combat() {
		reset();
		DamageSources damage = level().damageSources();
		ServerPlayer p = join(12.5, 12.5, 0);
		Zombie shot = spawn(EntityType.ZOMBIE, 12.5, 18.5, 0, false), struck = spawn(EntityType.ZOMBIE, 11.5, 13.5, 0, false),
				killed = spawn(EntityType.ZOMBIE, 13.5, 13.5, 0, false);
		for (Zombie z : new Zombie[] {shot, struck, killed}) z.getAttribute(Attributes.ARMOR).setBaseValue(0);
		shot.hurt(damage.thrown(new PebbleEntity(level(), p), p), 4);
		assertEquals(16, shot.getHealth(), 1e-4); // heard, never an ambush
		assertEquals(AwarenessState.SUSPICIOUS, shot.getData(ModAttachments.AWARENESS).state);
		ItemStack sword = new ItemStack(Items.IRON_SWORD);
		sword.enchant(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(ModEnchantments.AMBUSH), 2);
		p.setItemInHand(InteractionHand.MAIN_HAND, sword);
		struck.hurt(damage.playerAttack(p), 4);
		assertEquals(8, struck.getHealth(), 1e-4); // x(2.0 + 2 x 0.5)
		struck.invulnerableTime = 0;
		struck.hurt(damage.playerAttack(p), 1); // alert on the same focus again
		assertEquals(7, struck.getHealth(), 1e-4);
		assertEquals(1, p.getStats().getValue(Stats.CUSTOM.get(ModStats.TIMES_SPOTTED.get())));
		int bonus = ShadowstepConfig.SERVER.ambushBonusXp.get();
		ShadowstepConfig.SERVER.ambushBonusXp.set(7);
		try {
			killed.setHealth(1);
			killed.hurt(damage.playerAttack(p), 1);
			tick(20);
			assertEquals(5 + 7, p.totalExperience); // the zombie's own 5, then the bonus
		} finally {
			ShadowstepConfig.SERVER.ambushBonusXp.set(bonus);
		}
	}

	private static ServerPlayer login(GameProfile profile, CompoundTag saved, boolean fullInventory) {
		CommonListenerCookie cookie = CommonListenerCookie.createInitial(profile, false);
		ServerPlayer p = new ServerPlayer(server(), level(), profile, cookie.clientInformation());
		p.load(saved);
		if (fullInventory) Collections.fill(p.getInventory().items, new ItemStack(Items.LEVER));
		Connection connection = new Connection(PacketFlow.SERVERBOUND);
		new EmbeddedChannel(connection);
		server().getPlayerList().placeNewPlayer(connection, p, cookie);
		return p;
	}

	private static long guides(ServerPlayer p) {
		return p.getInventory().items.stream().filter(s -> s.is(ModItems.FIELD_GUIDE.get())).count();
	}

	@Test
	void fieldGuideOnFirstJoinOnly() {
		reset();
		ServerPlayer first = join(12, 12, 0);
		assertEquals(1, guides(first));
		CompoundTag saved = first.saveWithoutId(new CompoundTag());
		server().getPlayerList().remove(first);
		assertEquals(0, guides(login(first.getGameProfile(), saved, false)));
		ServerPlayer full = login(new GameProfile(UUID.randomUUID(), "packed"), new CompoundTag(), true);
		assertEquals(1, level().getEntitiesOfClass(ItemEntity.class, full.getBoundingBox().inflate(1), e -> e.getItem().is(ModItems.FIELD_GUIDE.get())).size());
		ShadowstepConfig.SERVER.giveGuideOnFirstJoin.set(false);
		try {
			assertEquals(0, guides(join(12, 12, 0)));
		} finally {
			ShadowstepConfig.SERVER.giveGuideOnFirstJoin.set(true);
		}
	}
}
