// Stand-in for PlayerAdvancements (net.minecraft.server.PlayerAdvancements of Minecraft 1.21.1): player progress.
package net.minecraft.server;
import java.util.*;
import net.minecraft.advancements.*;
/**
 * Holds progress in memory only; Minecraft also saves it.
 */
public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();
    public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
        return progress.computeIfAbsent(holder, h -> new AdvancementProgress(h.value().criteria().keySet()));
    }
    public boolean award(AdvancementHolder holder, String criterion) { return getOrStartProgress(holder).grantProgress(criterion); }
}
