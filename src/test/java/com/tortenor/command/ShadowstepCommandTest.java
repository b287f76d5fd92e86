/*
 * Checks the /shadowstep status and calm commands end to end through the server's command
 * dispatcher. Each test starts from a reset host with one player at (12.5, 12.5) and two zombies
 * at 4 and 10 blocks along z, and only the nearer one is alerted to the player. The run helper
 * collects every message sent to the source, so the assertions compare the exact replies,
 * including the dispatcher's own argument errors. The state helper reads awareness without
 * attaching a new record, so null means the mob has no awareness at all.
 */
package com.tortenor.command;

import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.TestHost;
import com.tortenor.registry.ModAttachments;
import com.tortenor.senses.AwarenessState;
import com.tortenor.senses.MobSenses;
import com.tortenor.senses.data.SenseProfiles;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShadowstepCommandTest {
    ServerPlayer player;
    Zombie near, far;

    /** Runs a typed command through the server's dispatcher as s, returning what s was told. */
    static List<String> run(CommandSourceStack s, String command) {
        List<String> out = new ArrayList<>();
        // Rebuilds the source with the same position, level, permission, name and entity, but with
        // a sink that adds each message's plain text to the list.
        TestHost.server().getCommands().performPrefixedCommand(new CommandSourceStack(m -> out.add(m.getString()),
                s.position(), s.level(), s.permission(), s.name(), s.displayName(), s.server(), s.entity()), command);
        return out;
    }

    static AwarenessState state(Zombie z) {
        // Reading with getExistingDataOrNull leaves an unaware mob without a record, which is what
        // the calm assertions rely on.
        var a = z.getExistingDataOrNull(ModAttachments.AWARENESS);
        return a == null ? null : a.state();
    }

    @BeforeEach
    void scene() {
        TestHost.reset();
        player = TestHost.join(12.5, 12.5, 0);
        near = TestHost.spawn(EntityType.ZOMBIE, 12.5, 16.5, 180, false);
        far = TestHost.spawn(EntityType.ZOMBIE, 12.5, 22.5, 180, false);
        // Only the near zombie is alerted, so status has exactly one aware mob to report.
        MobSenses.alert(TestHost.level(), near, SenseProfiles.INSTANCE.get(near), player, false);
    }

    @Test
    void statusReportsThePlayerAndTheMobsAwareOfThem() {
        List<String> out = run(player.createCommandSourceStack(), "/shadowstep status");
        assertEquals(2, out.size(), out.toString());
        // Visibility, noise and trail length depend on tick state, so only their shape is matched.
        // The count of 1 leaves out the unalerted far zombie.
        assertTrue(out.get(0).matches("Visibility \\d{1,2}%, noise \\d+%, scent trail \\d+ nodes, 1 mobs aware of you"), out.get(0));
        assertEquals("Zombie: ALERT, awareness 100/100, 4 blocks away", out.get(1));
        // The console source has no player entity, so status refuses instead of reporting.
        assertEquals(List.of("A player is required to run this command here"),
                run(TestHost.server().createCommandSourceStack(), "/shadowstep status"));
    }

    @Test
    void calmQuietsAwareMobsInTheRadiusOnly() {
        // Far is 10 blocks away, so this places an aware mob just outside the radius of 5.
        MobSenses.alert(TestHost.level(), far, SenseProfiles.INSTANCE.get(far), player, false);
        // This zombie is 2 blocks away, inside the radius, but it is never alerted, so it must not
        // be counted.
        Zombie unaware = TestHost.spawn(EntityType.ZOMBIE, 10.5, 12.5, 90, false);
        // Opping the player lets the calm subcommand accept this source.
        TestHost.server().getPlayerList().op(player.getGameProfile());
        // Only near, at 4 blocks, is both aware and within 5, so exactly one mob is calmed.
        assertEquals(List.of("Calmed 1 mobs"), run(player.createCommandSourceStack(), "/shadowstep calm 5"));
        assertNull(state(near));
        // Calming also clears the vanilla attack target as well as the awareness record.
        assertNull(near.getTarget());
        assertEquals(AwarenessState.ALERT, state(far));
        assertNull(state(unaware));
    }

    @Test
    void calmRefusesLowPermissionAndRadiusOutOfRange() {
        CommandSourceStack console = TestHost.server().createCommandSourceStack();
        // The un-opped player cannot use calm, so the dispatcher rejects the input as an incorrect
        // argument.
        assertTrue(run(player.createCommandSourceStack(), "/shadowstep calm").get(0).startsWith("Incorrect argument for command"));
        // The radius must lie in 1..256, and the values just outside each edge are rejected before
        // the command body runs.
        assertTrue(run(console, "/shadowstep calm 0").get(0).startsWith("Integer must not be less than 1, found 0"));
        assertTrue(run(console, "/shadowstep calm 257").get(0).startsWith("Integer must not be more than 256, found 257"));
        assertEquals(AwarenessState.ALERT, state(near));
        // With no radius given, calm still reaches near at 4 blocks.
        assertEquals(List.of("Calmed 1 mobs"), run(console, "/shadowstep calm"));
        assertNull(state(near));
    }
}
