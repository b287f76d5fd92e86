// Stand-in for common setup (net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent of NeoForge 21.1 / FML): queued work.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLCommonSetupEvent extends Event implements IModBusEvent {
	private final List<Runnable> work = new ArrayList<>();

	/**
	 * Returns void, while NeoForge's enqueueWork returns a CompletableFuture.
	 */
	public void enqueueWork(Runnable task) {
		synchronized (work) { work.add(task); }
	}

	public void runEnqueuedWork() {
		synchronized (work) { work.forEach(Runnable::run); work.clear(); }
	}
}
