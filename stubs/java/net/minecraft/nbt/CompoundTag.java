// Stand-in for an NBT compound (net.minecraft.nbt.CompoundTag of Minecraft 1.21.1): named values.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Object> tags = new HashMap<>();

	public byte getId() { return TAG_COMPOUND; }

	private static byte typeOf(Object v) {
		return v instanceof Tag t ? t.getId() : v instanceof Byte ? TAG_BYTE : v instanceof Integer ? TAG_INT : v instanceof Float ? TAG_FLOAT
				: v instanceof Double ? TAG_DOUBLE : v instanceof String ? TAG_STRING : v instanceof UUID ? TAG_INT_ARRAY : 0;
	}

	public boolean contains(String key, int type) {
		byte t = typeOf(tags.get(key));
		return t == type || type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
	}

	public void put(String key, Tag value) {
		tags.put(key, value instanceof DoubleTag d ? (Object) d.value() : value instanceof FloatTag f ? (Object) f.value() : value);
	}

	public void putInt(String key, int value) { tags.put(key, value); }
	public void putFloat(String key, float value) { tags.put(key, value); }
	public void putBoolean(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
	public void putUUID(String key, UUID value) { tags.put(key, value); }

	private Number number(String key) { return tags.get(key) instanceof Number n ? n : 0; }
	public int getInt(String key) { return number(key).intValue(); }
	public float getFloat(String key) { return number(key).floatValue(); }
	public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
	public boolean hasUUID(String key) { return tags.get(key) instanceof UUID; }
	public UUID getUUID(String key) { return (UUID) tags.get(key); }
	public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

	public ListTag getList(String key, int type) {
		return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag();
	}

	/**
	 * Prints Java map text such as {a=1}, unlike Minecraft, which prints SNBT such as {a:1}.
	 */
	@Override public String toString() { return tags.toString(); }
}
