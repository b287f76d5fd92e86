/*
 * Keeps each server player's stealth data current from the player tick. Every 5 ticks it rewrites
 * the light and stance factors in the player's PlayerStealth attachment, decays noise and syncs
 * the HUD. About every SCENT_INTERVAL ticks it drops or clears a scent node, and on slower beats
 * it broadcasts the lens and checks the ghost award. refreshVisibility produces the factors that
 * PlayerStealth.visibility multiplies, while noteNoise raises the noise that the 5-tick decay then
 * lowers.
 */
package com.tortenor.senses;

import com.tortenor.ShadowstepConfig;
import com.tortenor.advancement.StealthAction;
import com.tortenor.item.GhillieArmorItem;
import com.tortenor.item.StalkersLensItem;
import com.tortenor.network.ModNetwork;
import com.tortenor.registry.ModAttachments;
import com.tortenor.registry.ModEffects;
import com.tortenor.registry.ModEnchantments;
import com.tortenor.registry.ModTags;
import com.tortenor.registry.ModTriggers;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

/**
 * Per-player server-side stealth state: visibility, noise decay, scent trail, lens broadcast and the
 * ghost advancement. Runs only while {@link ShadowstepConfig#SERVER enabled} is on.
 */
public final class PlayerSenses {

	/** Ticks between two scent nodes. */
	public static final int SCENT_INTERVAL = 40;
	/**
	 * Measured in game ticks; scentLifetime halves it to 600 when it is raining at the player.
	 */
	private static final long SCENT_LIFETIME = 1200; // 60 s

	private PlayerSenses() {}

	/** Visibility + noise decay + HUD sync + scent trail + lens broadcast, for one player tick. */
	public static void tick(ServerPlayer player) {
		// When the feature is disabled, nothing decays, syncs or drops scent, so the stored state
		// stays frozen.
		if (!(player.level() instanceof ServerLevel level) || !ShadowstepConfig.SERVER.enabled.get()) return;
		long gameTime = level.getGameTime();
		PlayerStealth state = player.getData(ModAttachments.PLAYER_STEALTH);

		// ---- sight side: recompute this player's own visibility ----
		if (gameTime % 5 == 0) {
			refreshVisibility(level, player, state);
			// hearing side: whatever they make decays to nothing on its own.
			state.noise *= 0.7f;
			// Decay runs once per 5-tick refresh, e.g. full noise 1.0 falls as 0.7, 0.49 and so
			// on, dropping below 0.02 on the 11th refresh (about 55 ticks). It then snaps to
			// exactly 0 instead of shrinking forever.
			if (state.noise < 0.02f) state.noise = 0f;
			ModNetwork.syncHud(player, state);
		}

		// ---- scent trail: bounded ring, sensable players only ----
		if (state.lastScentDrop == Long.MIN_VALUE || gameTime - state.lastScentDrop >= SCENT_INTERVAL) {
			// Entered on the first tick because lastScentDrop starts at Long.MIN_VALUE. The
			// condition checks that value directly, since gameTime - Long.MIN_VALUE overflows to a
			// negative number that would never reach the interval.
			updateScent(player, state, gameTime);
		}

		// ---- lens broadcast ----
		if (gameTime % 10 == 0 && isHoldingLens(player)) ModNetwork.sendLens(level, player);

		// ---- ghost advancement: 2+ ghillie pieces + muffled ≥ III ----
		if (gameTime % 40 == 0 && isGhost(player)) ModTriggers.award(player, StealthAction.GHOST);
	}

	/** Kick an immediate visibility refresh (e.g. right after an armour change). */
	public static void refreshNow(ServerPlayer player) {
		if (!(player.level() instanceof ServerLevel level)) return;
		PlayerStealth state = player.getData(ModAttachments.PLAYER_STEALTH);
		refreshVisibility(level, player, state);
	}

	static void refreshVisibility(ServerLevel level, ServerPlayer player, PlayerStealth state) {
		// Both light sampling and the concealment check use the block at eye height.
		BlockPos eyeBlock = BlockPos.containing(player.getEyePosition());
		int light = level.getMaxLocalRawBrightness(eyeBlock);
		// The brightest of world light and the emission of a held block item wins, e.g. a block
		// emitting 14 held in light 7 lifts the light factor from about 0.38 to about 0.91.
		light = Math.max(light, heldLight(player.getMainHandItem()));
		light = Math.max(light, heldLight(player.getOffhandItem()));
		if (player.isOnFire()) light = 15;
		state.lightFactor = StealthMath.lightFactor(light);

		// behaviour: sprinting spikes, crouching/crawling/swimming cut.
		float stance = 1f;
		// Only one stance applies, and crouching is checked first, so a crouching player never
		// gets the sprint multiplier.
		if (player.isCrouching()) {
			stance = StealthMath.STANCE_SNEAKING;
		} else if (player.isVisuallyCrawling() || player.isSwimming()) {
			stance = StealthMath.STANCE_CRAWLING;
		} else if (player.isSprinting()) {
			stance = StealthMath.STANCE_SPRINTING;
		}

		boolean concealingCover = level.getBlockState(player.blockPosition()).is(ModTags.CONCEALING)
				|| level.getBlockState(eyeBlock).is(ModTags.CONCEALING);
		float visibilityMod = 1f;
		// Invisibility replaces the base with 0.08 plus 0.10 per non-empty armour slot, so full
		// armour gives 0.48. Glowing then multiplies by 1.5, giving 0.72, or 1.5 on its own.
		if (player.hasEffect(MobEffects.INVISIBILITY)) visibilityMod = 0.08f + 0.10f * wornArmorPieces(player);
		if (player.hasEffect(MobEffects.GLOWING)) visibilityMod *= 1.5f;

		// Example: sneaking (0.45) in concealing cover with two ghillie pieces gives 0.45 × 0.75 ×
		// 0.65 × 0.65 ≈ 0.14.
		state.restFactor = stance
				* StealthMath.camouflageFactor(ghilliePieces(player), concealingCover)
				* visibilityMod;

		// When true, this makes visibility() return 0 whatever the other factors are.
		state.inSmoke = SmokeClouds.contains(level, player.getEyePosition());
	}

	private static int heldLight(ItemStack stack) {
		// Only block items count, using the block's default state; any other light-giving item
		// contributes 0.
		return stack.getItem() instanceof BlockItem block ? block.getBlock().defaultBlockState().getLightEmission() : 0;
	}

	private static int wornArmorPieces(ServerPlayer player) {
		int count = 0;
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			if (slot.isArmor() && !player.getItemBySlot(slot).isEmpty()) count++;
		}
		return count;
	}

	public static int ghilliePieces(ServerPlayer player) {
		int count = 0;
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			if (slot.isArmor() && player.getItemBySlot(slot).getItem() instanceof GhillieArmorItem) count++;
		}
		return count;
	}

	private static void updateScent(ServerPlayer player, PlayerStealth state, long gameTime) {
		state.lastScentDrop = gameTime;
		// The drop is stamped even when skipped, so the check waits another interval. Existing
		// nodes are kept and simply age out.
		if (!ShadowstepConfig.SERVER.scentEnabled.get() || !MobSenses.canBeSensed(player)) return;
		// Unscented and standing in water wipe every stored node, not just the newest.
		if (player.hasEffect(ModEffects.UNSCENTED)) { state.clearScent(); return; }
		// water washes the trail away.
		if (player.isInWater()) { state.clearScent(); return; }
		state.dropScent(player.position(), gameTime);
	}

	/** Effective lifetime of one scent node, given conditions. */
	public static long scentLifetime(ServerLevel level, ServerPlayer player) {
		return level.isRainingAt(player.blockPosition()) ? SCENT_LIFETIME / 2 : SCENT_LIFETIME;
	}

	public static boolean isHoldingLens(ServerPlayer player) {
		return player.getMainHandItem().getItem() instanceof StalkersLensItem
				|| player.getOffhandItem().getItem() instanceof StalkersLensItem;
	}

	private static boolean isGhost(ServerPlayer player) {
		// Requires at least two ghillie armour pieces plus Muffled level 3 or higher on the feet
		// slot.
		return ghilliePieces(player) >= 2
				&& ModEnchantments.level(player, EquipmentSlot.FEET, ModEnchantments.MUFFLED) >= 3;
	}

	public static void clearScent(ServerPlayer player) {
		player.getData(ModAttachments.PLAYER_STEALTH).clearScent();
	}

	/** A deliberate noise event. */
	public static void noteNoise(ServerPlayer player, float radius) {
		PlayerStealth st = player.getData(ModAttachments.PLAYER_STEALTH);
		// Maps radius to 0..1 at 1/32 per block, capped at 1, and keeps the louder value, e.g.
		// radius 16 gives 0.5 and leaves an existing 0.7 untouched.
		st.noise = Math.max(st.noise, Math.min(1f, radius / 32f));
	}
}
