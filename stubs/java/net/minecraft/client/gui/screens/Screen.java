// Stand-in for Screen (net.minecraft.client.gui.screens.Screen of Minecraft 1.21.1): widgets, keys, clicks.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<Button> renderables = new ArrayList<>();

	protected Screen(Component title) { this.title = title; }
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft; font = minecraft.font; this.width = width; this.height = height;
		renderables.clear();
		init();
	}
	protected void init() {}
	protected <T extends Button> T addRenderableWidget(T widget) { renderables.add(widget); return widget; }
	public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) { g.fill(0, 0, width, height, 0xC0101010); }
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		renderBackground(g, mouseX, mouseY, partialTick);
		for (Button b : renderables) b.render(g, mouseX, mouseY, partialTick);
	}
	/**
	 * The game closes on Escape only when shouldCloseOnEsc allows it, and it also handles focus
	 * keys such as Tab; here Escape always closes.
	 */
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode != org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE) return false;
		onClose();
		return true;
	}
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (Button b : List.copyOf(renderables)) if (b.mouseClicked(mouseX, mouseY, button)) return true;
		return false;
	}
	public void onClose() { minecraft.setScreen(null); }
	public boolean isPauseScreen() { return true; }
}
