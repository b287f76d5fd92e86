// Stand-in for the translation table (net.minecraft.locale.Language of Minecraft 1.21.1): en_us.json files on the classpath.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.Reader;
import java.util.*;
import net.minecraft.server.packs.resources.*;
import org.slf4j.*;

public final class Language {
	private static final Logger LOGGER = LoggerFactory.getLogger(Language.class);
	private static Language instance;
	private final Map<String, String> table = new HashMap<>();

	private Language() {
		new ReloadableResourceManager("assets").listResourceStacks("lang", id -> id.getPath().equals("lang/en_us.json"))
				.forEach((id, stack) -> stack.forEach(res -> load(id.toString(), res)));
	}

	private void load(String id, Resource res) {
		try (Reader r = res.openAsReader()) {
			// Each string is stored as written, unlike Minecraft, which rewrites %d and %f
			// placeholders to %s while loading.
			for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) table.put(e.getKey(), e.getValue().getAsString());
		} catch (Exception e) {
			LOGGER.error("Couldn't read strings from {}", id, e);
		}
	}

	public static synchronized Language getInstance() {
		if (instance == null) instance = new Language();
		return instance;
	}

	public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
