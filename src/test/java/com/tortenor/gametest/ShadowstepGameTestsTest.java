package com.tortenor.gametest;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortenor.TestHost;

import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/** Each of the mod's GameTests, run on the stand-in game test server as the start runs them. */
class ShadowstepGameTestsTest {

    @TestFactory
    Stream<DynamicTest> gameTests() {
        MinecraftServer server = TestHost.server();
        return GameTestRunner.findTests().stream().map(test -> DynamicTest.dynamicTest(GameTestRunner.name(test), () -> {
            GameTestRunner.Result result = GameTestRunner.run(server, test);
            System.out.println(result);
            assertTrue(result.passed(), result.message());
        }));
    }
}
