// Stand-in for MappedRegistry (net.minecraft.core.MappedRegistry of Minecraft 1.21.1): ordered entries, tag binding.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

	/**
	 * The registry is never frozen in this stub, so registering works at any time, while Minecraft
	 * throws once a registry is frozen.
	 */
	public Holder.Reference<T> register(ResourceKey<T> id, T value) {
		if (byId.containsKey(id.location())) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.location());
		if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.location());
		Holder.Reference<T> ref = new Holder.Reference<>(id, value);
		byId.put(id.location(), ref);
		byValue.put(value, ref);
		return ref;
	}

	public void bindTags(Map<TagKey<T>, List<Holder<T>>> tags) {
		Map<Holder.Reference<T>, Set<TagKey<T>>> memberOf = new IdentityHashMap<>();
		tags.forEach((tag, holders) -> holders.forEach(h -> {
			// A direct holder in a tag is skipped here, while Minecraft throws an
			// IllegalStateException for it.
			if (h instanceof Holder.Reference<T> r) memberOf.computeIfAbsent(r, x -> new HashSet<>()).add(tag);
		}));
		byId.values().forEach(r -> r.bindTags(memberOf.getOrDefault(r, Set.of())));
	}

	public ResourceKey<? extends Registry<T>> key() { return key; }
	public T get(ResourceLocation id) { Holder.Reference<T> r = id == null ? null : byId.get(id); return r == null ? null : r.value(); }
	public ResourceLocation getKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().location(); }
	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> id) { return Optional.ofNullable(byId.get(id.location())); }
	public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> r = byValue.get(value); return r != null ? r : Holder.direct(value); }
	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
	public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
	public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::value); }
}
