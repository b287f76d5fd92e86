// Stand-in for the mod loader (net.neoforged.fml.ModLoader of NeoForge 21.1 / FML): loads the classpath mods.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.*;

public final class ModLoader {
	private static final Logger LOGGER = LoggerFactory.getLogger(ModLoader.class);
	/** Config files live in ./run/config (created on first start). */
	private static final Path CONFIG_DIR = Path.of("run", "config");
	private static final String[] BOOTSTRAP = {"sounds.SoundEvents", "world.level.gameevent.GameEvent", "world.entity.ai.attributes.Attributes",
			"world.effect.MobEffects", "world.level.block.Blocks", "world.entity.EntityType", "core.particles.ParticleTypes",
			"world.item.ArmorMaterials", "world.item.Items", "advancements.CriteriaTriggers", "stats.Stats"};
	private static final List<ModContainer> MODS = new ArrayList<>();
	private static Dist dist;

	static { // the bus logs through log4j-api; without log4j-core use its simple logger quietly
		System.getProperties().putIfAbsent("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
	}

	private ModLoader() {}

	/** Loads the mods once: vanilla bootstrap, construction, RegisterEvents, configs, common setup, payload registration. */
	public static synchronized void load(Dist side) {
		if (dist != null) return;
		dist = side;
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		for (String name : BOOTSTRAP) {
			try {
				Class.forName("net.minecraft." + name, true, cl);
			} catch (ClassNotFoundException e) {
				LOGGER.debug("No bootstrap class {}", name);
			}
		}
		Objects.requireNonNull(net.neoforged.neoforge.registries.NeoForgeRegistries.ATTACHMENT_TYPES);
		for (Path root : ReloadableResourceManager.roots())
			if (Files.isRegularFile(root.resolve("META-INF/neoforge.mods.toml"))) construct(root, cl);
		for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList()) postEvent(new RegisterEvent(registry));
		for (ModContainer mod : MODS)
			for (ModConfig config : mod.getConfigs()) {
				// SERVER configs are read here from run/config at startup, unlike NeoForge, which
				// loads them per world when a server starts.
				if (config.getType() == ModConfig.Type.CLIENT && side != Dist.CLIENT) continue;
				Path file = CONFIG_DIR.resolve(config.getFileName());
				try {
					config.getSpec().load(file);
				} catch (Exception e) {
					throw new IllegalStateException("Failed to load config " + file, e);
				}
				LOGGER.info("Loaded config {}", file);
			}
		FMLCommonSetupEvent setup = postEvent(new FMLCommonSetupEvent());
		setup.runEnqueuedWork();
		postEvent(new RegisterPayloadHandlersEvent());
	}

	private static void construct(Path root, ClassLoader cl) {
				try (Stream<Path> files = Files.walk(root)) {
			List<Config> mods = new TomlParser().parse(Files.readString(root.resolve("META-INF/neoforge.mods.toml"))).get("mods");
			List<Class<?>> entries = new ArrayList<>();
			for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList())
				if (new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) {
					String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
					Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, cl);
					if (c.isAnnotationPresent(Mod.class)) entries.add(c);
				}
			entries.sort(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length)); // common entry points first
			for (Config m : mods) {
				String modId = m.get("modId");
				ModContainer container = new ModContainer(modId, BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build());
				MODS.add(container);
				for (Class<?> c : entries) {
					Mod mod = c.getAnnotation(Mod.class);
					if (!mod.value().equals(modId) || !Arrays.asList(mod.dist()).contains(dist)) continue;
					// Takes the first declared constructor and passes null for unknown parameter
					// types, where FML rejects constructors it cannot satisfy.
					Constructor<?> ctor = c.getDeclaredConstructors()[0];
					ctor.setAccessible(true);
					ctor.newInstance(Arrays.stream(ctor.getParameterTypes())
							.map(t -> t == IEventBus.class ? container.getEventBus() : t == ModContainer.class ? container : t == Dist.class ? dist : null).toArray());
					LOGGER.info("Constructed mod {}: {}", modId, c.getName());
				}
			}
		} catch (ReflectiveOperationException | java.io.IOException e) {
			throw new IllegalStateException("Failed to load mods from " + root, e);
		}
	}

	public static <T extends Event & IModBusEvent> T postEvent(T event) {
		// Each mod's bus takes the whole event before the next mod's, whereas NeoForge posts phase
		// by phase across all mods.
		for (ModContainer mod : MODS) mod.getEventBus().post(event);
		return event;
	}

	public static List<ModContainer> getMods() { return List.copyOf(MODS); }
}
