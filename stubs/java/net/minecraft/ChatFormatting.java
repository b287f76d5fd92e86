// Stand-in for text colours and styles (net.minecraft.ChatFormatting of Minecraft 1.21.1): used formats.
package net.minecraft;

public enum ChatFormatting {
	BLUE, GRAY, RED, BOLD
}
