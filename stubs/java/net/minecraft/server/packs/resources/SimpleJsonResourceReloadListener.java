// Stand-in for the JSON loader (net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener of Minecraft 1.21.1): parses a data folder.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.Reader;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;
import org.slf4j.*;

/**
 * Reads and applies in one synchronous call with an inactive profiler; Minecraft prepares
 * off-thread and applies after a barrier.
 */
public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
	private static final Logger LOGGER = LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class);
	private final Gson gson;
	private final String directory;

	public SimpleJsonResourceReloadListener(Gson gson, String directory) {
		this.gson = gson;
		this.directory = directory;
	}

	/** Ids drop the folder and ".json": data/ns/dir/a/b.json -> ns:a/b. A file that is not JSON is logged and skipped. */
	@Override public void reload(ResourceManager manager) {
		Map<ResourceLocation, JsonElement> files = new HashMap<>();
		manager.listResources(directory, id -> id.getPath().endsWith(".json")).forEach((file, res) -> {
			String path = file.getPath();
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(directory.length() + 1, path.length() - 5));
			try (Reader r = res.openAsReader()) {
				JsonElement json = gson.fromJson(r, JsonElement.class);
				if (json == null) throw new IllegalArgumentException("empty file");
				if (files.putIfAbsent(id, json) != null) throw new IllegalStateException("Duplicate data file ignored with ID " + id);
			} catch (Exception e) {
				LOGGER.error("Couldn't parse data file {} from {}: {}", id, file, e.getMessage());
			}
		});
		apply(files, manager, ProfilerFiller.INACTIVE);
	}

	protected abstract void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler);
}
