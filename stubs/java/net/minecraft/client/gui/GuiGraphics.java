// Stand-in for GuiGraphics (net.minecraft.client.gui.GuiGraphics of Minecraft 1.21.1): records each draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
	public record Draw(String section, String kind, String what, float x, float y, int w, int h, int color, boolean blend) {}

	private final int width, height;
	private final PoseStack pose = new PoseStack();
	public final List<Draw> drawn = new ArrayList<>();
	public String section = "";

	public GuiGraphics(int width, int height) { this.width = width; this.height = height; }
	public int guiWidth() { return width; }
	public int guiHeight() { return height; }
	public PoseStack pose() { return pose; }
	public void setColor(float r, float g, float b, float a) { RenderSystem.setShaderColor(r, g, b, a); }

	/**
	 * Unlike the game's GuiGraphics, nothing is rendered: each call only appends a Draw at its
	 * pose-transformed origin, and width and height are not scaled by the pose.
	 */
	private void record(String kind, String what, int x, int y, int w, int h, int color) {
		Vector3f p = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
		drawn.add(new Draw(section, kind, what, p.x, p.y, w, h, color, RenderSystem.isBlendEnabled()));
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texWidth, int texHeight) {
		float[] c = RenderSystem.getShaderColor();
		record("blit", texture + " uv " + (int) u + "," + (int) v, x, y, w, h, (int) (c[3] * 255) << 24 | (int) (c[0] * 255) << 16 | (int) (c[1] * 255) << 8 | (int) (c[2] * 255));
	}
	public void fill(int x0, int y0, int x1, int y1, int color) { record("fill", "", Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0), color); }
	public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, (FormattedCharSequence) text::getString, x, y, color, shadow); }
	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		record("text", '"' + text.text() + '"', x, y, font.width(text.text()), font.lineHeight, color);
		return x + font.width(text.text());
	}
	public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color, true); }
	/**
	 * The game draws the item model and leaves the count to a separate decorations call; here only
	 * the item id and count are recorded.
	 */
	public void renderItem(ItemStack stack, int x, int y) { if (!stack.isEmpty()) record("item", BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount(), x, y, 16, 16, -1); }
}
