// Stand-in for the game bus (net.neoforged.neoforge.common.NeoForge of NeoForge 21.1): a real bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public final class NeoForge {
	public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

	private NeoForge() {}
}
