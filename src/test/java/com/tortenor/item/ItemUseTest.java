package com.tortenor.item;

import static com.tortenor.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.entity.*;
import com.tortenor.registry.*;
import com.tortenor.senses.AwarenessState;
import java.util.List;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ItemUseTest {
	private static final AABB AREA = new AABB(0, 0, 0, 24, 9, 24);

	private static ItemStack use(ServerPlayer player, ItemStack stack) {
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		stack.use(level(), player, InteractionHand.MAIN_HAND);
		return stack;
	}

	private static boolean played(SoundEvent sound) {
		return level().playedSounds.stream().anyMatch(s -> s.sound() == sound);
	}

	@Test
	void throwingGadgets() {
		reset();
		ServerLevel level = level();
		ServerPlayer player = join(3.5, 12.5, -90);
		Zombie zombie = spawn(EntityType.ZOMBIE, 16.5, 15.5, -90, false);
		ItemStack pebbles = use(player, new ItemStack(ModItems.PEBBLE.get(), 16));
		assertTrue(played(ModSounds.GADGET_THROW.get()));
		PebbleEntity pebble = level.getEntitiesOfClass(PebbleEntity.class, AREA, e -> true).get(0);
		assertEquals(player.getEyeY() - 0.1, pebble.getY(), 1e-9);
		assertEquals(0, pebble.getDeltaMovement().subtract(player.getViewVector(1).scale(1.3)).length(), 1e-6);
		assertTrue(player.getCooldowns().isOnCooldown(ModItems.PEBBLE.get()));
		assertEquals(15, pebbles.getCount());
		for (int i = 0; i < 15; i++) pebbles.use(level, player, InteractionHand.MAIN_HAND);
		tick(30);
		// Each landing gives the pebble back at even odds, 0.2 off the struck face: some of 16, not all.
		List<ItemEntity> back = level.getEntitiesOfClass(ItemEntity.class, AREA, e -> e.getItem().is(ModItems.PEBBLE.get()));
		assertTrue(back.size() > 0 && back.size() < 16, back.size() + " back");
		assertEquals(2.2, back.get(0).getY(), 1e-9);
		assertEquals(AwarenessState.SUSPICIOUS, zombie.getData(ModAttachments.AWARENESS).state());
		assertTrue(awarded(player, "lure_pebble"));
		player.setGameMode(GameType.CREATIVE);
		assertEquals(1, use(player, new ItemStack(ModItems.SMOKE_BOMB.get())).getCount());
		tick(30);
		assertEquals(2, level.getEntitiesOfClass(SmokeCloudEntity.class, AREA, e -> true).get(0).getY());
	}

	@Test
	void lensUseFocusesAndAwards() {
		reset();
		ServerPlayer player = join(12, 12, 0);
		use(player, new ItemStack(ModItems.STALKERS_LENS.get()));
		assertTrue(played(ModSounds.LENS_FOCUS.get()));
		assertTrue(awarded(player, "use_lens"));
	}
}
