// Stand-in for block read access (net.minecraft.world.level.BlockGetter of Minecraft 1.21.1): what a block sees of its world.
package net.minecraft.world.level;

public interface BlockGetter {
}
