// Stand-in for Packet (net.minecraft.network.protocol.Packet of Minecraft 1.21.1): a handled message.
package net.minecraft.network.protocol;

public interface Packet<T extends net.minecraft.network.PacketListener> {
    void handle(T listener);
}
