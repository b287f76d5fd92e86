// Stand-in for GameTestHelper (net.minecraft.gametest.framework.GameTestHelper of Minecraft 1.21.1): test area, schedule, asserts.
package net.minecraft.gametest.framework;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;
public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private final int timeoutTicks;
    private final List<Object[]> scheduled = new ArrayList<>(); // {Long tick (-1: every tick), Runnable}
    private final List<Runnable> conditions = new ArrayList<>();
    private long tick;
    boolean done;
    String failure, pending;
    GameTestHelper(ServerLevel level, BlockPos origin, int timeoutTicks) { this.level = level; this.origin = origin; this.timeoutTicks = timeoutTicks; }
    public ServerLevel getLevel() { return level; }
    /**
     * A plain offset from the runner's fixed origin in this stub, while Minecraft also applies the
     * test structure's rotation.
     */
    public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative); }
    public Vec3 absoluteVec(Vec3 relative) { return relative.add(origin.getX(), origin.getY(), origin.getZ()); }
    public <E extends Entity> E spawn(EntityType<E> type, BlockPos pos) {
        E entity = type.create(level);
        if (entity instanceof Mob mob) mob.setPersistenceRequired();
        Vec3 at = absoluteVec(Vec3.atBottomCenterOf(pos));
        entity.moveTo(at.x, at.y, at.z, entity.getYRot(), entity.getXRot());
        level.addFreshEntity(entity);
        return entity;
    }
    public void setBlock(BlockPos pos, Block block) { setBlock(pos, block.defaultBlockState()); }
    public void setBlock(BlockPos pos, BlockState state) { level.setBlock(absolutePos(pos), state, Block.UPDATE_ALL); }
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(absolutePos(pos)); }
    public void assertTrue(boolean condition, String message) { if (!condition) throw new GameTestAssertException(message); }
    public void assertFalse(boolean condition, String message) { assertTrue(!condition, message); }
    public <T extends Comparable<T>> void assertBlockProperty(BlockPos pos, Property<T> property, T value) {
        T actual = getBlockState(pos).getValue(property);
        assertTrue(actual.equals(value), "Expected property " + property + " to be " + value + ", is " + actual + " at " + pos);
    }
    public void succeed() { done = true; }
    /** Retried each tick until it runs without an assertion failure; then the test succeeds. */
    public void succeedWhen(Runnable condition) { conditions.add(condition); }
    public void runAtTickTime(long tickTime, Runnable task) { scheduled.add(new Object[] {tickTime, task}); }
    public void runAfterDelay(long delay, Runnable task) { runAtTickTime(tick + delay, task); }
    public void onEachTick(Runnable task) { runAtTickTime(-1, task); }
    void failWith(Throwable t) {
        if (!done) failure = t instanceof GameTestAssertException ? t.getMessage() : t.toString();
        done = true;
    }
    void tick() {
        tick++;
        try {
            for (Object[] s : List.copyOf(scheduled)) {
                long at = (Long) s[0];
                if (done || at > tick) continue;
                if (at >= 0) scheduled.remove(s);
                ((Runnable) s[1]).run();
            }
            for (Runnable c : List.copyOf(conditions)) {
                if (done) break;
                try {
                    c.run();
                    succeed();
                } catch (GameTestAssertException e) {
                    pending = e.getMessage();
                }
            }
        } catch (Throwable t) {
            failWith(t);
        }
        if (tick > timeoutTicks) failWith(new GameTestAssertException(pending != null ? pending : "Didn't succeed or fail within " + timeoutTicks + " ticks"));
    }
}
