// Stand-in for goal selector (net.minecraft.world.entity.ai.goal.GoalSelector of Minecraft 1.21.1): priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void removeAllGoals(Predicate<Goal> filter) {
        availableGoals.removeIf(g -> { if (!filter.test(g.getGoal())) return false; g.stop(); return true; });
        lockedFlags.values().removeIf(g -> !availableGoals.contains(g));
    }
    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }

    /**
     * No disabled flags here, and every running goal ticks on each call; real goals not needing
     * per-tick updates tick only every other tick.
     */
    public void tick() {
        List<WrappedGoal> goals = List.copyOf(availableGoals);
        for (WrappedGoal g : goals) if (g.isRunning() && !g.canContinueToUse()) g.stop();
        lockedFlags.values().removeIf(g -> !g.isRunning());
        for (WrappedGoal g : goals) {
            if (g.isRunning() || !g.getFlags().stream().allMatch(f -> !lockedFlags.containsKey(f) || lockedFlags.get(f).canBeReplacedBy(g)) || !g.canUse()) continue;
            for (Goal.Flag f : g.getFlags()) {
                WrappedGoal old = lockedFlags.put(f, g);
                if (old != null && old != g) old.stop();
            }
            g.start();
        }
        for (WrappedGoal g : goals) if (g.isRunning()) g.tick();
    }
}
