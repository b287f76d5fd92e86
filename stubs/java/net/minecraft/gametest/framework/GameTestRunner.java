// Stand-in for GameTestRunner (net.minecraft.gametest.framework.GameTestRunner of Minecraft 1.21.1): finds and runs the tests.
package net.minecraft.gametest.framework;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.gametest.GameTestHolder;
public final class GameTestRunner {
    private static final int SIZE = 24, HEIGHT = 12; // test area: stone floor at relative y 1, air above, no light
    private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    public record Result(String name, boolean passed, String message) {
        @Override public String toString() { return (passed ? "PASS " : "FAIL ") + name + (passed ? "" : ": " + message); }
    }
    /** In the class roots holding META-INF/neoforge.mods.toml. */
    public static List<Method> findTests() {
        List<Method> tests = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                Path root = Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                        if (!new String(Files.readAllBytes(p), "ISO-8859-1").contains("neoforge/gametest/GameTestHolder;")) continue;
                        String c = root.relativize(p).toString().replace('\\', '.').replace('/', '.');
                        Class<?> type = Class.forName(c.substring(0, c.length() - 6), false, loader);
                        if (type.isAnnotationPresent(GameTestHolder.class)) for (Method m : type.getDeclaredMethods())
                            if (m.isAnnotationPresent(GameTest.class) && Modifier.isStatic(m.getModifiers())) tests.add(m);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not scan for game tests", e);
        }
        tests.sort(Comparator.comparing(GameTestRunner::name));
        return tests;
    }
    public static String name(Method m) { return (m.getDeclaringClass().getSimpleName() + "." + m.getName()).toLowerCase(Locale.ROOT); }
    public static Result run(MinecraftServer server, String name) {
        for (Method m : findTests()) if (name(m).equalsIgnoreCase(name) || m.getName().equalsIgnoreCase(name)) return run(server, m);
        throw new IllegalArgumentException("No game test named " + name);
    }
    public static List<Result> runAll(MinecraftServer server) {
        List<Result> results = new ArrayList<>();
        for (Method m : findTests()) {
            results.add(run(server, m));
            System.out.println(results.get(results.size() - 1));
        }
        long passed = results.stream().filter(Result::passed).count();
        System.out.println(passed + " passed, " + (results.size() - passed) + " failed");
        return results;
    }
    /** Fresh area, method at tick 0, then server ticks until it succeeds, fails or times out. */
    public static Result run(MinecraftServer server, Method test) {
        ServerLevel level = server.overworld();
        // The template named in @GameTest is ignored here, and every test starts on the flat stone
        // area that clear builds, while Minecraft places the test's structure.
        GameTestHelper helper = new GameTestHelper(level, ORIGIN, test.getAnnotation(GameTest.class).timeoutTicks());
        clear(server, level);
        try {
            // Tests run one after another on the same area at a fixed origin, while Minecraft lays
            // out a batch side by side, each test in its own area.
            test.invoke(null, helper);
            while (!helper.done) {
                server.tickServer();
                helper.tick();
            }
        } catch (InvocationTargetException e) {
            helper.failWith(e.getCause());
        } catch (Exception e) {
            helper.failWith(e);
        } finally {
            afterBatch(test, level);
            clear(server, level);
        }
        return new Result(name(test), helper.failure == null, helper.failure);
    }
    /** Each test runs as a batch of its own: its batch's @AfterBatch methods run after it, passed or failed. */
    private static void afterBatch(Method test, ServerLevel level) {
        String batch = test.getAnnotation(GameTest.class).batch();
        for (Method m : test.getDeclaringClass().getDeclaredMethods()) {
            AfterBatch after = m.getAnnotation(AfterBatch.class);
            if (after == null || !after.batch().equals(batch)) continue;
            try {
                m.invoke(null, level);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("After batch " + batch + " failed", e);
            }
        }
    }
    public static void clear(MinecraftServer server, ServerLevel level) {
        List.copyOf(server.getPlayerList().getPlayers()).forEach(server.getPlayerList()::remove);
        List<Entity> entities = new ArrayList<>();
        level.getAllEntities().forEach(entities::add);
        entities.forEach(Entity::discard);
        for (int x = -2; x < SIZE + 2; x++) for (int y = 0; y < HEIGHT; y++) for (int z = -2; z < SIZE + 2; z++) {
            Block want = y == 1 && x >= 0 && x < SIZE && z >= 0 && z < SIZE ? Blocks.STONE : Blocks.AIR;
            BlockPos pos = ORIGIN.offset(x, y, z);
            if (!level.getBlockState(pos).is(want)) level.setBlock(pos, want.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
    }
}
