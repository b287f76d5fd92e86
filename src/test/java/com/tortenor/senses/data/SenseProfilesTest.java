/*
 * Checks how SenseProfiles picks a profile for a mob, using a server and overworld taken once from
 * TestHost. Each test hands profile JSON straight to SenseProfiles.INSTANCE.apply and then looks
 * up a newly created mob of a given type. After every test the data pack's tags and profiles are
 * loaded again, so one test's tag changes and fed-in profiles do not reach the next. The cases
 * cover which entry wins when ids, #tag entries and ignores_senses overlap, a file that must be
 * skipped, the DEFAULT fallback, and a cached answer that lasts until a tags-updated event.
 */
package com.tortenor.senses.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tortenor.ShadowstepMod;
import com.tortenor.TestHost;

import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SenseProfilesTest {
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        server = TestHost.server();
        level = server.overworld();
    }

    /** Puts the data pack's tags and profiles back after a test fed its own. */
    @AfterEach
    void reloadDataPack() {
        // Tags are bound again before the profiles reload because a test below empties the
        // entity-type tag bindings.
        ReloadableResourceManager data = new ReloadableResourceManager("data");
        TagLoader.loadAndBind(server.registryAccess(), data);
        SenseProfiles.INSTANCE.reload(data);
    }

    static SenseProfile profile(EntityType<? extends Mob> type) {
        // Each call creates a new mob of the type in the test level and asks for its profile,
        // which may be null.
        return SenseProfiles.INSTANCE.get(type.create(level));
    }

    static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    @Test
    void resolutionOrderAndBadFiles() {
        // The zombie is named here by id and is also a perceptive member, so its sight must be 2
        // from the ids file, not 3 from the tags file; the bad file's fov of 999 must drop the
        // whole file.
        SenseProfiles.INSTANCE.apply(Map.of(
                ShadowstepMod.id("bad"), json("{\"entities\": [\"minecraft:cow\"], \"fov\": 999}"),
                ShadowstepMod.id("ids"), json("{\"entities\": [\"minecraft:zombie\", \"minecraft:enderman\"], \"sight\": 2}"),
                ShadowstepMod.id("tags"), json("{\"entities\": [\"#shadowstep:perceptive\"], \"sight\": 3}")), null, null);
        assertEquals(2F, profile(EntityType.ZOMBIE).sight(), "an id wins over a tag");
        assertNull(profile(EntityType.ENDERMAN), "ignores_senses wins over an id");
        assertEquals(3F, profile(EntityType.SKELETON).sight(), "a #tag entry applies to its members");
        assertNull(profile(EntityType.COW), "the bad file is skipped");

        // With every profile gone, a skeleton still in the perceptive tag is expected to get
        // SenseProfile.DEFAULT rather than null.
        SenseProfiles.INSTANCE.apply(Map.of(), null, null);
        assertSame(SenseProfile.DEFAULT, profile(EntityType.SKELETON), "perceptive without a profile");
    }

    @Test
    void cacheIsClearedWhenTagsUpdate() {
        // This first lookup caches DEFAULT for the zombie.
        SenseProfiles.INSTANCE.apply(Map.of(), null, null);
        assertSame(SenseProfile.DEFAULT, profile(EntityType.ZOMBIE));
        // The zombie leaves every tag; the cached answer stands until the tags-updated event.
        ((MappedRegistry<EntityType<?>>) BuiltInRegistries.ENTITY_TYPE).bindTags(Map.of());
        assertSame(SenseProfile.DEFAULT, profile(EntityType.ZOMBIE));
        // The event clears the cache, so the next lookup finds the zombie in no tag and gets null.
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(server.registryAccess(), false, false));
        assertNull(profile(EntityType.ZOMBIE));
    }
}
