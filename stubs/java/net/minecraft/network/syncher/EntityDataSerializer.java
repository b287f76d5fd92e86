// Stand-in for synced value kind (net.minecraft.network.syncher.EntityDataSerializer of Minecraft 1.21.1): copies values.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T copy(T value) { return value; }
}
