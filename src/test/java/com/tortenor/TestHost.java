package com.tortenor;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;

/** One host per test JVM: the mod loads once, as the launcher loads it (client dist, so both entry points run). */
public final class TestHost {
    private static MinecraftServer server;

    private TestHost() {}

    public static synchronized MinecraftServer server() {
        if (server == null) server = Main.startServer(Dist.CLIENT);
        return server;
    }
}
