// Stand-in for TooltipFlag (net.minecraft.world.item.TooltipFlag of Minecraft 1.21.1): tooltip mode.
package net.minecraft.world.item;
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    boolean isAdvanced();
}
