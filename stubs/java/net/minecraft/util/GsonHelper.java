// Stand-in for the JSON helpers (net.minecraft.util.GsonHelper of Minecraft 1.21.1): typed JSON access.
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
	private GsonHelper() {}

	public static JsonObject convertToJsonObject(JsonElement json, String name) {
		if (json != null && json.isJsonObject()) return json.getAsJsonObject();
		// The message prints the whole element; the game names only its kind.
		throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + json);
	}

	public static JsonObject getAsJsonObject(JsonObject json, String member) {
		if (!json.has(member)) throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonObject");
		return convertToJsonObject(json.get(member), member);
	}
}
