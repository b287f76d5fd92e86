// Stand-in for a registry entry handle (net.minecraft.core.Holder of Minecraft 1.21.1): value, key, tags.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();
	boolean is(TagKey<T> tag);
	Optional<ResourceKey<T>> unwrapKey();

	default boolean is(Holder<T> other) {
		return other == this || unwrapKey().isPresent() ? unwrapKey().equals(other.unwrapKey()) : value() == other.value();
	}

	static <T> Holder<T> direct(T value) { return new Direct<>(value); }

	record Direct<T>(T value) implements Holder<T> {
		public boolean is(TagKey<T> tag) { return false; }
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
	}

	final class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;
		/**
		 * Tags start as an empty set here, so an unbound holder answers false for any tag, while
		 * the game throws IllegalStateException until tags are bound.
		 */
		private Set<TagKey<T>> tags = Set.of();

		Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() { return key; }
		public T value() { return value; }
		public boolean is(TagKey<T> tag) { return tags.contains(tag); }
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
		void bindTags(Set<TagKey<T>> tags) { this.tags = tags; }
		@Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
	}
}
