// Stand-in for Stat (net.minecraft.stats.Stat of Minecraft 1.21.1): one stat.
package net.minecraft.stats;
public class Stat<T> {
    private final T value;
    private final StatFormatter formatter;
    Stat(T value, StatFormatter formatter) { this.value = value; this.formatter = formatter; }
    public T getValue() { return value; }
    public String format(int amount) { return formatter.format(amount); }
    @Override public String toString() { return "Stat{" + value + "}"; }
}
