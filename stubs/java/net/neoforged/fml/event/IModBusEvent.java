// Stand-in for the mod bus marker (net.neoforged.fml.event.IModBusEvent of NeoForge 21.1 / FML): mod bus event marker.
package net.neoforged.fml.event;

public interface IModBusEvent {}
