// Stand-in for ConfigurationScreen (net.neoforged.neoforge.client.gui.ConfigurationScreen of NeoForge 21.1): lists config values.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public class ConfigurationScreen extends Screen {
	private final ModContainer mod;
	private final Screen parent;

	public ConfigurationScreen(ModContainer mod, Screen parent) {
		super(Component.literal(mod.getModId() + " configuration"));
		this.mod = mod; this.parent = parent;
	}
	/**
	 * Only draws each config value as text; NeoForge's screen offers editable options.
	 */
	@Override public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		super.render(g, mouseX, mouseY, partialTick);
		g.drawCenteredString(font, title, width / 2, 6, 0xFFFFFF);
		int i = 0;
		for (ModConfig c : mod.getConfigs())
			for (var v : c.getSpec().getValues())
				g.drawString(font, Component.literal(c.getType().extension() + "." + String.join(".", v.getPath()) + " = " + v.get()), 8, 18 + i++ * 10, 0xE0E0E0, false);
	}
	@Override public void onClose() { minecraft.setScreen(parent); }
}
