// Stand-in for server world (net.minecraft.server.level.ServerLevel of Minecraft 1.21.1 / NeoForge): ticks blocks and entities.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final PriorityQueue<ScheduledTick> blockTicks = new PriorityQueue<>();
    private final Map<ServerPlayer, Set<Entity>> tracked = new HashMap<>();
    private long tickOrder;
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    public ServerLevel(MinecraftServer server) { super(false, server.registryAccess()); this.server = server; }

    public MinecraftServer getServer() { return server; }
    @Override public List<ServerPlayer> players() { return players; }
    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) { return players.stream().filter(filter).toList(); }
    @Nullable public Entity getEntity(UUID id) {
        for (Entity e : getAllEntities()) if (e.getUUID().equals(id)) return e;
        return null;
    }
    /**
     * Always the origin here; Minecraft reads the spawn point from the level data.
     */
    public BlockPos getSharedSpawnPos() { return BlockPos.ZERO; }
    /**
     * Only the raining flag counts; Minecraft also keeps the durations and thunder.
     */
    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) { rainLevel = raining ? 1 : 0; }

    public void addNewPlayer(ServerPlayer player) { if (addFreshEntity(player)) players.add(player); }
    @Override public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        if (entity instanceof ServerPlayer p) { players.remove(p); tracked.remove(p); }
        for (Set<Entity> seen : tracked.values()) seen.remove(entity);
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) { blockTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay, tickOrder++)); }

    public void tick(BooleanSupplier hasTimeLeft) {
        playedSounds.clear();
        gameTime++;
        while (!blockTicks.isEmpty() && blockTicks.peek().time <= gameTime) {
            ScheduledTick t = blockTicks.poll();
            BlockState state = getBlockState(t.pos);
            if (state.is(t.block)) state.tick(this, t.pos, random);
        }
        for (Entity e : getAllEntities()) {
            if (e.isRemoved()) continue;
            e.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
        }
        updateTracking();
    }
    private void updateTracking() {
        for (ServerPlayer p : List.copyOf(players)) {
            Set<Entity> seen = tracked.computeIfAbsent(p, k -> new HashSet<>());
            for (Entity e : getAllEntities()) {
                if (e == p || e.isRemoved()) continue;
                double range = e.getType().clientTrackingRange() * 16, dx = e.getX() - p.getX(), dz = e.getZ() - p.getZ();
                if (dx * dx + dz * dz > range * range) seen.remove(e);
                else if (seen.add(e)) NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, e));
            }
        }
    }

    /**
     * Records the sound in playedSounds, which is cleared each tick, instead of sending it to
     * nearby players as Minecraft does.
     */
    @Override public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (ServerPlayer p : players) {
            if (p.connection == null || p.distanceToSqr(x, y, z) > 32 * 32) continue;
            p.connection.send(new ClientboundLevelParticlesPacket(options, false, x, y, z, (float) dx, (float) dy, (float) dz, (float) speed, count));
            sent++;
        }
        return sent;
    }
    public void broadcastEntityEvent(Entity entity, byte event) {
        // Sends to every connected player; Minecraft sends only to players tracking the entity,
        // and to the entity itself if it is a player.
        for (ServerPlayer p : players) if (p.connection != null) p.connection.send(new ClientboundEntityEventPacket(entity, event));
    }

    public record PlayedSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    private record ScheduledTick(BlockPos pos, Block block, long time, long order) implements Comparable<ScheduledTick> {
        public int compareTo(ScheduledTick o) { return time != o.time ? Long.compare(time, o.time) : Long.compare(order, o.order); }
    }
}
