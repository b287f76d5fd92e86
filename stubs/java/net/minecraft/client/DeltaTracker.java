// Stand-in for DeltaTracker (net.minecraft.client.DeltaTracker of Minecraft 1.21.1): partial tick.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {
	float getGameTimeDeltaPartialTick(boolean runsNormally);
}
