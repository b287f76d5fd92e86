// Stand-in for AdvancementProgress (net.minecraft.advancements.AdvancementProgress of Minecraft 1.21.1): criteria met.
package net.minecraft.advancements;
import java.util.*;
public class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> done = new HashSet<>();
    public AdvancementProgress(Set<String> criteria) { this.criteria = criteria; }
    /**
     * Needs every criterion, while the game needs one from each requirement group.
     */
    public boolean isDone() { return !criteria.isEmpty() && done.containsAll(criteria); }
    public boolean isCriterionDone(String name) { return done.contains(name); }
    public boolean grantProgress(String name) { return criteria.contains(name) && done.add(name); }
}
