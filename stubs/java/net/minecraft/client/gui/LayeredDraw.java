// Stand-in for LayeredDraw (net.minecraft.client.gui.LayeredDraw of Minecraft 1.21.1): a HUD layer.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
	@FunctionalInterface
	public interface Layer {
		void render(GuiGraphics graphics, DeltaTracker deltaTracker);
	}
}
