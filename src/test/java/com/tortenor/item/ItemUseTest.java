/*
 * Uses a single survival player to throw a full stack of pebbles, throw a smoke bomb in creative
 * and focus the lens. It checks the first pebble's spawn point and velocity, the cooldown and
 * stack use, where returned pebbles and the cloud settle, the zombie's awareness, sounds and
 * advancements. The played helper looks for a sound event in the level's record by identity.
 */
package com.tortenor.item;

import static com.tortenor.TestHost.*;
import static com.tortenor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.entity.*;
import com.tortenor.registry.*;
import com.tortenor.senses.AwarenessState;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ItemUseTest {
	/**
	 * The box spans the flat test area, so every thrown entity and dropped pebble is found.
	 */
	private static final AABB AREA = new AABB(0, 0, 0, 24, 9, 24);

	private static boolean played(SoundEvent sound) {
		return level().playedSounds.stream().anyMatch(s -> s.sound() == sound);
	}

	@Test
	void throwingGadgetsAndFocusingTheLens() {
		reset();
		var level = level();
		var p = join(3.5, 12.5, -90);
		var zombie = spawn(EntityType.ZOMBIE, 16.5, 15.5, -90, false);
		var pebbles = use(p, new ItemStack(PEBBLE.get(), 16));
		assertTrue(played(ModSounds.GADGET_THROW.get()));
		var pebble = level.getEntitiesOfClass(PebbleEntity.class, AREA, e -> true).get(0);
		// The pebble starts 0.1 below the player's eye height.
		assertEquals(p.getEyeY() - 0.1, pebble.getY(), 1e-9);
		// Its velocity is the look vector scaled by 1.3, to within 1e-6.
		assertEquals(0, pebble.getDeltaMovement().subtract(p.getViewVector(1).scale(1.3)).length(), 1e-6);
		assertTrue(p.getCooldowns().isOnCooldown(PEBBLE.get()));
		// In survival each throw uses one pebble, so the stack goes from 16 to 15.
		assertEquals(15, pebbles.getCount());
		for (int i = 0; i < 15; i++) {
			tick(8); // past the cooldown
			use(p, pebbles);
		}
		assertTrue(pebbles.isEmpty());
		tick(30);
		// Even odds of the pebble back, 0.2 off the struck face.
		var back = level.getEntitiesOfClass(ItemEntity.class, AREA, e -> e.getItem().is(PEBBLE.get()));
		// Each pebble comes back with even odds, so of 16 throws neither none nor all should
		// return. The check fails only with probability 2 × 0.5^16.
		assertTrue(back.size() > 0 && back.size() < 16);
		// The struck face is the floor top at y 2, and adding the 0.2 offset gives 2.2.
		assertEquals(2.2, back.get(0).getY(), 1e-9);
		// Pebble noise near the zombie raises it only to SUSPICIOUS, not ALERT.
		assertEquals(AwarenessState.SUSPICIOUS, zombie.getData(ModAttachments.AWARENESS).state());
		assertTrue(awarded(p, "lure_pebble"));
		p.setGameMode(GameType.CREATIVE);
		// In creative the thrown bomb stack keeps its count of 1.
		assertEquals(1, use(p, new ItemStack(SMOKE_BOMB.get())).getCount());
		tick(30);
		// The cloud settles on the floor surface at y 2.
		assertEquals(2, level.getEntitiesOfClass(SmokeCloudEntity.class, AREA, e -> true).get(0).getY());
		use(p, new ItemStack(STALKERS_LENS.get()));
		assertTrue(played(ModSounds.LENS_FOCUS.get()));
		assertTrue(awarded(p, "use_lens"));
	}
}
