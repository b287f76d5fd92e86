// Stand-in for PacketFlow (net.minecraft.network.protocol.PacketFlow of Minecraft 1.21.1): packet direction.
package net.minecraft.network.protocol;

public enum PacketFlow { SERVERBOUND, CLIENTBOUND }
