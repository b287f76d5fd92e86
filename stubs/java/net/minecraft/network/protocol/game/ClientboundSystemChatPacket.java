// Stand-in for ClientboundSystemChatPacket (net.minecraft.network.protocol.game.ClientboundSystemChatPacket of Minecraft 1.21.1): a chat line.
package net.minecraft.network.protocol.game;

public record ClientboundSystemChatPacket(net.minecraft.network.chat.Component content, boolean overlay)
        implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
    @Override public void handle(ClientGamePacketListener listener) { listener.handleSystemChat(this); }
}
