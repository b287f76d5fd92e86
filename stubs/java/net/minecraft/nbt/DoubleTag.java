// Stand-in for an NBT double (net.minecraft.nbt.DoubleTag of Minecraft 1.21.1).
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {
	public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
	public byte getId() { return TAG_DOUBLE; }
}
