// Stand-in for CommandSource (net.minecraft.commands.CommandSource of Minecraft 1.21.1): receives command feedback.
package net.minecraft.commands;

public interface CommandSource {
    void sendSystemMessage(net.minecraft.network.chat.Component message);
}
