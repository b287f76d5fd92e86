/*
 * Checks the server config's file round trip. A missing file is written out with defaults and
 * comments. Values out of range or of the wrong type are put back to their defaults and rewritten
 * to the file. Valid edits are read back as written.
 */
package com.tortenor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShadowstepConfigTest {
    @TempDir Path dir;

    @Test
    void missingFileIsWrittenThenEditedValuesAreCheckedAndRead() throws Exception {
        TestHost.server();
        Path file = dir.resolve("shadowstep-server.toml");
        var server = ShadowstepConfig.SERVER;
        try {
            ShadowstepConfig.SERVER_SPEC.load(file);
            String text = Files.readString(file);
            // The default file carries each value's comment and range line above it, tab-indented
            // inside its section.
            assertTrue(text.contains("#How long a mob that lost you keeps searching before giving up.\n\t#Range: 3 ~ 300\n\tsearchSeconds = 20"), text);
            // 500 is above the 300 cap and "sharp" is not a number, so both fall back to their
            // defaults; 30.0 is accepted as written.
            Files.writeString(file, text.replace("searchSeconds = 20", "searchSeconds = 500")
                    .replace("sightMultiplier = 1.0", "sightMultiplier = \"sharp\"").replace("allyCallRadius = 12.0", "allyCallRadius = 30.0"));
            ShadowstepConfig.SERVER_SPEC.load(file);
            assertEquals(20, server.searchSeconds.get());
            assertEquals(1.0, server.sightMultiplier.get());
            assertEquals(30.0, server.allyCallRadius.get());
            assertTrue(Files.readString(file).contains("searchSeconds = 20"));
            Files.writeString(file, Files.readString(file).replace("searchSeconds = 20", "searchSeconds = 7"));
            ShadowstepConfig.SERVER_SPEC.load(file);
            assertEquals(7, server.searchSeconds.get());
        } finally {
            // Reloads the run directory's config so later tests in the same JVM see the usual
            // values again.
            ShadowstepConfig.SERVER_SPEC.load(Path.of("run", "config", "shadowstep-server.toml"));
        }
    }
}
