// Stand-in for block tag keys (net.minecraft.tags.BlockTags of Minecraft 1.21.1): the tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	public static final TagKey<Block> DAMPENS_VIBRATIONS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("dampens_vibrations"));
	public static final TagKey<Block> OCCLUDES_VIBRATION_SIGNALS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("occludes_vibration_signals"));

	private BlockTags() {}
}
