// Stand-in for CommandSourceStack (net.minecraft.commands.CommandSourceStack of Minecraft 1.21.1): who runs a command.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public record CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permission, String name, Component displayName,
        MinecraftServer server, @Nullable Entity entity) {
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    public ServerLevel getLevel() { return level; }
    public Vec3 getPosition() { return position; }
    public boolean hasPermission(int level) { return permission >= level; }
    /** Broadcast: also, gray, to every operator player (permission 2+) other than the source. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        // In this stub, feedback always reaches the source, and broadcasts skip the
        // sendCommandFeedback and logAdminCommands game rules that Minecraft checks.
        Component m = message.get();
        source.sendSystemMessage(m);
        if (broadcastToOps) for (ServerPlayer p : server.getPlayerList().getPlayers())
            if (p != entity && server.getProfilePermissions(p.getGameProfile()) >= 2)
                p.sendSystemMessage(Component.literal("[" + displayName.getString() + ": " + m.getString() + "]").withStyle(ChatFormatting.GRAY));
    }
    public void sendFailure(Component message) { source.sendSystemMessage(Component.literal(message.getString()).withStyle(ChatFormatting.RED)); }
}
