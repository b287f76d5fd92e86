// Stand-in for ServerStatsCounter (net.minecraft.stats.ServerStatsCounter of Minecraft 1.21.1): stat values.
package net.minecraft.stats;
import java.util.*;
import net.minecraft.world.entity.player.Player;
public class ServerStatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();
    public int getValue(Stat<?> stat) { return values.getOrDefault(stat, 0); }
    /**
     * Stored only; Minecraft also marks the stat for sending.
     */
    public void setValue(Player player, Stat<?> stat, int value) { values.put(stat, value); }
    public void increment(Player player, Stat<?> stat, int amount) { setValue(player, stat, (int) Math.min((long) getValue(stat) + amount, Integer.MAX_VALUE)); }
}
