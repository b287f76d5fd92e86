// Stand-in for a registry (net.minecraft.core.Registry of Minecraft 1.21.1): ids, keys, holders, tags.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import org.jetbrains.annotations.Nullable;

public interface Registry<T> {
	ResourceKey<? extends Registry<T>> key();
	@Nullable T get(@Nullable ResourceLocation id);
	@Nullable ResourceLocation getKey(T value);
	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);
	Holder<T> wrapAsHolder(T value);
	Set<ResourceLocation> keySet();
	Stream<T> stream();

	default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		registerForHolder(registry, id, value);
		return value;
	}

	static <V, T extends V> T register(Registry<V> registry, String id, T value) {
		return register(registry, ResourceLocation.withDefaultNamespace(id), value);
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		// The cast here is to MappedRegistry, so any other registry class fails with
		// ClassCastException, while the game casts to WritableRegistry.
		return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
	}
}
