// Stand-in for synced data key (net.minecraft.network.syncher.EntityDataAccessor of Minecraft 1.21.1): id + serializer.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
