/*
 * Connects the stealth logic to NeoForge bus events once register has been called with the bus.
 * Ticks go to MobSenses and PlayerSenses, and player targeting is vetoed when MobSenses refuses
 * it. Melee hits on mobs that are not alert and focused on the attacker are multiplied as
 * ambushes. Those hits stamp the tick and attacker into the mob's Awareness attachment, which
 * onDeath reads to credit ambush kills in that same tick. Other handlers add the investigate goal,
 * send awareness to new trackers, hand out the first-join guide and drop the profile cache on tag
 * reload.
 */
package com.tortenor.senses;

import com.tortenor.ShadowstepConfig;
import com.tortenor.advancement.StealthAction;
import com.tortenor.ai.InvestigateGoal;
import com.tortenor.command.ShadowstepCommand;
import com.tortenor.network.ModNetwork;
import com.tortenor.registry.ModAttachments;
import com.tortenor.registry.ModEnchantments;
import com.tortenor.registry.ModItems;
import com.tortenor.registry.ModSounds;
import com.tortenor.registry.ModStats;
import com.tortenor.registry.ModTriggers;
import com.tortenor.senses.data.SenseProfile;
import com.tortenor.senses.data.SenseProfiles;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Wires the stealth senses onto the game bus: ticking, targeting, ambush damage and kills, goal
 * setup, awareness sync, the first-join guide and profile cache invalidation.
 */
public final class SenseEvents {

	/**
	 * Key in the player's persistent NBT. Once it is true, the guide is never given to that player
	 * again, even if the book is lost.
	 */
	private static final String GUIDE_GIVEN = "shadowstep.guide_given";

	private SenseEvents() {}

	public static void register(IEventBus bus) {
		bus.addListener(SenseEvents::onEntityTick);
		bus.addListener(SenseEvents::onPlayerTick);
		bus.addListener(Noises::onGameEvent);
		bus.addListener(SenseEvents::onChangeTarget);
		bus.addListener(SenseEvents::onIncomingDamage);
		bus.addListener(SenseEvents::onDeath);
		bus.addListener(SenseEvents::onJoinLevel);
		bus.addListener(SenseEvents::onStartTracking);
		bus.addListener(SenseEvents::onLogin);
		bus.addListener(SenseEvents::onTagsUpdated);
		bus.addListener((RegisterCommandsEvent event) -> ShadowstepCommand.register(event.getDispatcher()));
	}

	private static void onEntityTick(EntityTickEvent.Post event) {
		// Every Mob goes to MobSenses, while only server-side players reach PlayerSenses below.
		if (event.getEntity() instanceof Mob mob) MobSenses.tick(mob);
	}

	private static void onPlayerTick(PlayerTickEvent.Post event) {
		if (event.getEntity() instanceof ServerPlayer player) PlayerSenses.tick(player);
	}

	/** Refuse to set a player as target when the mob may not target them. */
	private static void onChangeTarget(LivingChangeTargetEvent event) {
		if (!(event.getEntity() instanceof Mob mob) || mob.level().isClientSide()) return;
		if (!(event.getNewAboutToBeSetTarget() instanceof Player player)) return;
		// Cancelling leaves the mob's previous target in place.
		if (!MobSenses.mayTarget(mob, player)) event.setCanceled(true);
	}

	/**
	 * Mobs hit from shadow: a melee hit on a mob not alert and focused on the attacker is an ambush
	 * and gets the damage multiplier; ranged hits are only heard.
	 */
	private static void onIncomingDamage(LivingIncomingDamageEvent event) {
		if (!(event.getEntity() instanceof Mob mob) || !(mob.level() instanceof ServerLevel level)) return;
		if (!ShadowstepConfig.SERVER.enabled.get()) return;
		DamageSource source = event.getSource();
		if (!(source.getEntity() instanceof ServerPlayer player) || !MobSenses.canBeSensed(player)) return;
		SenseProfile profile = SenseProfiles.INSTANCE.get(mob);
		// Mobs without a sense profile take plain damage with no ambush and no hearing.
		if (profile == null) return;
		Awareness awareness = mob.getData(ModAttachments.AWARENESS);
		// A hit counts as melee only when the player is the direct damage dealer and the damage is
		// not a projectile. An arrow is instead heard at the shooter's position with
		// RANGED_HIT_GAIN and no multiplier.
		boolean meleeHit = source.getDirectEntity() == player && !source.is(DamageTypeTags.IS_PROJECTILE);
		if (!meleeHit) {
			MobSenses.hear(level, mob, profile, player.position(), MobSenses.RANGED_HIT_GAIN, player, null);
			return;
		}
		// Fresh means the mob is below ALERT, or it is alert but focused on someone else.
		boolean fresh = awareness.state != AwarenessState.ALERT || !awareness.isFocusedOn(player);
		if (fresh) {
			int ambushLevel = ModEnchantments.level(player, EquipmentSlot.MAINHAND, ModEnchantments.AMBUSH);
			// Configured base plus 0.5 per Ambush level on the main hand, e.g. a base of 2.0 with
			// Ambush II gives 3.0, turning 6 damage into 18.
			float multiplier = ShadowstepConfig.SERVER.ambushMultiplier.get().floatValue() + 0.5f * ambushLevel;
			event.setAmount(event.getAmount() * multiplier);
			// onDeath matches against this tick and attacker, so only a death in the same game
			// tick as the ambush hit counts.
			awareness.ambushTick = level.getGameTime();
			awareness.ambushBy = player.getUUID();
			level.playSound(null, mob.getX(), mob.getY(), mob.getZ(), ModSounds.AMBUSH.get(), SoundSource.PLAYERS, 1f, 1f);
			level.sendParticles(ParticleTypes.CRIT, mob.getX(), mob.getY(0.6), mob.getZ(), 14, 0.3, 0.3, 0.3, 0.25);
			level.sendParticles(ParticleTypes.ENCHANTED_HIT, mob.getX(), mob.getY(0.6), mob.getZ(), 10, 0.25, 0.3, 0.25, 0.3);
		}
		// Runs for every melee hit from a sensable player, whether or not it was an ambush.
		MobSenses.alert(level, mob, profile, player, true);
	}

	/** Ambush-kill detection: the mob that was just hit from shadow and is now dying. */
	private static void onDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof Mob mob) || !(mob.level() instanceof ServerLevel level)) return;
		Awareness awareness = mob.getExistingDataOrNull(ModAttachments.AWARENESS);
		if (awareness == null || awareness.ambushTick != level.getGameTime()) return;
		if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
		UUID by = awareness.ambushBy;
		// The killer must be the same player who landed the ambush.
		if (by == null || !player.getUUID().equals(by)) return;
		player.awardStat(ModStats.AMBUSH_KILLS.get());
		// The total is read after the increment, so the trigger sees the count that includes this
		// kill.
		int total = player.getStats().getValue(Stats.CUSTOM.get(ModStats.AMBUSH_KILLS.get()));
		ModTriggers.award(player, StealthAction.AMBUSH_KILL, total);
		int bonusXp = ShadowstepConfig.SERVER.ambushBonusXp.get();
		if (bonusXp > 0) ExperienceOrb.award(level, mob.position(), bonusXp);
	}

	/** Add the investigate goal to profiled mobs that lack it. */
	private static void onJoinLevel(EntityJoinLevelEvent event) {
		if (event.getLevel().isClientSide() || !(event.getEntity() instanceof PathfinderMob mob)) return;
		if (SenseProfiles.INSTANCE.get(mob) == null) return;
		boolean present = mob.goalSelector.getAvailableGoals().stream()
				.anyMatch(goal -> goal.getGoal() instanceof InvestigateGoal);
		// Skipping mobs that already carry the goal avoids stacking duplicates when an entity
		// joins a level again.
		if (present) return;
		// investigate replaces the plain vanilla look-at-player goal.
		mob.goalSelector.removeAllGoals(goal -> goal.getClass() == LookAtPlayerGoal.class);
		mob.goalSelector.addGoal(InvestigateGoal.PRIORITY, new InvestigateGoal(mob));
	}

	/** Send a mob's non-idle awareness to a player who starts tracking it. */
	private static void onStartTracking(PlayerEvent.StartTracking event) {
		if (!(event.getTarget() instanceof Mob mob) || !(event.getEntity() instanceof ServerPlayer player)) return;
		Awareness awareness = mob.getExistingDataOrNull(ModAttachments.AWARENESS);
		// Idle mobs send nothing, so a tracking player only learns of mobs that are above UNAWARE.
		if (awareness != null && awareness.state != AwarenessState.UNAWARE) {
			ModNetwork.sendAwarenessTo(player, mob, awareness);
		}
	}

	/** Field guide on first join. Per-player persistent flag, not a global one. */
	private static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		if (!ShadowstepConfig.SERVER.giveGuideOnFirstJoin.get()) return;
		CompoundTag data = player.getPersistentData();
		if (!data.getBoolean(GUIDE_GIVEN)) {
			// The flag is set before the guide is given, and with a full inventory the guide is
			// dropped at the player instead.
			data.putBoolean(GUIDE_GIVEN, true);
			ItemStack guide = new ItemStack(ModItems.FIELD_GUIDE.get());
			if (!player.getInventory().add(guide)) player.drop(guide, false);
		}
	}

	/** Datapack profiles resolve tags — rebuild the cache when tags arrive. */
	private static void onTagsUpdated(TagsUpdatedEvent event) {
		// Cached profiles can hold tag results, so they are cleared whenever tags load or reload.
		SenseProfiles.INSTANCE.invalidate();
	}
}
