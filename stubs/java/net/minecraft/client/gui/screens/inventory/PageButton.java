// Stand-in for PageButton (net.minecraft.client.gui.screens.inventory.PageButton of Minecraft 1.21.1): book page arrow.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

public class PageButton extends Button {
	private final boolean isForward, playTurnSound;

	public PageButton(int x, int y, boolean isForward, Button.OnPress onPress, boolean playTurnSound) {
		super(x, y, 23, 13, Component.literal(""), onPress);
		this.isForward = isForward; this.playTurnSound = playTurnSound;
	}
	@Override protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		// Always the plain arrow texture; the game switches to a highlighted sprite when the
		// button is hovered or focused.
		g.blit(ResourceLocation.withDefaultNamespace("textures/gui/sprites/widget/page_" + (isForward ? "forward" : "backward") + ".png"), x, y, 0, 0, 23, 13, 23, 13);
	}
	@Override public void playDownSound(SoundManager sounds) { if (playTurnSound) sounds.play(SimpleSoundInstance.forUI(SoundEvents.BOOK_PAGE_TURN, 1)); }
}
