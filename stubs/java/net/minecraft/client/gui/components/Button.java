// Stand-in for Button (net.minecraft.client.gui.components.Button of Minecraft 1.21.1): a pressable widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public class Button {
	public boolean visible = true;
	protected final int x, y, width, height;
	protected final Component message;
	private final OnPress onPress;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; this.onPress = onPress;
	}
	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) { if (visible) renderWidget(g, mouseX, mouseY, partialTick); }
	protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		g.fill(x, y, x + width, y + height, 0xFF6F6F6F);
		g.drawCenteredString(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
	}
	public boolean mouseClicked(double mx, double my, int button) {
		if (!visible || button != 0 || mx < x || my < y || mx >= x + width || my >= y + height) return false;
		playDownSound(Minecraft.getInstance().getSoundManager());
		onPress.onPress(this);
		return true;
	}
	/**
	 * Empty in this stub, so a plain button makes no sound; in the game it plays the UI click
	 * sound.
	 */
	public void playDownSound(SoundManager sounds) {}

	public interface OnPress { void onPress(Button button); }

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x, y, width, height;
		Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
		/**
		 * If bounds is never called, width and height default to zero here, unlike the game's 150
		 * by 20.
		 */
		public Builder bounds(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
		public Button build() { return new Button(x, y, width, height, message, onPress); }
	}
}
