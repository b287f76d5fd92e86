// Stand-in for the resource manager (net.minecraft.server.packs.resources.ReloadableResourceManager of Minecraft 1.21.1): classpath roots as packs.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.*;

/**
 * Uses classpath roots, found once and then cached, as its packs; Minecraft uses the packs chosen
 * in its pack repository.
 */
public class ReloadableResourceManager implements ResourceManager {
	private static final Logger LOGGER = LoggerFactory.getLogger(ReloadableResourceManager.class);
	private static List<Path> roots;
	private final String type;

	public ReloadableResourceManager(String type) { this.type = type; }

	/** Classpath roots seen by the context class loader (URL loaders, as under exec:java) and java.class.path; the first one wins. */
	public static synchronized List<Path> roots() {
		if (roots != null) return roots;
		Set<Path> found = new LinkedHashSet<>();
		for (ClassLoader cl = Thread.currentThread().getContextClassLoader(); cl instanceof URLClassLoader u; cl = cl.getParent())
			for (URL url : u.getURLs()) addRoot(found, url);
		for (String e : System.getProperty("java.class.path", "").split(File.pathSeparator)) addRoot(found, e);
		return roots = List.copyOf(found);
	}

	private static void addRoot(Set<Path> found, Object location) {
		try {
			Path p = (location instanceof URL u ? Path.of(u.toURI()) : Path.of((String) location)).toAbsolutePath().normalize();
			if (Files.isDirectory(p)) found.add(p);
			else if (p.toString().endsWith(".jar") && Files.isRegularFile(p)) found.add(FileSystems.newFileSystem(p).getPath("/"));
		} catch (Exception e) {
			LOGGER.debug("Skipping classpath entry {}: {}", location, e.toString());
		}
	}

	@Override public Map<ResourceLocation, List<Resource>> listResourceStacks(String dir, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, List<Resource>> out = new TreeMap<>();
		List<Path> packs = new ArrayList<>(roots());
		Collections.reverse(packs); // lowest priority first
		for (Path root : packs) {
			Path base = root.resolve(type);
			if (!Files.isDirectory(base)) continue;
			try (Stream<Path> namespaces = Files.list(base)) {
				for (Path ns : namespaces.toList()) {
					if (!Files.isDirectory(ns.resolve(dir))) continue;
					String namespace = ns.getFileName().toString().replace("/", "");
					try (Stream<Path> files = Files.walk(ns.resolve(dir))) {
						for (Path f : files.filter(Files::isRegularFile).toList()) {
							String rel = ns.relativize(f).toString().replace(f.getFileSystem().getSeparator(), "/");
							try {
								ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, rel);
								if (filter.test(id)) out.computeIfAbsent(id, k -> new ArrayList<>()).add(new Resource(f));
							} catch (IllegalArgumentException e) {
								LOGGER.warn("Invalid path in pack {}: {}:{}, ignoring", root, namespace, rel);
							}
						}
					}
				}
			} catch (java.io.IOException e) {
				LOGGER.error("Couldn't list {}/*/{} in {}", type, dir, root, e);
			}
		}
		return out;
	}
}
