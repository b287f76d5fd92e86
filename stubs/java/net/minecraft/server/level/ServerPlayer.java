// Stand-in for server player (net.minecraft.server.level.ServerPlayer of Minecraft 1.21.1): mode, stats, connection.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player implements CommandSource {
    @Nullable public ServerGamePacketListenerImpl connection;
    public final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;

    /**
     * info is ignored here; Minecraft applies the client's settings to the player.
     */
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation info) {
        super(level, level.getSharedSpawnPos(), 0, profile);
        this.server = server;
        gameMode.updatePlayerAbilities(getAbilities());
    }
    public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public PlayerAdvancements getAdvancements() { return server.getPlayerList().getPlayerAdvancements(this); }
    public ServerStatsCounter getStats() { return server.getPlayerList().getPlayerStats(this); }
    @Override public void awardStat(Stat<?> stat, int amount) { getStats().increment(this, stat, amount); }

    /**
     * Only swaps the mode and abilities; Minecraft also tells the client and posts a NeoForge
     * game-mode event that can cancel the change.
     */
    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        mode.updatePlayerAbilities(getAbilities());
        return true;
    }
    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
    @Override public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != level()) { serverLevel().removeEntity(this); level.addNewPlayer(this); }
        moveTo(x, y, z, yRot, xRot);
        setYHeadRot(yRot);
        yBodyRot = yRot;
    }
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), serverLevel(), server.getProfilePermissions(getGameProfile()), getName().getString(), getDisplayName(), server, this);
    }
    @Override public void sendSystemMessage(Component message) { if (connection != null) connection.send(new ClientboundSystemChatPacket(message, false)); }
}
