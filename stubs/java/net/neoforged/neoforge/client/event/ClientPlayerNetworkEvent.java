// Stand-in for ClientPlayerNetworkEvent (net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent of NeoForge 21.1): logout event.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
	public static class LoggingOut extends ClientPlayerNetworkEvent {}
}
