package com.tortenor.senses;

import com.tortenor.ShadowstepConfig;
import com.tortenor.registry.ModAttachments;
import com.tortenor.registry.ModEnchantments;
import com.tortenor.registry.ModParticles;
import com.tortenor.registry.ModTags;
import com.tortenor.senses.data.NoiseTable;
import com.tortenor.senses.data.SenseProfile;
import com.tortenor.senses.data.SenseProfiles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.GameEventTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.VanillaGameEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Turns vanilla game events caused by players, their projectiles and their TNT into noises mobs can hear.
 */
public final class Noises {
    /** Minimum ticks between two step noises from the same player. */
    private static final int STEP_THROTTLE = 5;
    /**
     * Caps the cost of a long path at 47 block reads.
     */
    private static final int MAX_OCCLUSION_SAMPLES = 48;

    private Noises() {
    }

    public static void onGameEvent(VanillaGameEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!ShadowstepConfig.SERVER.enabled.get()) return;

        Entity source = event.getCause();
        if (source == null) return;

        ServerPlayer player = null;
        ServerPlayer owner = null;
        if (source instanceof ServerPlayer sp) {
            player = sp;
        } else if (source instanceof Projectile proj && proj.getOwner() instanceof ServerPlayer ownerPlayer) {
            owner = ownerPlayer;
        } else if (source instanceof PrimedTnt tnt
                && tnt.getOwner() instanceof ServerPlayer tntOwner) {
            owner = tntOwner;
        } else {
            return;
        }
        // Players mobs can't sense make no noise either.
        if (player != null && !MobSenses.canBeSensed(player)) return;

        Holder<GameEvent> gameEvent = event.getVanillaEvent();
        float radius = NoiseTable.INSTANCE.radius(gameEvent);
        // Events with no entry in the table make no noise.
        if (radius <= 0) return;

        if (player != null) {
            if (player.isSteppingCarefully() && gameEvent.is(GameEventTags.IGNORE_VIBRATIONS_SNEAKING)) {
                // Honour vanilla's sneak exemption.
                return;
            }
            if (gameEvent.is(ModTags.FOOTFALL)) {
                radius *= footfallFactor(level, player);
                PlayerStealth stealth = player.getData(ModAttachments.PLAYER_STEALTH);
                long now = level.getGameTime();
                // Any footfall event resets the timer, so a step within 5 ticks of any earlier
                // footfall is dropped.
                if (gameEvent.is(GameEvent.STEP) && stealth.lastStepNoise != Long.MIN_VALUE
                        && now - stealth.lastStepNoise < STEP_THROTTLE) return;
                stealth.lastStepNoise = now;
            }
            PlayerSenses.noteNoise(player, radius);
        }

        emit(level, event.getEventPosition(), radius, player, owner);
    }

    /** Server: how quiet this player's feet are right now. */
    private static float footfallFactor(ServerLevel level, ServerPlayer player) {
        float factor = StealthMath.muffledFactor(
                ModEnchantments.level(player, EquipmentSlot.FEET, ModEnchantments.MUFFLED));

        BlockState below = level.getBlockState(player.getBlockPosBelowThatAffectsMyMovement());
        if (below.is(BlockTags.DAMPENS_VIBRATIONS)
                || level.getBlockState(player.blockPosition()).is(BlockTags.DAMPENS_VIBRATIONS)) {
            factor *= 0.3F;
        }
        // E.g. on a dampening block while sprinting: factor × 0.3 × 1.4 = 0.42 × factor.
        if (player.isSprinting()) factor *= 1.4F;
        return factor;
    }

    /**
     * Lures mobs to a point with a noise no player made, as decoys do.
     *
     * @return how many mobs came for it
     */
    public static int emitDecoy(ServerLevel level, Vec3 pos, float radius, @Nullable ServerPlayer owner) {
        // Show where the noise came from.
        level.sendParticles(ModParticles.NOISE_RING.get(),
                pos.x, pos.y + 0.05, pos.z, 1, 0, 0, 0, 0);
        // No player made this noise; only the owner is remembered.
        return emit(level, pos, radius, null, owner);
    }

    /**
     * Sends a noise of the given radius out from {@code pos} to every mob that can hear it.
     *
     * @param player whose noise this is; mobs that hear it focus on them. Null when no player made it.
     * @param owner  owner of the projectile, TNT or decoy behind the noise, if any
     * @return how many mobs came looking
     */
    public static int emit(ServerLevel level, Vec3 pos, float radius,
                           @Nullable ServerPlayer player, @Nullable ServerPlayer owner) {
        // Applied here, so decoy noises scale too.
        radius *= ShadowstepConfig.SERVER.hearingMultiplier.get().floatValue();
        if (radius <= 0.5F) return 0;

        int lured = 0;
        // The query box is a cube; the exact distance is checked below.
        for (Mob mob : level.getEntitiesOfClass(Mob.class, new AABB(pos, pos).inflate(radius),
                LivingEntity::isAlive)) {
            SenseProfile profile = SenseProfiles.INSTANCE.get(mob);
            if (profile == null || profile.hearing() <= 0 || mob.isNoAi()) continue;

            // Measured from the ears.
            Vec3 ears = mob.getEyePosition();
            double distance = ears.distanceTo(pos);
            if (distance >= radius) continue;

            float amount = StealthMath.noiseGain(distance, radius, occlusion(level, pos, ears), profile.hearing());
            // Gains under 3 are ignored.
            if (amount < 3F) continue;
            // Counts mobs that end up suspicious or searching.
            if (MobSenses.hear(level, mob, profile, pos, amount, player, owner)) lured++;
        }
        return lured;
    }

    /**
     * How much sound survives between source and ears: 1 in open air, falling toward 0 through
     * blocks.
     *
     * <p>Sampled, not ray-traced: a noise only needs to know whether something solid stands between
     * source and ears. Blocks in unloaded chunks are skipped.</p>
     */
    public static float occlusion(ServerLevel level, Vec3 from, Vec3 to) {
        double distance = from.distanceTo(to);
        // Roughly one sample per block, e.g. 10.3 blocks gives 11 samples, of which only the 10
        // interior points are read.
        int samples = Math.min(MAX_OCCLUSION_SAMPLES, (int) Math.ceil(distance));
        float factor = 1F;
        BlockPos last = BlockPos.containing(from);
        BlockPos end = BlockPos.containing(to);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int i = 1; i < samples; i++) {
            double t = i / (double) samples;
            cursor.set(from.x + (to.x - from.x) * t,
                    from.y + (to.y - from.y) * t,
                    from.z + (to.z - from.z) * t);
            // The source block, the ear block and repeats of the previous block are skipped, so a
            // block isn't counted twice in a row.
            if (cursor.equals(last) || cursor.equals(end)) continue;
            last = cursor.immutable();
            if (!level.isLoaded(cursor)) continue;
            BlockState state = level.getBlockState(cursor);
            if (state.is(BlockTags.OCCLUDES_VIBRATION_SIGNALS)) {
                // One solid block leaves 0.65 and two leave about 0.42. Two occluding blocks leave
                // 0.04, which drops to 0.
                factor *= StealthMath.WOOL_OCCLUSION;
            } else if (state.isSolidRender(level, cursor)) {
                factor *= StealthMath.SOLID_OCCLUSION;
            }
            if (factor < 0.05F) return 0F;
        }
        return factor;
    }
}
