// Stand-in for Font (net.minecraft.client.gui.Font of Minecraft 1.21.1): 6 px glyphs, word wrap.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public final int lineHeight = 9;
	public int width(String text) { return text.codePointCount(0, text.length()) * 6; }
	public int width(Component text) { return width(text.getString()); }
	public List<FormattedCharSequence> split(Component text, int maxWidth) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		String line = null;
		// A word wider than maxWidth stays whole on its line; the game's splitter breaks it.
		for (String word : text.getString().split(" ")) {
			if (line != null && width(line + " " + word) > maxWidth) { String done = line; lines.add(() -> done); line = null; }
			line = line == null ? word : line + " " + word;
		}
		String done = line;
		lines.add(() -> done);
		return lines;
	}
}
