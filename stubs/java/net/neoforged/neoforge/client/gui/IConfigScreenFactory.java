// Stand-in for IConfigScreenFactory (net.neoforged.neoforge.client.gui.IConfigScreenFactory of NeoForge 21.1): config screen hook.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory {
	Screen createScreen(ModContainer container, Screen modListScreen);
}
