// Stand-in for game event tag keys (net.minecraft.tags.GameEventTags of Minecraft 1.21.1): the tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.gameevent.GameEvent;

public final class GameEventTags {
	public static final TagKey<GameEvent> IGNORE_VIBRATIONS_SNEAKING = TagKey.create(Registries.GAME_EVENT, ResourceLocation.withDefaultNamespace("ignore_vibrations_sneaking"));

	private GameEventTags() {}
}
