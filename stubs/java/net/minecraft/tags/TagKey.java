// Stand-in for a tag id (net.minecraft.tags.TagKey of Minecraft 1.21.1): registry key + tag location.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new TagKey<>(registry, location);
	}

	@Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
