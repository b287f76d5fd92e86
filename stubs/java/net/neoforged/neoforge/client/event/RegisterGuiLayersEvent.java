// Stand-in for RegisterGuiLayersEvent (net.neoforged.neoforge.client.event.RegisterGuiLayersEvent of NeoForge 21.1): HUD layer registration.
package net.neoforged.neoforge.client.event;

import java.util.List;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import org.jetbrains.annotations.Nullable;

/**
 * Only registerAbove exists here; NeoForge also has registerBelow and the registerAboveAll and
 * registerBelowAll variants.
 */
public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
	public record Entry(ResourceLocation id, @Nullable LayeredDraw.Layer layer) {}
	private final List<Entry> layers;

	public RegisterGuiLayersEvent(List<Entry> layers) { this.layers = layers; }

	public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
		for (int i = 0; i < layers.size(); i++)
			if (layers.get(i).id().equals(other)) { layers.add(i + 1, new Entry(id, layer)); return; }
		throw new IllegalArgumentException("No GUI layer " + other + " to register " + id + " above");
	}
}
