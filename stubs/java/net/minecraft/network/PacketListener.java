// Stand-in for PacketListener (net.minecraft.network.PacketListener of Minecraft 1.21.1): a packet handler side.
package net.minecraft.network;

public interface PacketListener {
}
