// Stand-in for the tags-updated event (net.neoforged.neoforge.event.TagsUpdatedEvent of NeoForge 21.1): posted after tags are bound.
package net.neoforged.neoforge.event;

import net.minecraft.core.RegistryAccess;
import net.neoforged.bus.api.Event;

public class TagsUpdatedEvent extends Event {
	public TagsUpdatedEvent(RegistryAccess registryAccess, boolean fromClientPacket, boolean isIntegratedServerConnection) {}
}
