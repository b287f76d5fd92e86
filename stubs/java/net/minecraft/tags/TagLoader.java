// Stand-in for tag loading (net.minecraft.tags.TagLoader of Minecraft 1.21.1): tag files bound into registries.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.Reader;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import org.slf4j.*;

public final class TagLoader {
	private static final Logger LOGGER = LoggerFactory.getLogger(TagLoader.class);

	private TagLoader() {}

	public static void loadAndBind(RegistryAccess access, ResourceManager manager) {
		for (Registry<?> r : access.registries()) if (r instanceof MappedRegistry<?> m) bind(m, manager);
	}

	/** Entries "ns:id" or "#ns:tag" (objects: their "id"); a file with "replace": true drops what lower packs listed. */
	private static <T> void bind(MappedRegistry<T> registry, ResourceManager manager) {
		String dir = Registries.tagsDirPath(registry.key());
		Map<ResourceLocation, List<String>> raw = new TreeMap<>();
		manager.listResourceStacks(dir, id -> id.getPath().endsWith(".json")).forEach((file, stack) -> {
			ResourceLocation tag = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), file.getPath().substring(dir.length() + 1, file.getPath().length() - 5));
			for (Resource res : stack) {
				try (Reader reader = res.openAsReader()) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					List<String> entries = raw.computeIfAbsent(tag, k -> new ArrayList<>());
					if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
					// An object entry's required flag is ignored here.
					for (JsonElement e : json.getAsJsonArray("values")) entries.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
				} catch (Exception e) {
					LOGGER.error("Couldn't read tag list {} from {}: {}", tag, res, e.toString());
				}
			}
		});
		Map<TagKey<T>, List<Holder<T>>> bound = new HashMap<>();
		for (ResourceLocation tag : raw.keySet()) bound.put(TagKey.create(registry.key(), tag), List.copyOf(resolve(registry, tag, raw, new HashSet<>())));
		registry.bindTags(bound);
		if (!bound.isEmpty()) LOGGER.info("Loaded {} tags for {}", bound.size(), registry.key().location());
	}

	private static <T> Set<Holder<T>> resolve(MappedRegistry<T> registry, ResourceLocation tag, Map<ResourceLocation, List<String>> raw, Set<ResourceLocation> visiting) {
		Set<Holder<T>> out = new LinkedHashSet<>();
		if (!visiting.add(tag)) return out;
		for (String entry : raw.get(tag)) {
			boolean isTag = entry.startsWith("#");
			ResourceLocation id = ResourceLocation.parse(isTag ? entry.substring(1) : entry);
			// Unknown entries and tags are skipped one by one; Minecraft drops the whole tag and
			// logs its missing references unless an entry is marked not required.
			if (isTag && raw.containsKey(id)) out.addAll(resolve(registry, id, raw, visiting));
			else if (!isTag && registry.containsKey(id)) out.add(registry.getHolderOrThrow(ResourceKey.create(registry.key(), id)));
			else LOGGER.debug("Tag {} of {}: unknown entry {} skipped", tag, registry.key().location(), entry);
		}
		visiting.remove(tag);
		return out;
	}
}
