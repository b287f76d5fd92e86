// Stand-in for a registered mod config (net.neoforged.fml.config.ModConfig of NeoForge 21.1 / FML): type, spec, file.
package net.neoforged.fml.config;

import java.util.Locale;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
	private final Type type;
	private final ModConfigSpec spec;
	private final String fileName;

	public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
		this.type = type;
		this.spec = spec;
		this.fileName = container.getModId() + "-" + type.extension() + ".toml";
	}

	public Type getType() { return type; }
	public ModConfigSpec getSpec() { return spec; }
	public String getFileName() { return fileName; }

	public enum Type {
		COMMON, CLIENT, SERVER;

		public String extension() { return name().toLowerCase(Locale.ROOT); }
	}
}
