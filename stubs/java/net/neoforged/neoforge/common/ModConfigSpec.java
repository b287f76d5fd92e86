// Stand-in for the config spec (net.neoforged.neoforge.common.ModConfigSpec of NeoForge 21.1): typed values in a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import org.slf4j.LoggerFactory;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;
	private final Map<List<String>, String> sections;
	private CommentedFileConfig config;

	private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sections) {
		this.values = values;
		this.sections = sections;
	}

	/** Reads the file (created when missing); missing, mistyped or out-of-range values are reset to the default; written back with comments. */
	public void load(Path file) throws java.io.IOException {
		Files.createDirectories(file.toAbsolutePath().getParent());
		CommentedFileConfig c = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
		c.load();
		for (ConfigValue<?> v : values) {
			Object raw = c.get(v.path);
			if (!v.valid.test(raw)) {
				if (raw != null) LoggerFactory.getLogger(ModConfigSpec.class).warn("Incorrect key {} was corrected from {} to its default, {}. ({})", String.join(".", v.path), raw, v.def, file);
				c.set(v.path, v.def instanceof Enum<?> e ? e.name() : v.def);
			}
			c.setComment(v.path, v.comment);
		}
		sections.forEach(c::setComment);
		c.save();
		config = c;
	}

	public List<ConfigValue<?>> getValues() { return values; }

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final Map<List<String>, String> sections = new HashMap<>();
		private String comment = "";

		public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }

		/**
		 * Keeps a dotted name as one path element, as add does for value names; NeoForge splits
		 * both on dots.
		 */
		public Builder push(String name) {
			path.add(name);
			if (!comment.isEmpty()) sections.put(List.copyOf(path), comment);
			comment = "";
			return this;
		}

		private <T, V extends ConfigValue<T>> V add(V v, String name, T def, String note, Predicate<Object> valid, Function<Object, T> read) {
			List<String> p = new ArrayList<>(path);
			p.add(name);
			v.init(List.copyOf(p), def, (comment + note).strip(), valid, read);
			values.add(v);
			comment = "";
			return v;
		}

		public BooleanValue define(String name, boolean def) { return add(new BooleanValue(), name, def, "", Boolean.class::isInstance, Boolean.class::cast); }

		public IntValue defineInRange(String name, int def, int min, int max) {
			return add(new IntValue(), name, def, "\nRange: " + min + " ~ " + max,
					o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max, o -> ((Number) o).intValue());
		}

		public DoubleValue defineInRange(String name, double def, double min, double max) {
			return add(new DoubleValue(), name, def, "\nRange: " + min + " ~ " + max, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, o -> ((Number) o).doubleValue());
		}

		public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E def) {
			Class<E> type = def.getDeclaringClass();
			List<String> names = Arrays.stream(type.getEnumConstants()).map(Enum::name).toList();
			return add(new EnumValue<>(), name, def, "\nAllowed Values: " + String.join(", ", names), names::contains, o -> Enum.valueOf(type, (String) o));
		}

		public ModConfigSpec build() {
			ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), Map.copyOf(sections));
			values.forEach(v -> v.spec = spec);
			return spec;
		}
	}

	public static class ConfigValue<T> {
		private List<String> path;
		private T def;
		private String comment;
		private Predicate<Object> valid;
		private Function<Object, T> read;
		private ModConfigSpec spec;

		void init(List<String> path, T def, String comment, Predicate<Object> valid, Function<Object, T> read) {
			this.path = path;
			this.def = def;
			this.comment = comment;
			this.valid = valid;
			this.read = read;
		}

		private CommentedFileConfig config() {
			if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
			return spec.config;
		}

		public List<String> getPath() { return path; }
		/**
		 * Reads and converts from the file config on each call, where NeoForge caches the value.
		 */
		public T get() { return read.apply(config().get(path)); }

		/**
		 * Writes the file on each call, while NeoForge's set leaves saving to a separate save
		 * call.
		 */
		public void set(T value) {
			config().set(path, value instanceof Enum<?> e ? e.name() : value);
			config().save();
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {}
	public static class IntValue extends ConfigValue<Integer> {}
	public static class DoubleValue extends ConfigValue<Double> {}
	public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {}
}
