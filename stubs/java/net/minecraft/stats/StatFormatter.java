// Stand-in for StatFormatter (net.minecraft.stats.StatFormatter of Minecraft 1.21.1): value format.
package net.minecraft.stats;
public interface StatFormatter {
    StatFormatter DEFAULT = value -> String.format(java.util.Locale.ROOT, "%,d", value);
    String format(int value);
}
