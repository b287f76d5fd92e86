// Stand-in for a loaded mod (net.neoforged.fml.ModContainer of NeoForge 21.1 / FML): id, bus, configs, extensions.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final String modId;
	private final IEventBus eventBus;
	private final List<ModConfig> configs = new ArrayList<>();
	private final Map<Class<?>, Object> extensions = new HashMap<>();

	public ModContainer(String modId, IEventBus eventBus) {
		this.modId = modId;
		this.eventBus = eventBus;
	}

	public String getModId() { return modId; }
	public IEventBus getEventBus() { return eventBus; }
	public List<ModConfig> getConfigs() { return List.copyOf(configs); }

	/**
	 * Only appends to the list that ModLoader.load reads; NeoForge instead registers it with its
	 * config tracker.
	 */
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(new ModConfig(type, spec, this)); }

	public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }

	public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
}
