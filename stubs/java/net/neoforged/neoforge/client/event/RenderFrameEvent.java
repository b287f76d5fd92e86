// Stand-in for RenderFrameEvent (net.neoforged.neoforge.client.event.RenderFrameEvent of NeoForge 21.1): frame event.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class RenderFrameEvent extends Event {
	public static class Pre extends RenderFrameEvent {}
}
