/*
 * Drives a real client frame by frame against the shared test server to check the mod's client
 * side: awareness entries and their stings, indicator bars over mobs, the stealth HUD, lens cones,
 * noise rings and smoke puffs, tooltips and the field guide. Each test starts a session with join,
 * advances with TestHost.tick and Main.frame, then inspects what was recorded: render-buffer
 * batches, GuiGraphics draw calls and played sounds. Config values a test changes are put back in
 * finally blocks, since one host serves the whole JVM.
 */
package com.tortenor.client;

import static com.tortenor.senses.AwarenessState.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.ShadowstepConfig;
import com.tortenor.ShadowstepConfig.IndicatorMode;
import com.tortenor.TestHost;
import com.tortenor.client.particle.*;
import com.tortenor.network.*;
import com.tortenor.registry.*;
import com.tortenor.senses.*;
import com.tortenor.senses.data.SenseProfiles;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientTest {
    /**
     * Shared by every test and replaced by each join.
     */
    static Minecraft mc;
    static ServerPlayer me;

    /** A new session: the local player at (12, 12) facing +z. */
    static void join() {
        // Posting logout first drops client state left by an earlier test before the area is
        // reset.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        TestHost.reset();
        Main.join(me = TestHost.join(12, 12, 0));
        mc = Minecraft.getInstance();
        // Clears older sounds so sounds() lists only this test's.
        mc.getSoundManager().played.clear();
    }

    /**
     * One server tick plus one frame per step, recursing until ticks is used up and returning the
     * last frame; run(0) still does one step.
     */
    static GuiGraphics run(int ticks) {
        TestHost.tick(1);
        GuiGraphics g = Main.frame();
        return ticks > 1 ? run(ticks - 1) : g;
    }

    /**
     * Four vertices per quad, summed over every batch whose render type name contains the text;
     * for example, 8 vertices count as 2.
     */
    static int quads(String type) {
        return mc.renderBuffers().bufferSource().drawn.stream().filter(b -> b.type().toString().contains(type))
                .mapToInt(b -> b.vertices().size() / 4).sum();
    }

    static List<String> drawn(GuiGraphics g, String section) {
        return g.drawn.stream().filter(d -> d.section().contains(section)).map(d -> d.kind() + " " + d.what()).toList();
    }

    static List<String> sounds() {
        return mc.getSoundManager().played.stream().map(s -> s.sound().getLocation().getPath()).toList();
    }

    static Mob zombie(double x, double z) {
        return TestHost.spawn(EntityType.ZOMBIE, x, z, 180, false);
    }

    /**
     * Raises the mob straight to alert against the player, with the mob's own sense profile.
     */
    static void alert(Mob mob, ServerPlayer player) {
        MobSenses.alert(TestHost.level(), mob, SenseProfiles.INSTANCE.get(mob), player, false);
    }

    /**
     * Feeds the client a payload directly, without the network; the level byte is always 50, and
     * focus is the local player's id or -1.
     */
    static void accept(Mob mob, AwarenessState state, int focus) {
        ClientAwareness.accept(new AwarenessPayload(mob.getId(), (byte) state.ordinal(), (byte) 50, focus));
    }

    @Test
    void awarenessEntriesStingEaseFadeAndClearOnLogout() {
        join();
        Mob z = zombie(12, 18), z2 = zombie(14, 18);
        Main.frame();
        MobSenses.hear(TestHost.level(), z, SenseProfiles.INSTANCE.get(z), me.position(), 40, me, null);
        Main.frame();
        ClientAwareness.Entry e = ClientAwareness.entries().get(z.getId());
        assertEquals(SUSPICIOUS, e.state);
        var volume = ShadowstepConfig.CLIENT.alertSoundVolume;
        double was = volume.get();
        // The first sting plays at the configured alert volume.
        assertEquals((float) was, mc.getSoundManager().played.get(0).volume());
        // Resetting the shown level shows the easing: one 0.1 frame moves it only part of the way,
        // to between 20 and 30.
        e.shownLevel = 0;
        ClientAwareness.frame(0.1f);
        assertTrue(e.shownLevel > 20 && e.shownLevel < 30);
        alert(z, me);
        MobSenses.calm(TestHost.level(), z);
        Main.frame();
        assertEquals(UNAWARE, e.state);
        // Moves calmedAt back past FADE_MS so the next frame drops the entry.
        e.calmedAt -= ClientAwareness.FADE_MS + 1;
        ClientAwareness.frame(0);
        assertFalse(ClientAwareness.entries().containsKey(z.getId()), "faded");
        int self = me.getId();
        // Together with z's two stings, these accepts may add only one suspicious and one lost
        // sting. Pushing lastSting 3000 ms back lifts z2's sting rate limit, and the zero-volume
        // ALERT must stay silent.
        accept(z2, SUSPICIOUS, self);
        accept(z2, SEARCHING, self);
        accept(z2, UNAWARE, self);
        ClientAwareness.entries().get(z2.getId()).lastSting -= 3000;
        accept(z2, SEARCHING, self);
        accept(z2, UNAWARE, self);
        accept(z2, ALERT, -1);
        accept(z2, UNAWARE, self);
        try {
            volume.set(0.0);
            accept(z2, ALERT, self);
        } finally {
            volume.set(was);
        }
        assertEquals(List.of("mob.suspicious", "mob.alert", "mob.suspicious", "mob.lost"), sounds());
        // Logging out empties the awareness table.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertTrue(ClientAwareness.entries().isEmpty());
    }

    @Test
    void lostStingWhenASearchForThisPlayerIsGivenUp() {
        join();
        ServerPlayer other = TestHost.join(4, 12, 0);
        var search = ShadowstepConfig.SERVER.searchSeconds;
        int was = search.get();
        try {
            // A 3-second search ends well inside the 80 ticks below.
            search.set(3);
            Mob mine = zombie(12, 18), theirs = zombie(4, 18);
            run(1);
            alert(mine, me);
            alert(theirs, other);
            run(1);
            // Lifts the sting rate limit on both entries so a lost sting is not held back.
            ClientAwareness.entries().values().forEach(e -> e.lastSting -= 3000);
            // In creative mode both players are lost to their mobs, which then search and give up.
            me.setGameMode(GameType.CREATIVE);
            other.setGameMode(GameType.CREATIVE);
            run(80);
        } finally {
            search.set(was);
        }
        // Only the mob that was after this player stings; the other player's mob gives up
        // silently.
        assertEquals(List.of("mob.alert", "mob.lost"), sounds());
    }

    @Test
    void indicatorBarsFollowTheModeDimOthersMobsAndBob() throws InterruptedException {
        join();
        ServerPlayer other = TestHost.join(4, 12, 0);
        Mob mine = zombie(12, 18), theirs = zombie(6, 18);
        Main.frame();
        alert(mine, me);
        alert(theirs, other);
        Main.frame();
        // Two alerted mobs give 8 quads, 4 per bar; MINE_ONLY keeps only this player's 4.
        assertEquals(8, quads("indicators"));
        // The top byte of each vertex colour is its alpha; the batch must hold exactly these four
        // distinct alphas.
        assertEquals(List.of(70, 127, 140, 255), mc.renderBuffers().bufferSource().drawn.get(0).vertices().stream()
                .map(v -> v.color() >>> 24).distinct().sorted().toList());
        var mode = ShadowstepConfig.CLIENT.indicators;
        IndicatorMode was = mode.get();
        try {
            mode.set(IndicatorMode.MINE_ONLY);
            Main.frame();
            assertEquals(4, quads("indicators"));
            mode.set(IndicatorMode.OFF);
            Main.frame();
            assertEquals(0, quads("indicators"));
        } finally {
            mode.set(was);
        }
        // Hidden GUI draws no bars, even for the frame rendered while it is hidden.
        mc.options.hideGui = true;
        Main.frame();
        mc.options.hideGui = false;
        assertEquals(0, quads("indicators"));
        // The bob follows wall-clock time, so real sleeps are needed for the bar to move between
        // frames.
        Thread.sleep(300);
        float y = bar();
        Thread.sleep(150);
        assertNotEquals(y, bar(), "bob");
    }

    /**
     * The y of the first vertex of the first batch stands in for the bar's height.
     */
    static float bar() {
        Main.frame();
        return mc.renderBuffers().bufferSource().drawn.get(0).vertices().get(0).y();
    }

    @Test
    void hudEyeNoiseLadderAndChevronsFromSyncedData() throws InterruptedException {
        join();
        Mob ahead = zombie(12, 20), behind = zombie(12, 4);
        alert(ahead, me);
        alert(behind, me);
        // The first frame, before any tick has synced HUD data, draws nothing.
        assertEquals(List.of(), drawn(Main.frame(), "shadowstep"));
        GuiGraphics g = run(5);
        assertEquals(6, drawn(g, "stealth_meters").size());
        var chevrons = g.drawn.stream().filter(d -> d.section().contains("chevrons")).toList();
        // Only the mob behind gets a chevron; the one ahead, in view, does not.
        assertEquals(1, chevrons.size());
        // A y above 160 puts the chevron low on screen, where the behind direction is shown.
        assertTrue(chevrons.get(0).y() > 160, "behind");
        Set<Integer> alphas = new HashSet<>();
        // Sampling alphas across real sleeps catches the alert pulse changing.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(150);
            Main.frame().drawn.stream().filter(d -> d.section().contains("chevrons")).forEach(d -> alphas.add(d.color() >>> 24));
        }
        assertTrue(alphas.size() > 1, "ALERT pulse");
        StealthHud.accept(new StealthHudPayload((short) 90, (byte) 60, false));
        // Counts the fills not drawn in the background colour 0x60202020.
        assertEquals(3, Main.frame().drawn.stream().filter(d -> d.kind().equals("fill") && d.color() != 0x60202020).count());
        Thread.sleep(260);
        // After 260 ms the first meter has switched to the sprite at u 32; each later payload
        // changes it again.
        assertTrue(drawn(Main.frame(), "stealth_meters").get(0).endsWith("uv 32,0"));
        StealthHud.accept(new StealthHudPayload((short) 90, (byte) 0, true));
        assertTrue(drawn(Main.frame(), "stealth_meters").get(0).endsWith("uv 48,0"));
        StealthHud.accept(new StealthHudPayload((short) 5, (byte) 0, false));
        Thread.sleep(260);
        assertTrue(drawn(Main.frame(), "stealth_meters").get(0).endsWith("uv 0,0"));
        // Creative mode and hidden GUI each suppress the whole HUD.
        me.setGameMode(GameType.CREATIVE);
        assertEquals(List.of(), drawn(Main.frame(), "shadowstep"));
        me.setGameMode(GameType.SURVIVAL);
        mc.options.hideGui = true;
        assertEquals(List.of(), drawn(Main.frame(), "shadowstep"));
        mc.options.hideGui = false;
    }

    @Test
    void lensConesWhileHeldAndFresh() throws InterruptedException {
        join();
        zombie(12, 18);
        ItemStack lens = new ItemStack(ModItems.STALKERS_LENS.get());
        me.setItemInHand(MAIN_HAND, lens);
        run(10);
        // One zombie in view gives 82 overlay quads of lens cone while the lens is held.
        assertEquals(82, quads("overlay"));
        me.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
        Main.frame();
        // Dropping the lens clears the cones on the very next frame.
        assertEquals(0, quads("overlay"));
        // After 1250 ms with no tick, the last lens data counts as stale, so holding the lens
        // again draws nothing.
        Thread.sleep(1250);
        me.setItemInHand(MAIN_HAND, lens);
        Main.frame();
        assertEquals(0, quads("overlay"), "stale");
    }

    @Test
    void noiseRingsFiveTicksApartAndSmokePuffs() {
        join();
        Noises.emitDecoy(TestHost.level(), new Vec3(12, 2, 16), 8, null);
        Main.frame();
        // The decoy's first ring is 2 particle quads; a second ring joins only on the fifth tick.
        assertEquals(2, quads("particle"));
        run(4);
        assertEquals(2, quads("particle"));
        run(1);
        assertEquals(4, quads("particle"));
        Entity cloud = ModEntities.SMOKE_CLOUD.get().create(TestHost.level());
        cloud.moveTo(12, 2, 16, 0, 0);
        TestHost.level().addFreshEntity(cloud);
        run(2);
        // A fresh smoke cloud spawns puffs within two ticks.
        assertTrue(mc.particleEngine.particles.stream().filter(p -> p instanceof SmokePuffParticle).count() > 0);
    }

    @Test
    void everyItemTooltipShowsItsDescAndHint() {
        TestHost.server();
        Language lang = Language.getInstance();
        List<Item> items = BuiltInRegistries.ITEM.stream().filter(i -> i.getDescriptionId().contains(".shadowstep.")).toList();
        // Items are found by the shadowstep part of their description id.
        assertEquals(9, items.size());
        for (Item item : items) {
            String key = item.getDescriptionId();
            List<Component> lines = new ArrayList<>();
            item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
            String desc = lang.getOrDefault(key + ".desc"), hint = lang.getOrDefault(key + ".hint");
            // getOrDefault returns the key itself when it is missing, so a text starting with the
            // key means the lang entry is absent.
            assertFalse(desc.startsWith(key) || hint.startsWith(key), "lang keys of " + key);
            assertEquals(List.of(desc, hint), lines.stream().map(Component::getString).toList());
        }
    }

    static String page(GuiGraphics g) {
        // Keeps only the page counter and page_ button textures, trimmed to values such as
        // forward, backward, "2 / 10".
        return drawn(g, "screen").stream().filter(w -> w.matches(".*( / 10|page_).*")).map(w -> w.replaceAll(".*page_|.png.*|text ", "")).toList().toString();
    }

    @Test
    void fieldGuideOpensOnUseAndTurnsPages() {
        join();
        me.setItemInHand(MAIN_HAND, new ItemStack(ModItems.FIELD_GUIDE.get()));
        Main.frame();
        // Using the guide on the client opens its screen.
        mc.player.getMainHandItem().use(mc.level, mc.player, MAIN_HAND);
        assertEquals("[forward, \"1 / 10\"]", page(Main.frame()));
        mc.screen.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        assertEquals("[forward, backward, \"2 / 10\"]", page(Main.frame()));
        // Nine PAGE_DOWN presses from page 2 stop at 10, and the forward arrow disappears there.
        for (int i = 0; i < 9; i++) mc.screen.keyPressed(GLFW.GLFW_KEY_PAGE_DOWN, 0, 0);
        assertEquals("[backward, \"10 / 10\"]", page(Main.frame()));
        mc.screen.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        mc.screen.keyPressed(GLFW.GLFW_KEY_PAGE_UP, 0, 0);
        // From 10, LEFT and PAGE_UP reach 8, so this click on the backward arrow lands on 7.
        mc.screen.mouseClicked(110, 208, 0);
        assertEquals("[forward, backward, \"7 / 10\"]", page(Main.frame()));
        assertEquals(13, sounds().stream().filter(s -> s.equals("item.book.page_turn")).count());
        // A click at this spot closes the screen.
        mc.screen.mouseClicked(213, 240, 0);
        assertNull(mc.screen);
    }
}
