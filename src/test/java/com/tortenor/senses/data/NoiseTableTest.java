/*
 * Checks the noise radius table that is loaded from the data pack, and how it handles a bad file.
 * After each test the table is reloaded from the "data" resources, so the JSON applied by hand
 * does not reach later tests.
 */
package com.tortenor.senses.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.tortenor.ShadowstepConfig;
import com.tortenor.ShadowstepMod;
import com.tortenor.TestHost;

import java.util.Map;

import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.level.gameevent.GameEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NoiseTableTest {

    @BeforeAll
    static void start() {
        // Starting the host once loads the registries and data before any test reads the table.
        TestHost.server();
    }

    @AfterEach
    void reloadDataPack() {
        NoiseTable.INSTANCE.reload(new ReloadableResourceManager("data"));
    }

    @Test
    void radiiLoadFromTheDataPack() {
        assertTrue(NoiseTable.INSTANCE.radius(GameEvent.STEP) > 0);
        // Breaking a block must reach farther than a step.
        assertTrue(NoiseTable.INSTANCE.radius(GameEvent.BLOCK_DESTROY) > NoiseTable.INSTANCE.radius(GameEvent.STEP));
    }

    @Test
    void badFileKeepsTheOthersAndUnknownEventsTakeTheConfigRadius() {
        // The good file sets the step radius to 7. The bad file's values is a number rather than
        // an object, so it is dropped while the good one is kept.
        NoiseTable.INSTANCE.apply(Map.of(
                ShadowstepMod.id("good"), JsonParser.parseString("{\"values\": {\"minecraft:step\": 7}}"),
                ShadowstepMod.id("bad"), JsonParser.parseString("{\"values\": 3}")), null, null);
        assertEquals(7F, NoiseTable.INSTANCE.radius(GameEvent.STEP));
        // HIT_GROUND is in neither file, so it falls back to the configured unknownEventRadius.
        assertEquals(ShadowstepConfig.SERVER.unknownEventRadius.get().floatValue(),
                NoiseTable.INSTANCE.radius(GameEvent.HIT_GROUND));
    }
}
