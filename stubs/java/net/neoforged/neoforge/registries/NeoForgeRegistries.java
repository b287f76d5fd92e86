// Stand-in for NeoForge's own registries (net.neoforged.neoforge.registries.NeoForgeRegistries of NeoForge 21.1): attachment types.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class NeoForgeRegistries {
	/**
	 * Only attachment types are kept here, unlike NeoForge's many registries.
	 */
	public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = BuiltInRegistries.make(ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types")));

	private NeoForgeRegistries() {}
}
