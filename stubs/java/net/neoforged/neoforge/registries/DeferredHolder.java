// Stand-in for a lazy registry entry (net.neoforged.neoforge.registries.DeferredHolder of NeoForge 21.1): bound on registration.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

/**
 * Built only through the constructor here; NeoForge also offers static create factories.
 */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceKey<R> key;
	private Holder<R> holder;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

	@SuppressWarnings("unchecked")
	private Holder<R> bound() {
		if (holder == null) {
			Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
			if (registry != null) holder = registry.getHolder(key).orElse(null);
			if (holder == null) throw new IllegalStateException("Trying to access unbound value: " + key);
		}
		return holder;
	}

	@SuppressWarnings("unchecked")
	@Override public T value() { return (T) bound().value(); }
	@Override public T get() { return value(); }
	public ResourceLocation getId() { return key.location(); }
	@Override public boolean is(TagKey<R> tag) { return bound().is(tag); }
	@Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
	@Override public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> h && h.key.equals(key); }
	@Override public int hashCode() { return key.hashCode(); }
	@Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
