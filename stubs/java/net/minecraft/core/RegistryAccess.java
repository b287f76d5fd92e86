// Stand-in for the registry set (net.minecraft.core.RegistryAccess of Minecraft 1.21.1): built-in plus data-driven registries.
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageTypes;

public class RegistryAccess {
	private final Map<ResourceLocation, Registry<?>> registries = new LinkedHashMap<>();

	public RegistryAccess() {
		BuiltInRegistries.REGISTRY.stream().forEach(this::add);
		// Damage types are the only data-driven registry this constructor adds, while Minecraft's
		// server also carries others, such as enchantments.
		DamageTypes.bootstrap(add(new MappedRegistry<>(Registries.DAMAGE_TYPE)));
	}

	public <T> Registry<T> add(Registry<T> registry) {
		registries.put(registry.key().location(), registry);
		return registry;
	}

	@SuppressWarnings("unchecked")
	public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		Registry<?> r = registries.get(key.location());
		if (r == null) throw new IllegalStateException("Missing registry: " + key.location());
		return (Registry<E>) r;
	}

	public Collection<Registry<?>> registries() { return Collections.unmodifiableCollection(registries.values()); }
}
