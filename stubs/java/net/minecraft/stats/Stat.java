// Stand-in for Stat (net.minecraft.stats.Stat of Minecraft 1.21.1): one stat.
package net.minecraft.stats;
public class Stat<T> {
    private final T value;
    Stat(T value, StatFormatter formatter) { this.value = value; }
    @Override public String toString() { return "Stat{" + value + "}"; }
}
