// Stand-in for Options (net.minecraft.client.Options of Minecraft 1.21.1): hideGui.
package net.minecraft.client;

public class Options {
	public boolean hideGui;
}
