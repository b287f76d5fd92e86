/*
 * Runs GameTests for the stealth mod against a live server: each test builds a small scene in the
 * dark arena, drives the mod's sensing code, and asserts mob awareness, targets, damage, stats,
 * advancements or registered content. Scenes are built from zombies, a single real-join player,
 * light blocks and thrown items. Coordinates are structure-relative and shifted onto the floor
 * through FLOOR. The player helper and done() share the static SPAWNED list, so each test's player
 * is removed either when the test succeeds or when a later test spawns its own. The search test
 * changes a server config value, and an after-batch hook puts the old value back.
 */
package com.tortenor.gametest;

import com.mojang.authlib.GameProfile;
import com.tortenor.ShadowstepConfig;
import com.tortenor.ShadowstepMod;
import com.tortenor.ai.InvestigateGoal;
import com.tortenor.block.LureChimeBlock;
import com.tortenor.entity.PebbleEntity;
import com.tortenor.entity.RattleEntity;
import com.tortenor.entity.SmokeCloudEntity;
import com.tortenor.registry.ModAttachments;
import com.tortenor.registry.ModBlocks;
import com.tortenor.registry.ModEffects;
import com.tortenor.registry.ModEnchantments;
import com.tortenor.registry.ModEntities;
import com.tortenor.registry.ModItems;
import com.tortenor.registry.ModStats;
import com.tortenor.senses.Awareness;
import com.tortenor.senses.AwarenessState;
import com.tortenor.senses.MobSenses;
import com.tortenor.senses.Noises;
import com.tortenor.senses.PlayerSenses;
import com.tortenor.senses.PlayerStealth;
import com.tortenor.senses.SmokeClouds;
import com.tortenor.senses.data.SenseProfile;
import com.tortenor.senses.data.SenseProfiles;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.AfterBatch;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * GameTests for the stealth mechanics: detection tiers, stealth rules and
 * content registration are asserted against a live server running real
 * entity AI in the {@code dark_arena} test structure.
 *
 * <p>Players are spawned for real (a fake connection through
 * {@code PlayerList.placeNewPlayer}) and removed again when a test finishes.
 */
@GameTestHolder("shadowstep")
@PrefixGameTestTemplate(false)
public class ShadowstepGameTests {

    /**
     * Template name shared by every test; the class turns off template prefixing, so the name is
     * used exactly as written.
     */
    private static final String ARENA = "dark_arena";

    /** Standing height of the arena floor. */
    private static final int FLOOR = 2;

    /** Real-join players spawned by the current test, undone at {@link #done}. */
    private static final List<ServerPlayer> SPAWNED = new ArrayList<>();

    /**
     * A real survival player named {@code shadow-test}, standing at {@code (x,y,z)}
     * structure-relative, fully joined and already sensed. Any player spawned
     * earlier in the test is removed first.
     */
    private static ServerPlayer player(GameTestHelper helper, double x, double y, double z, float yRot) {
        // Any player still listed from an earlier call or an earlier failed test is removed first,
        // so at most one test player is ever in the world.
        MinecraftServer server = helper.getLevel().getServer();
        for (ServerPlayer old : SPAWNED) {
            server.getPlayerList().remove(old);
        }
        SPAWNED.clear();

        // A random UUID gives each spawned player its own profile, so repeated spawns under the
        // same name never clash.
        CommonListenerCookie cookie = CommonListenerCookie.createInitial(
                new GameProfile(UUID.randomUUID(), "shadow-test"), false);
        // An anonymous subclass pins isSpectator and isCreative to false, so any check on those
        // flags sees an ordinary survival player whatever state the join leaves behind.
        ServerPlayer player = new ServerPlayer(server, helper.getLevel(), cookie.gameProfile(),
                cookie.clientInformation()) {
            @Override
            public boolean isSpectator() {
                return false;
            }

            @Override
            public boolean isCreative() {
                return false;
            }
        };
        // The connection has no socket; building an EmbeddedChannel around it registers it as a
        // handler on an in-memory channel, so placeNewPlayer can send its join packets. The
        // channel object itself is not kept.
        Connection connection = new Connection(PacketFlow.SERVERBOUND);
        new EmbeddedChannel(connection);
        server.getPlayerList().placeNewPlayer(connection, player, cookie);
        // The game mode is set after joining so it replaces whatever default the player list chose
        // during placeNewPlayer.
        player.setGameMode(GameType.SURVIVAL);
        // Input y counts up from the floor: y=1 maps to structure y 2, the standing height, so
        // (10.5, 1, 11.5) stands the player on the floor at (10.5, 2, 11.5).
        Vec3 at = helper.absoluteVec(new Vec3(x, y + FLOOR - 1, z));
        // Pitch is always level, and yRot uses the usual yaw convention: 0 faces +z (south) and
        // 180 faces -z (north).
        player.teleportTo(helper.getLevel(), at.x, at.y, at.z, yRot, 0.0F);
        // The player is recorded before the refresh, so done() or the next spawn removes it even
        // if a later step fails.
        SPAWNED.add(player);
        // The refresh makes the sensed state match the new position before the test's first check,
        // instead of waiting for a later update.
        PlayerSenses.refreshNow(player);
        return player;
    }

    /** Remove this test's players and end it successfully. */
    private static void done(GameTestHelper helper) {
        // Tests that fail never reach this point, so their player stays until the next call to
        // player() clears the shared list.
        for (ServerPlayer old : SPAWNED) {
            helper.getLevel().getServer().getPlayerList().remove(old);
        }
        SPAWNED.clear();
        // Cleanup runs before succeed(), so the player is gone by the time the framework moves to
        // the next test.
        helper.succeed();
    }

    /** Crouch a player and refresh its sensed state. */
    private static void crouch(ServerPlayer player) {
        // Both the input flag and the pose are set, so either one reads as crouching, and the
        // refresh makes the change visible to the senses at once.
        player.setShiftKeyDown(true);
        player.setPose(Pose.CROUCHING);
        PlayerSenses.refreshNow(player);
    }

    /** A zombie standing on the floor facing {@code yaw}; walking optional. */
    private static Zombie zombie(GameTestHelper helper, int x, int z, float yaw, boolean canWalk) {
        // BlockPos is structure-relative, and y = FLOOR puts the zombie on the standing surface.
        Zombie zombie = helper.spawn(EntityType.ZOMBIE, new BlockPos(x, FLOOR, z));
        // Zombies are hostile and could otherwise despawn, so persistence keeps them alive until
        // the assertions run.
        zombie.setPersistenceRequired(); // survive until the test asserts
        if (!canWalk) {
            // With zero base speed the zombie cannot walk, so the distances and facing the test
            // sets stay the same throughout.
            zombie.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        }
        face(zombie, yaw);
        return zombie;
    }

    /** Point a mob's head/body at {@code yaw}, level. */
    private static void face(Mob mob, float yaw) {
        // Yaw, head yaw and body yaw are all set to the same value so that any of them read by a
        // view check agrees, and pitch is levelled so the mob looks straight ahead.
        mob.setYRot(yaw);
        mob.setYHeadRot(yaw);
        mob.yBodyRot = yaw;
        mob.setXRot(0.0F);
    }

    /** Place a level-15 light block at {@code (x,y,z)} above the floor. */
    private static void light(GameTestHelper helper, int x, int y, int z) {
        // Uses the same y mapping as player(): y=2 puts the light at structure y 3, one block
        // above standing height. Light blocks have no collision, so they never block movement.
        helper.setBlock(new BlockPos(x, y + FLOOR - 1, z),
                Blocks.LIGHT.defaultBlockState().setValue(LightBlock.LEVEL, 15));
    }

    private static Awareness awareness(Mob mob) {
        // Returns null for a mob that has never been given awareness data; the attachment is read
        // without being created.
        return mob.getExistingDataOrNull(ModAttachments.AWARENESS);
    }

    private static AwarenessState state(Mob mob) {
        Awareness a = awareness(mob);
        // A mob with no awareness data counts as UNAWARE, so tests can compare states without null
        // checks.
        return a == null ? AwarenessState.UNAWARE : a.state();
    }

    private static SenseProfile profile(Mob mob) {
        // Null for mobs without a sense profile; the profiles test relies on this for endermen and
        // cows.
        return SenseProfiles.INSTANCE.get(mob);
    }

    // === Detection tiers ====================================================

    /** A sneaking player in total darkness is never seen. */
    @GameTest(template = ARENA, batch = "sight_dark", timeoutTicks = 120)
    public static void sneakingInDarknessStaysUnseen(GameTestHelper helper) {
        // The zombie at (10, 4) faces south toward the player, who stands about 7.5 blocks away at
        // z 11.5 in an unlit spot.
        Zombie zombie = zombie(helper, 10, 4, 0, false);
        ServerPlayer player = player(helper, 10.5, 1, 11.5, 180);
        crouch(player);
        // The zombie's own AI can turn its head, so it is pointed back at the player every tick.
        // The player's stealth is refreshed each tick as well, so both stay as arranged.
        helper.onEachTick(() -> {
            face(zombie, 0);
            PlayerSenses.refreshNow(player);
        });
        // The check runs once at tick 100, which is 5 seconds and inside the 120-tick timeout;
        // failing to notice the player over that window is the pass condition.
        helper.runAtTickTime(100, () -> {
            helper.assertTrue(zombie.getTarget() == null, "Zombie must not target a sneaking player in the dark");
            helper.assertTrue(state(zombie) == AwarenessState.UNAWARE,
                    "Zombie must stay unaware, was " + state(zombie));
            done(helper);
        });
    }

    /** A player in the open under bright light is spotted. */
    @GameTest(template = ARENA, batch = "sight_light", timeoutTicks = 200)
    public static void standingInLightIsSpotted(GameTestHelper helper) {
        // Two level-15 lights at head height beside the player's spot make sure the player is
        // brightly lit.
        Zombie zombie = zombie(helper, 10, 4, 0, false);
        light(helper, 10, 2, 10);
        light(helper, 9, 2, 10);
        ServerPlayer player = player(helper, 10.5, 1, 10.5, 180);
        helper.onEachTick(() -> {
            face(zombie, 0);
            PlayerSenses.refreshNow(player);
        });
        // succeedWhen re-runs the block every tick until all assertions pass, and fails only when
        // the 200-tick timeout runs out.
        helper.succeedWhen(() -> {
            helper.assertTrue(state(zombie) == AwarenessState.ALERT,
                    "Zombie should become alert, is " + state(zombie));
            helper.assertTrue(zombie.getTarget() == player, "Alert zombie must target the player");
            done(helper);
        });
    }

    /** Field of view: a lit player behind the mob is invisible to it. */
    @GameTest(template = ARENA, batch = "sight_behind", timeoutTicks = 120)
    public static void mobsDoNotSeeBehindThem(GameTestHelper helper) {
        // Facing 180 means looking north (-z). The lit player at z 15.5 is 5.5 blocks south,
        // directly behind the zombie.
        Zombie zombie = zombie(helper, 10, 10, 180, false); // facing north
        light(helper, 10, 2, 15);
        ServerPlayer player = player(helper, 10.5, 1, 15.5, 180);
        helper.onEachTick(() -> {
            // Re-facing each tick stops the zombie from ever turning round toward the player.
            face(zombie, 180); // keep watching north, never turning to seek
            PlayerSenses.refreshNow(player);
        });
        helper.runAtTickTime(100, () -> {
            helper.assertTrue(state(zombie) == AwarenessState.UNAWARE,
                    "A lit player behind the zombie must stay unseen, was " + state(zombie));
            done(helper);
        });
    }

    /** A smoke cloud on the sight line blocks vision completely. */
    @GameTest(template = ARENA, batch = "sight_smoke", timeoutTicks = 140)
    public static void smokeBlocksSight(GameTestHelper helper) {
        Zombie zombie = zombie(helper, 10, 4, 0, false);
        light(helper, 10, 2, 12);
        ServerPlayer player = player(helper, 10.5, 1, 12.5, 180);
        SmokeCloudEntity cloud = new SmokeCloudEntity(ModEntities.SMOKE_CLOUD.get(), helper.getLevel());
        // The cloud sits at z 8.5, between the zombie at z 4 and the player at z 12.5 on the same
        // x, at about eye height.
        Vec3 mid = helper.absoluteVec(new Vec3(10.5, 2.0, 8.5)); // on the sight line
        cloud.setPos(mid.x, mid.y, mid.z);
        helper.getLevel().addFreshEntity(cloud);
        helper.onEachTick(() -> {
            face(zombie, 0);
            PlayerSenses.refreshNow(player);
        });
        helper.runAtTickTime(100, () -> {
            // This first checks that the smoke lookup really finds the cloud between the two eyes.
            // That way an UNAWARE result below can be blamed on the smoke and not on a cloud the
            // lookup never saw.
            helper.assertTrue(SmokeClouds.blocks(helper.getLevel(), zombie.getEyePosition(), player.getEyePosition()),
                    "Cloud should be registered");
            helper.assertTrue(state(zombie) == AwarenessState.UNAWARE,
                    "Smoke must block sight, was " + state(zombie));
            done(helper);
        });
    }

    // === The goal gate ======================================================

    /** Unaware mobs refuse to target players. */
    @GameTest(template = ARENA, batch = "gate")
    public static void unawareMobsCannotTargetPlayers(GameTestHelper helper) {
        Zombie zombie = zombie(helper, 5, 5, 0, false);
        ServerPlayer player = player(helper, 15.5, 1, 15.5, 0);

        // The mob has not noticed the player, so this direct setTarget must have no effect.
        zombie.setTarget(player);
        helper.assertTrue(zombie.getTarget() == null, "Targeting an unnoticed player must be refused");

        // Raising the zombie to alert through the senses API is what allows the same target to
        // stick afterwards.
        MobSenses.alert(helper.getLevel(), zombie, profile(zombie), player, false);
        helper.assertTrue(zombie.getTarget() == player, "An alert zombie targets the player");
        helper.assertTrue(state(zombie) == AwarenessState.ALERT, "State must be ALERT");
        done(helper);
    }

    // === Combat ==============================================================

    /** The first blow on an unnoticed mob is an ambush (double damage); alerts it. */
    @GameTest(template = ARENA, batch = "ambush")
    public static void ambushDealsDoubleDamage(GameTestHelper helper) {
        Zombie zombie = zombie(helper, 10, 10, 0, false);
        ServerPlayer player = player(helper, 10.5, 1, 8.5, 0);
        // Zombies have base armour; setting it to zero makes the health drop equal the damage
        // exactly, so 4 doubles to a clean 8.
        zombie.getAttribute(Attributes.ARMOR).setBaseValue(0);
        float before = zombie.getHealth();
        zombie.hurt(helper.getLevel().damageSources().playerAttack(player), 4);
        float ambushDamage = before - zombie.getHealth();
        // A 0.01 tolerance absorbs float rounding on the health difference.
        helper.assertTrue(Math.abs(ambushDamage - 8.0F) < 0.01F,
                "Ambush hit should deal 8, dealt " + ambushDamage);
        helper.assertTrue(state(zombie) == AwarenessState.ALERT, "Any melee hit alerts the mob");

        // Second hit (no iframes now): aware, single damage.
        zombie.invulnerableTime = 0;
        float mid = zombie.getHealth();
        zombie.hurt(helper.getLevel().damageSources().playerAttack(player), 4);
        float normalDamage = mid - zombie.getHealth();
        helper.assertTrue(Math.abs(normalDamage - 4.0F) < 0.01F,
                "Hit on an alert mob should deal 4, dealt " + normalDamage);
        done(helper);
    }

    /** One-shot kills advance the ambush stat and the Silent Takedown advancement. */
    @GameTest(template = ARENA, batch = "takedown")
    public static void ambushKillCountsAsSilentTakedown(GameTestHelper helper) {
        Zombie zombie = zombie(helper, 10, 10, 0, false);
        ServerPlayer player = player(helper, 10.5, 1, 8.5, 0);
        zombie.getAttribute(Attributes.ARMOR).setBaseValue(0);
        // At 3 health a 2-point hit kills only if it is doubled to 4; a normal hit would leave the
        // zombie at 1.
        zombie.setHealth(3.0F); // doubled ambush damage (2 * 2) kills

        zombie.hurt(helper.getLevel().damageSources().playerAttack(player), 2);
        helper.assertTrue(zombie.isDeadOrDying(), "Doubled hit must kill the zombie");

        // The custom stat is looked up through its registered key; exactly one ambush kill has
        // happened.
        int kills = player.getStats().getValue(Stats.CUSTOM.get(ModStats.AMBUSH_KILLS.get()));
        helper.assertTrue(kills == 1, "Ambush kill stat should be 1, is " + kills);
        // The lookup returns null if the advancement is not loaded, and the null check turns that
        // into an assertion failure instead of an exception.
        AdvancementHolder advancement = helper.getLevel().getServer().getAdvancements()
                .get(ShadowstepMod.id("silent_takedown"));
        helper.assertTrue(advancement != null
                        && player.getAdvancements().getOrStartProgress(advancement).isDone(),
                "Silent Takedown advancement must be granted");
        done(helper);
    }

    // === Social ===============================================================

    /** Alerted mobs warn nearby allies: suspicious and focused, not full alert. */
    @GameTest(template = ARENA, batch = "allies")
    public static void alertedMobWarnsAllies(GameTestHelper helper) {
        Zombie caller = zombie(helper, 5, 5, 0, false);
        // The ally stands 7 blocks along x from the caller, and both are frozen in place.
        Zombie ally = zombie(helper, 12, 5, 0, false); // 7 blocks away
        ServerPlayer player = player(helper, 5.5, 1, 15.5, 0);
        // Unlike the gate test, this alert passes true, and the asserts below expect nearby allies
        // to be warned.
        MobSenses.alert(helper.getLevel(), caller, profile(caller), player, true);
        helper.assertTrue(state(ally) == AwarenessState.SUSPICIOUS,
                "Ally should be suspicious, is " + state(ally));
        // awareness(ally) cannot be null here, because a null attachment would have read as
        // UNAWARE and failed the assertion above.
        helper.assertTrue(awareness(ally).isFocusedOn(player), "Ally should be focused on the player");
        helper.assertTrue(ally.getTarget() == null, "A warned ally investigates but does not target yet");
        done(helper);
    }

    // === Giving up and the search =====================================================

    /** The search duration before the search test shortened it. */
    private static int searchSecondsBefore;

    /** A mob that loses the player searches, then gives up and drops the target. */
    @GameTest(template = ARENA, batch = "search", timeoutTicks = 400)
    public static void lostPlayerIsSearchedForThenForgotten(GameTestHelper helper) {
        // The previous value is saved so the end of the batch can put it back, passed or failed.
        searchSecondsBefore = ShadowstepConfig.SERVER.searchSeconds.get();
        // Three seconds is 60 ticks, short enough for the alert, the search and giving up to
        // finish within the 400-tick timeout.
        ShadowstepConfig.SERVER.searchSeconds.set(3);
        Zombie zombie = zombie(helper, 10, 10, 0, false);
        ServerPlayer player = player(helper, 10.5, 1, 14.5, 180);
        MobSenses.alert(helper.getLevel(), zombie, profile(zombie), player, false);
        // The player is moved 80 blocks south of the arena centre and 30 blocks up, far outside
        // the arena, so the zombie loses contact.
        Vec3 far = helper.absoluteVec(new Vec3(10.5, 1, 10.5)).add(0, 0, 80);
        player.teleportTo(helper.getLevel(), far.x, far.y + 30, far.z, 0, 0);

        // One-element arrays let the tick lambdas change a flag, because captured locals must stay
        // effectively final.
        boolean[] searched = new boolean[1];
        helper.onEachTick(() -> {
            // SEARCHING may last only a few ticks, so it is latched the moment it appears rather
            // than checked at the end.
            if (state(zombie) == AwarenessState.SEARCHING) {
                searched[0] = true;
            }
        });
        helper.succeedWhen(() -> {
            helper.assertTrue(searched[0], "The zombie must search before giving up");
            helper.assertTrue(awareness(zombie) == null
                            || state(zombie) == AwarenessState.UNAWARE,
                    "The zombie should give up, is " + state(zombie));
            helper.assertTrue(zombie.getTarget() == null, "Target must be dropped");
            // Giving up on the player should count as exactly one escape.
            int escapes = player.getStats().getValue(Stats.CUSTOM.get(ModStats.ESCAPES.get()));
            helper.assertTrue(escapes == 1, "Escapes stat should be 1, is " + escapes);
            done(helper);
        });
    }

    /**
     * The static field carries the saved value from the test to this hook, which only receives the
     * level.
     */
    @AfterBatch(batch = "search")
    public static void restoreSearchSeconds(ServerLevel level) {
        ShadowstepConfig.SERVER.searchSeconds.set(searchSecondsBefore);
    }

    // === Hearing ======================================================================

    /** Block-break noise is heard: nearby mobs get suspicious of its position. */
    @GameTest(template = ARENA, batch = "noise")
    public static void noiseMakesMobsSuspiciousButNotAlert(GameTestHelper helper) {
        // The zombie faces north while the block at z 11 is 6 blocks south, behind it. Only
        // hearing can pick up the event.
        Zombie zombie = zombie(helper, 10, 5, 180, false); // facing -z: the noise is behind
        ServerPlayer player = player(helper, 10.5, 1, 11.5, 0);
        BlockPos at = helper.absolutePos(new BlockPos(10, 2, 11));
        // The game event is sent straight away, and the asserts run in the same call with no ticks
        // in between, so the reaction has to happen synchronously.
        helper.getLevel().gameEvent(player, GameEvent.BLOCK_DESTROY, at);

        helper.assertTrue(state(zombie) == AwarenessState.SUSPICIOUS,
                "Breaking a block nearby makes the zombie suspicious, is " + state(zombie));
        helper.assertTrue(zombie.getTarget() == null, "Hearing alone never targets");
        // The remembered stimulus must be within 1.5 blocks of the broken block's centre, meaning
        // the zombie heads for the noise and not for the player.
        helper.assertTrue(awareness(zombie).stimulus().distanceTo(Vec3.atCenterOf(at)) < 1.5,
                "The zombie investigates the noise position");
        done(helper);
    }

    /** Crouched footsteps are silent; a landing is heard. */
    @GameTest(template = ARENA, batch = "sneak_steps")
    public static void sneakingSilencesFootsteps(GameTestHelper helper) {
        Zombie zombie = zombie(helper, 10, 5, 180, false);
        ServerPlayer player = player(helper, 10.5, 1, 8.5, 0);
        crouch(player);
        // A step event is sent while the player is crouched, 3.5 blocks behind the zombie.
        helper.getLevel().gameEvent(player, GameEvent.STEP, player.blockPosition());
        helper.assertTrue(state(zombie) == AwarenessState.UNAWARE,
                "Sneaking steps must be silent, was " + state(zombie));

        // The player stands up without a refresh, then a landing event is sent from the same spot.
        player.setShiftKeyDown(false);
        player.setPose(Pose.STANDING);
        helper.getLevel().gameEvent(player, GameEvent.HIT_GROUND, player.blockPosition());
        // Any awareness level above zero counts as hearing the landing; no particular state is
        // required.
        helper.assertTrue(awareness(zombie) != null && awareness(zombie).level() > 0,
                "A landing nearby is heard");
        done(helper);
    }

    /** Line-of-hearing: wool in between hushes everything, stone just dampens. */
    @GameTest(template = ARENA, batch = "wool")
    public static void woolMufflesAndStoneDampens(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        // The two points lie 10 blocks apart along x at y 2.5. The test block at (10, 2, 10) spans
        // y 2 to 3, so the segment passes straight through it.
        Vec3 a = helper.absoluteVec(new Vec3(5.5, 2.5, 10.5));
        Vec3 b = helper.absoluteVec(new Vec3(15.5, 2.5, 10.5));

        // Occlusion is a multiplier on sound, where 1.0 means nothing in the way.
        float open = Noises.occlusion(level, a, b);
        helper.setBlock(new BlockPos(10, 2, 10), Blocks.STONE);
        float stone = Noises.occlusion(level, a, b);
        // The stone is overwritten, so each measurement has exactly one block between the points.
        helper.setBlock(new BlockPos(10, 2, 10), Blocks.WHITE_WOOL);
        float wool = Noises.occlusion(level, a, b);

        helper.assertTrue(open == 1.0F, "Open air lets everything through, got " + open);
        // The stone factor must fall between 0.5 and 0.7, and wool must be at most 0.2, so wool
        // muffles at least three times more than stone.
        helper.assertTrue(stone < 0.70F && stone > 0.5F, "One stone block ~0.65, got " + stone);
        helper.assertTrue(wool <= 0.20F, "One wool block ~0.2, got " + wool);
        done(helper);
    }

    // === Decoys ========================================================================

    /** A decoy noise lures a mob to it without revealing the player. */
    @GameTest(template = ARENA, batch = "decoy", timeoutTicks = 200)
    public static void decoyLuresMobToTheNoise(GameTestHelper helper) {
        // This zombie can walk, because the test waits for it to reach the noise.
        Zombie zombie = zombie(helper, 4, 4, 0, true);
        ServerPlayer player = player(helper, 16.5, 1, 16.5, 0);
        crouch(player); // the lure must not reveal the player

        Vec3 noise = helper.absoluteVec(new Vec3(10.5, 2.0, 4.5));
        // The noise is at (10.5, 4.5), about 6.5 blocks from the zombie at (4, 4). The return
        // value counts the mobs lured, and the zombie is the only one in the scene.
        int lured = Noises.emitDecoy(helper.getLevel(), noise, 14.0F, player);
        helper.assertTrue(lured == 1, "One zombie should be lured, got " + lured);
        // After a decoy the zombie has a stimulus but no focus, so the player's position is not
        // revealed to it.
        helper.assertTrue(awareness(zombie).focus() == null,
                "A decoy must not reveal the player");

        // Keep watching until the zombie has actually walked to the noise.
        helper.onEachTick(() -> PlayerSenses.refreshNow(player));
        helper.succeedWhen(() -> {
            // Passes once the zombie is within 3 blocks of the noise point; succeedWhen keeps
            // checking until the walk is done.
            helper.assertTrue(zombie.position().distanceTo(noise) < 3.0,
                    "Zombie should walk to the noise, is "
                            + zombie.position().distanceTo(noise) + " away");
            helper.assertTrue(zombie.getTarget() == null, "Lured zombie must not target anyone");
            done(helper);
        });
    }

    /** A thrown pebble makes noise on impact. */
    @GameTest(template = ARENA, batch = "pebble", timeoutTicks = 100)
    public static void thrownPebbleMakesNoiseWhereItLands(GameTestHelper helper) {
        Zombie zombie = zombie(helper, 4, 4, 0, false);
        ServerPlayer player = player(helper, 16.5, 1, 16.5, 0);
        crouch(player);

        // The player is the pebble's owner and is crouched, so any noticing has to come from the
        // impact.
        PebbleEntity pebble = new PebbleEntity(helper.getLevel(), player);
        Vec3 drop = helper.absoluteVec(new Vec3(8.5, 4.0, 4.5));
        pebble.setPos(drop.x, drop.y, drop.z);
        // Dropped from y 4 with only downward speed, the pebble lands near (8.5, 4.5), about 4.5
        // blocks from the zombie.
        pebble.setDeltaMovement(0, -0.6, 0); // straight down onto the floor
        helper.getLevel().addFreshEntity(pebble);

        helper.succeedWhen(() -> {
            helper.assertTrue(state(zombie) == AwarenessState.SUSPICIOUS,
                    "Pebble impact should make the zombie suspicious, is " + state(zombie));
            done(helper);
        });
    }

    /** The rattle lands where it is thrown, rattles on its own, and winds down. */
    @GameTest(template = ARENA, batch = "rattle", timeoutTicks = 260)
    public static void rattleLandsRattlesAndWindsDown(GameTestHelper helper) {
        Zombie zombie = zombie(helper, 4, 4, 0, false);
        ServerPlayer player = player(helper, 16.5, 1, 16.5, 0);

        // Dropped straight down at (10.5, 4.5), about 6.5 blocks from the frozen zombie.
        RattleEntity rattle = new RattleEntity(helper.getLevel(), player);
        Vec3 drop = helper.absoluteVec(new Vec3(10.5, 4.0, 4.5));
        rattle.setPos(drop.x, drop.y, drop.z);
        rattle.setDeltaMovement(0, -0.5, 0);
        helper.getLevel().addFreshEntity(rattle);

        boolean[] landed = new boolean[1];
        boolean[] lured = new boolean[1];
        // Both flags are latched, so a landing or suspicion seen on any earlier tick still counts
        // once the rattle has been removed.
        helper.onEachTick(() -> {
            if (rattle.isLanded()) {
                landed[0] = true;
            }
            if (state(zombie) == AwarenessState.SUSPICIOUS) {
                lured[0] = true;
            }
        });
        // After its lifespan the rattle must be gone (within the test's own timeout).
        helper.succeedWhen(() -> {
            helper.assertTrue(landed[0], "Rattle must land and stay");
            helper.assertTrue(lured[0], "Rattle must lure the zombie");
            // Success needs the rattle removed, so the whole lifespan has to fit inside the
            // 260-tick timeout.
            helper.assertTrue(rattle.isRemoved(), "Rattle must wind down and disappear");
            done(helper);
        });
    }

    // === Lure chime ==========================================================

    /** A redstone pulse rings the chime and makes nearby mobs suspicious. */
    @GameTest(template = ARENA, batch = "chime", timeoutTicks = 60)
    public static void lureChimeRingsOnRedstonePulse(GameTestHelper helper) {
        Zombie zombie = zombie(helper, 8, 8, 0, false);
        // The chime sits 6 blocks along each axis from the zombie at (8, 8).
        BlockPos chime = new BlockPos(14, 2, 14);
        helper.setBlock(chime, ModBlocks.LURE_CHIME.get());
        // Placing a redstone block to the east powers the chime. The asserts right below run with
        // no tick in between, so the ringing and the lure must happen during that placement
        // update.
        helper.setBlock(chime.east(), Blocks.REDSTONE_BLOCK);

        helper.assertBlockProperty(chime, LureChimeBlock.RINGING, true);
        helper.assertTrue(state(zombie) == AwarenessState.SUSPICIOUS,
                "Chime must lure the zombie, is " + state(zombie));
        // Later the chime stops ringing while still powered, which shows that a steady signal
        // rings it once and not continuously.
        helper.succeedWhen(() -> {
            helper.assertBlockProperty(chime, LureChimeBlock.RINGING, false);
            helper.assertBlockProperty(chime, LureChimeBlock.POWERED, true);
            done(helper);
        });
    }

    // === Scent =======================================================================

    /** The Scent Mask leaves no trail and hands back the bottle. */
    @GameTest(template = ARENA, batch = "scent")
    public static void scentMaskStopsTheTrail(GameTestHelper helper) {
        ServerPlayer player = player(helper, 10.5, 1, 10.5, 0);
        // Existing scent is cleared first, so a count of zero afterwards comes from the mask and
        // not from a fresh spawn.
        PlayerSenses.clearScent(player);
        ItemStack mask = new ItemStack(ModItems.SCENT_MASK.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, mask);
        // finishUsingItem is called directly, skipping the drinking time, and its return value is
        // the stack left in hand.
        ItemStack result = mask.finishUsingItem(helper.getLevel(), player);

        helper.assertTrue(player.hasEffect(ModEffects.UNSCENTED), "Scent Mask must give Unscented");
        helper.assertTrue(result.is(Items.GLASS_BOTTLE), "Drinking returns the bottle, got " + result);
        helper.assertTrue(player.getData(ModAttachments.PLAYER_STEALTH).scentCount() == 0,
                "No scent nodes after drinking");
        done(helper);
    }

    // === Hunter's gear ========================================================================

    /** Camouflage lowers visibility; concealing blocks cut it further still. */
    @GameTest(template = ARENA, batch = "camouflage", timeoutTicks = 60)
    public static void ghillieAndConcealmentLowerVisibility(GameTestHelper helper) {
        // Mapped to structure y 4, two blocks above standing height. The later setBlock at (10, 4,
        // 10) removes this same block.
        light(helper, 10, 3, 10); // a light overhead
        ServerPlayer player = player(helper, 10.5, 1, 10.5, 0);
        PlayerSenses.refreshNow(player);
        float bare = player.getData(ModAttachments.PLAYER_STEALTH).visibility();

        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.GHILLIE_HOOD.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.GHILLIE_CLOAK.get()));
        PlayerSenses.refreshNow(player);
        float ghillie = player.getData(ModAttachments.PLAYER_STEALTH).visibility();

        // Tall grass is placed in the player's own block space so it surrounds the player's feet.
        helper.setBlock(new BlockPos(10, 2, 10), Blocks.TALL_GRASS);
        PlayerSenses.refreshNow(player);
        float hidden = player.getData(ModAttachments.PLAYER_STEALTH).visibility();

        // The checks are relative: with bare visibility 1.0, the ghillie must give less than 0.7
        // and the grass less than 0.42 (0.7 × 0.6).
        helper.assertTrue(ghillie < bare * 0.7F,
                "Ghillie must lower visibility: " + bare + " -> " + ghillie);
        helper.assertTrue(hidden < ghillie * 0.6F,
                "Ghillie in grass must hide much more: " + ghillie + " -> " + hidden);

        // Darkness hides more than light, and a torch in hand gives you away.
        helper.setBlock(new BlockPos(10, 4, 10), Blocks.AIR);
        // Ten ticks pass before measuring, so the level's lighting can catch up after the light
        // block is removed. This stays inside the 60-tick timeout.
        helper.runAfterDelay(10, () -> {
            PlayerSenses.refreshNow(player);
            float dark = player.getData(ModAttachments.PLAYER_STEALTH).visibility();
            helper.assertTrue(dark < hidden, "Darkness hides more than light: " + hidden + " -> " + dark);

            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TORCH));
            PlayerSenses.refreshNow(player);
            float torch = player.getData(ModAttachments.PLAYER_STEALTH).visibility();
            // A torch in the main hand must more than triple the dark visibility; for example,
            // 0.05 must rise above 0.15.
            helper.assertTrue(torch > dark * 3.0F,
                    "A held torch gives you away: " + dark + " -> " + torch);
            done(helper);
        });
    }

    // === Profiles and mob types =========================================================

    /** Curated mobs get their profiles; passive and excluded mobs do not. */
    @GameTest(template = ARENA, batch = "profiles")
    public static void profilesAndGoalsAreApplied(GameTestHelper helper) {
        Zombie zombie = zombie(helper, 5, 5, 0, false);
        // These mobs use the plain spawn, so they can move and may despawn. The asserts run
        // straight away, before either matters.
        Mob skeleton = helper.spawn(EntityType.SKELETON, new BlockPos(8, FLOOR, 8));
        Mob spider = helper.spawn(EntityType.SPIDER, new BlockPos(12, FLOOR, 12));
        Mob enderman = helper.spawn(EntityType.ENDERMAN, new BlockPos(15, FLOOR, 5));
        Mob cow = helper.spawn(EntityType.COW, new BlockPos(15, FLOOR, 15));

        helper.assertTrue(profile(zombie) != null && profile(zombie).scent() > 0, "Zombies track scent");
        helper.assertTrue(profile(skeleton) != null && profile(skeleton).fov() == 120, "Skeleton profile fov 120");
        helper.assertTrue(profile(spider) != null && profile(spider).darkVision(), "Spiders see in the dark");
        helper.assertTrue(profile(enderman) == null, "Endermen are excluded");
        helper.assertTrue(profile(cow) == null, "Passive mobs are not perceptive");

        // Goals: perceptive mobs get investigate, lose look-at-player.
        boolean investigate = false;
        boolean lookAtPlayer = false;
        // Investigation is matched with instanceof so subclasses count, while look-at-player is
        // matched by exact class so subclasses of that goal do not count.
        for (WrappedGoal goal : zombie.goalSelector.getAvailableGoals()) {
            investigate |= goal.getGoal() instanceof InvestigateGoal;
            lookAtPlayer |= goal.getGoal().getClass() == LookAtPlayerGoal.class;
        }
        helper.assertTrue(investigate, "Perceptive mobs get the investigate goal");
        helper.assertFalse(lookAtPlayer, "Perceptive mobs lose the omniscient look-at-player goal");
        done(helper);
    }

    // === Content audit ======================================================================

    /** Recipes load, the chime drops itself, injected loot tables exist and Muffled reads back. */
    @GameTest(template = ARENA, batch = "content")
    public static void recipesLootAndEnchantmentsLoad(GameTestHelper helper) {
        MinecraftServer server = helper.getLevel().getServer();

        for (String recipe : new String[] {"pebble", "clockwork_rattle", "smoke_bomb", "scent_mask",
                "ghillie_hood", "ghillie_cloak", "stalkers_lens", "lure_chime", "field_guide"}) {
            // byKey gives an Optional, turned into null so one assertion reports each recipe by
            // name.
            RecipeHolder<?> holder = server.getRecipeManager().byKey(ShadowstepMod.id(recipe)).orElse(null);
            helper.assertTrue(holder != null, "Missing recipe " + recipe);
        }

        LootTable table = server.reloadableRegistries().getLootTable(
                ResourceKey.create(Registries.LOOT_TABLE, ShadowstepMod.id("blocks/lure_chime")));
        // Builds a block-breaking loot context at a point in the structure: an iron pickaxe as the
        // tool and the chime's default state as the block broken.
        LootParams params = new LootParams.Builder(helper.getLevel())
                .withParameter(LootContextParams.ORIGIN, helper.absoluteVec(new Vec3(1, 1, 1)))
                .withParameter(LootContextParams.TOOL, new ItemStack(Items.IRON_PICKAXE))
                .withParameter(LootContextParams.BLOCK_STATE, ModBlocks.LURE_CHIME.get().defaultBlockState())
                .create(LootContextParamSets.BLOCK);
        // getRandomItems rolls the table once; any stack of the chime item in the result is
        // enough.
        helper.assertTrue(table.getRandomItems(params).stream().anyMatch(s -> s.is(ModItems.LURE_CHIME.get())),
                "Lure Chime drops itself");

        for (String chest : new String[] {"simple_dungeon", "ancient_city", "pillager_outpost",
                "jungle_temple", "woodland_mansion", "abandoned_mineshaft"}) {
            LootTable inject = server.reloadableRegistries().getLootTable(
                    ResourceKey.create(Registries.LOOT_TABLE, ShadowstepMod.id("inject/" + chest)));
            // A key with no table resolves to the shared LootTable.EMPTY, so identity with it
            // means no injected table was loaded.
            helper.assertTrue(inject != LootTable.EMPTY, "Missing injected table " + chest);
        }

        // The enchantment must resolve from the registry and read back at its level.
        ServerPlayer player = player(helper, 10.5, 1, 10.5, 0);
        ItemStack boots = new ItemStack(Items.LEATHER_BOOTS);
        // Both lookups throw if the enchantment is not registered, which ends the test with an
        // exception rather than an assertion message.
        boots.enchant(helper.getLevel().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(ModEnchantments.MUFFLED), 3);
        player.setItemSlot(EquipmentSlot.FEET, boots);
        // The enchantment is read back through the mod's own helper from the worn boots, not from
        // the stack.
        helper.assertTrue(ModEnchantments.level(player, EquipmentSlot.FEET, ModEnchantments.MUFFLED) == 3,
                "Muffled III must be readable");
        done(helper);
    }

    // === Advancements ========================================================================

    /** Sneaking behind an unaware mob grants "Unseen". */
    @GameTest(template = ARENA, batch = "unseen", timeoutTicks = 80)
    public static void sneakingBehindAnUnawareMobGrantsUnseen(GameTestHelper helper) {
        // Zombie faces north; the player hides south of it.
        Zombie zombie = zombie(helper, 10, 10, 180, false);
        // The player crouches 2.5 blocks south of the zombie, which faces north, so the player is
        // close behind it and out of view.
        ServerPlayer player = player(helper, 10.5, 1, 12.5, 180);
        crouch(player);
        // Fetched once before the tick loop; a null result only fails the final assertion.
        AdvancementHolder unseen = helper.getLevel().getServer().getAdvancements()
                .get(ShadowstepMod.id("unseen"));

        helper.onEachTick(() -> {
            face(zombie, 180); // keep watching north
            PlayerSenses.refreshNow(player);
        });
        // Retried each tick until the advancement is granted, while the zombie still has to be
        // UNAWARE when it is.
        helper.succeedWhen(() -> {
            helper.assertTrue(unseen != null
                    && player.getAdvancements().getOrStartProgress(unseen).isDone(),
                    "Unseen should be granted");
            helper.assertTrue(state(zombie) == AwarenessState.UNAWARE, "The zombie never noticed");
            done(helper);
        });
    }

    /** Using the Field Guide grants the root advancement. */
    @GameTest(template = ARENA, batch = "guide")
    public static void fieldGuideStartsTheAdvancementTab(GameTestHelper helper) {
        ServerPlayer player = player(helper, 10.5, 1, 10.5, 0);
        ItemStack guide = new ItemStack(ModItems.FIELD_GUIDE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, guide);
        // The result of use() is ignored; only the advancement it should grant is checked.
        guide.use(helper.getLevel(), player, InteractionHand.MAIN_HAND);

        AdvancementHolder root = helper.getLevel().getServer().getAdvancements()
                .get(ShadowstepMod.id("into_the_shadows"));
        // The null check covers an advancement that was not loaded, so the assertion reports it
        // instead of throwing.
        helper.assertTrue(root != null
                        && player.getAdvancements().getOrStartProgress(root).isDone(),
                "Root advancement must be granted");
        done(helper);
    }
}
