// Stand-in for a data reload step (net.minecraft.server.packs.resources.PreparableReloadListener of Minecraft 1.21.1): one data load step.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
	void reload(ResourceManager manager);
}
