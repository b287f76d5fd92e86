// Stand-in for an NBT float (net.minecraft.nbt.FloatTag of Minecraft 1.21.1).
package net.minecraft.nbt;

public record FloatTag(float value) implements Tag {
	public static FloatTag valueOf(float value) { return new FloatTag(value); }
	public byte getId() { return TAG_FLOAT; }
}
