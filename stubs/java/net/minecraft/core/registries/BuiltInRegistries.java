// Stand-in for the static registries (net.minecraft.core.registries.BuiltInRegistries of Minecraft 1.21.1): one MappedRegistry per key.
package net.minecraft.core.registries;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;

public final class BuiltInRegistries {
	public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
	public static final Registry<SoundEvent> SOUND_EVENT = make(Registries.SOUND_EVENT);
	public static final Registry<GameEvent> GAME_EVENT = make(Registries.GAME_EVENT);
	public static final Registry<MobEffect> MOB_EFFECT = make(Registries.MOB_EFFECT);
	public static final Registry<Attribute> ATTRIBUTE = make(Registries.ATTRIBUTE);
	/**
	 * Each registry here is a plain MappedRegistry, so an unknown id gives null, while Minecraft's
	 * block, item and entity type registries are defaulted and give air, air and pig.
	 */
	public static final Registry<Block> BLOCK = make(Registries.BLOCK);
	public static final Registry<EntityType<?>> ENTITY_TYPE = make(Registries.ENTITY_TYPE);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = make(Registries.PARTICLE_TYPE);
	public static final Registry<ArmorMaterial> ARMOR_MATERIAL = make(Registries.ARMOR_MATERIAL);
	public static final Registry<Item> ITEM = make(Registries.ITEM);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.CREATIVE_MODE_TAB);
	public static final Registry<ResourceLocation> CUSTOM_STAT = make(Registries.CUSTOM_STAT);
	public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = make(Registries.TRIGGER_TYPE);

	private BuiltInRegistries() {}

	public static <T> Registry<T> make(ResourceKey<? extends Registry<T>> key) {
		return Registry.register(REGISTRY, key.location(), new MappedRegistry<>(key));
	}
}
