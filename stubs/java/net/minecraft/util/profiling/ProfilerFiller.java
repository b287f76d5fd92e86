// Stand-in for the profiler (net.minecraft.util.profiling.ProfilerFiller of Minecraft 1.21.1): measures nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
	ProfilerFiller INACTIVE = new ProfilerFiller() {};
}
