// Stand-in for the reload listener event (net.neoforged.neoforge.event.AddReloadListenerEvent of NeoForge 21.1): collects listeners.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;

public class AddReloadListenerEvent extends Event {
	private final List<PreparableReloadListener> listeners = new ArrayList<>();

	public void addListener(PreparableReloadListener listener) { listeners.add(listener); }
	public List<PreparableReloadListener> getListeners() { return List.copyOf(listeners); }
}
