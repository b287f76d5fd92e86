// Stand-in for prioritised goal entry (net.minecraft.world.entity.ai.goal.WrappedGoal of Minecraft 1.21.1): running state and priority.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    public boolean canBeReplacedBy(WrappedGoal other) { return isInterruptable() && other.priority < priority; }
    @Override public boolean canUse() { return goal.canUse(); }
    @Override public boolean canContinueToUse() { return goal.canContinueToUse(); }
    @Override public boolean isInterruptable() { return goal.isInterruptable(); }
    @Override public void start() { if (!isRunning) { isRunning = true; goal.start(); } }
    @Override public void stop() { if (isRunning) { isRunning = false; goal.stop(); } }
    @Override public void tick() { goal.tick(); }
    /**
     * Unlike the real wrapper, requiresUpdateEveryTick and setFlags are not passed on to the
     * wrapped goal here.
     */
    @Override public EnumSet<Flag> getFlags() { return goal.getFlags(); }
    public boolean isRunning() { return isRunning; }
    public Goal getGoal() { return goal; }
}
