// Stand-in for a laid-out line of text (net.minecraft.util.FormattedCharSequence of Minecraft 1.21.1): one wrapped line.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
	String text();
}
