// Stand-in for an NBT list (net.minecraft.nbt.ListTag of Minecraft 1.21.1): ordered tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
	public byte getId() { return TAG_LIST; }
	byte elementType() { return isEmpty() ? 0 : get(0).getId(); }
	public double getDouble(int i) { return i < size() && get(i) instanceof DoubleTag d ? d.value() : 0; }
	public float getFloat(int i) { return i < size() && get(i) instanceof FloatTag f ? f.value() : 0; }
}
