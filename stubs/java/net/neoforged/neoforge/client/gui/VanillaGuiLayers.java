// Stand-in for VanillaGuiLayers (net.neoforged.neoforge.client.gui.VanillaGuiLayers of NeoForge 21.1): vanilla HUD layer ids.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public final class VanillaGuiLayers {
	public static final ResourceLocation CROSSHAIR = ResourceLocation.withDefaultNamespace("crosshair"), HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");
}
