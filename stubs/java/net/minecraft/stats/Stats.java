// Stand-in for Stats (net.minecraft.stats.Stats of Minecraft 1.21.1): stat types.
package net.minecraft.stats;
import net.minecraft.resources.ResourceLocation;
public final class Stats {
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
    private Stats() {}
}
