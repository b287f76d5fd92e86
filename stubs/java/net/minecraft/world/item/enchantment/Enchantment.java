// Stand-in for Enchantment (net.minecraft.world.item.enchantment.Enchantment of Minecraft 1.21.1): data-driven.
package net.minecraft.world.item.enchantment;
import com.google.gson.JsonObject;
import net.minecraft.network.chat.Component;
public record Enchantment(Component description, int maxLevel) {
    public static Enchantment fromJson(JsonObject json) {
        JsonObject d = json.getAsJsonObject("description");
        // Only object descriptions with "translate" or "text" parse; plain strings, which
        // Minecraft accepts, fail.
        return new Enchantment(d.has("translate") ? Component.translatable(d.get("translate").getAsString()) : Component.literal(d.get("text").getAsString()),
                json.has("max_level") ? json.get("max_level").getAsInt() : 1);
    }
}
