// Stand-in for the resource lookup (net.minecraft.server.packs.resources.ResourceManager of Minecraft 1.21.1): files by id.
package net.minecraft.server.packs.resources;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
	Map<ResourceLocation, List<Resource>> listResourceStacks(String dir, Predicate<ResourceLocation> filter);

	default Map<ResourceLocation, Resource> listResources(String dir, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> out = new TreeMap<>();
		listResourceStacks(dir, filter).forEach((id, stack) -> out.put(id, stack.get(stack.size() - 1)));
		return out;
	}
}
