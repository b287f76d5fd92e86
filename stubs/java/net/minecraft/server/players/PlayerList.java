// Stand-in for player list (net.minecraft.server.players.PlayerList of Minecraft 1.21.1 / NeoForge): join and leave.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.network.Connection;
import net.minecraft.server.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.*;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
    private final Map<UUID, ServerStatsCounter> stats = new HashMap<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /**
     * Only attaches the connection, adds the player and posts the login event; Minecraft also
     * loads saved data and sends join packets.
     */
    public void placeNewPlayer(Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
        player.connection = new ServerGamePacketListenerImpl(server, connection, player, cookie);
        players.add(player);
        player.serverLevel().addNewPlayer(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
    public void remove(ServerPlayer player) {
        if (!players.remove(player)) return;
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        // Stats and advancements are dropped unsaved; Minecraft saves them on leave.
        advancements.remove(player.getUUID());
        stats.remove(player.getUUID());
    }
    public List<ServerPlayer> getPlayers() { return players; }
    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) { return advancements.computeIfAbsent(player.getUUID(), id -> new PlayerAdvancements()); }
    public ServerStatsCounter getPlayerStats(ServerPlayer player) { return stats.computeIfAbsent(player.getUUID(), id -> new ServerStatsCounter()); }
    public void op(GameProfile profile) { ops.add(profile.getId()); }
    public boolean isOp(GameProfile profile) { return ops.contains(profile.getId()); }
}
