// Stand-in for a world (net.minecraft.world.level.Level of Minecraft 1.21.1 / NeoForge): flat block map, entities.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.VanillaGameEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockGetter {
    private static final AABB FULL = new AABB(0, 0, 0, 1, 1, 1);
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final RegistryAccess registryAccess;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<BlockPos> lightEmitters = new HashSet<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    @Nullable private DamageSources damageSources;
    protected long gameTime;
    protected float rainLevel;

    protected Level(boolean isClientSide, RegistryAccess registryAccess) { this.isClientSide = isClientSide; this.registryAccess = registryAccess; }

    public boolean isClientSide() { return isClientSide; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public DamageSources damageSources() { return damageSources == null ? damageSources = new DamageSources(registryAccess) : damageSources; }
    public long getGameTime() { return gameTime; }

    /**
     * Fixed to Y -64 up to 319; Minecraft takes the range from the dimension, and its isLoaded
     * also needs the chunk loaded.
     */
    public boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < -64 || pos.getY() >= 320; }
    public boolean isLoaded(BlockPos pos) { return !isOutsideBuildHeight(pos); }
    public BlockState getBlockState(BlockPos pos) { BlockState s = blocks.get(pos); return s == null ? Blocks.AIR.defaultBlockState() : s; }
    /**
     * Only the neighbour-update flag acts here; Minecraft also runs onPlace and onRemove, shape
     * updates and client sync.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (state.getLightEmission() > 0) lightEmitters.add(pos); else lightEmitters.remove(pos);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, state.getBlock());
        return true;
    }
    public void updateNeighborsAt(BlockPos pos, Block from) {
        // Visits neighbours in Direction.values() order: down, up, north, south, west, east;
        // Minecraft notifies west, east, down, up, north, south.
        for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            getBlockState(n).handleNeighborChanged(this, n, from, pos, false);
        }
    }
    /**
     * Reads only the block's own signal; Minecraft also counts power conducted through solid
     * blocks.
     */
    public int getSignal(BlockPos pos, Direction dir) { return getBlockState(pos).getSignal(this, pos, dir); }
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) if (getSignal(pos.relative(d), d) > 0) return true;
        return false;
    }
    /**
     * Light here falls by one per block of Manhattan distance from each emitter and ignores walls
     * and sky light, unlike Minecraft's light engine.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        int best = 0;
        for (BlockPos e : lightEmitters) best = Math.max(best, getBlockState(e).getLightEmission() - Math.abs(e.getX() - pos.getX()) - Math.abs(e.getY() - pos.getY()) - Math.abs(e.getZ() - pos.getZ()));
        return best;
    }
    public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY() + 1; y < 320; y++) if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).canOcclude()) return false;
        return true;
    }
    public boolean isRainingAt(BlockPos pos) { return rainLevel > 0.2F && canSeeSky(pos); }

    public BlockHitResult clip(ClipContext c) {
        Vec3 from = c.getFrom(), to = c.getTo(), d = to.subtract(from);
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
        double ddx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / d.x), ddy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / d.y), ddz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / d.z);
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - from.x : from.x - x) * ddx;
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - from.y : from.y - y) * ddy;
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - from.z : from.z - z) * ddz;
        for (int i = 0; i < 4096; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = getBlockState(pos);
            BlockHitResult hit = null;
            if (c.block() == ClipContext.Block.VISUAL) {
                if (state.canOcclude()) hit = AABB.clip(List.of(FULL), from, to, pos);
            } else {
                VoxelShape shape = state.getCollisionShape(this, pos);
                if (!shape.isEmpty()) hit = AABB.clip(shape.toAabbs(), from, to, pos);
            }
            if (hit != null) return hit;
            double t = Math.min(tx, Math.min(ty, tz));
            if (t > 1) break;
            if (t == tx) { x += sx; tx += ddx; } else if (t == ty) { y += sy; ty += ddy; } else { z += sz; tz += ddz; }
        }
        return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entity.setLevel(this);
        entities.put(entity.getId(), entity);
        entity.onAddedToLevel();
        return true;
    }
    public void removeEntity(Entity entity) {
        if (entities.remove(entity.getId(), entity)) entity.onRemovedFromLevel();
    }
    @Nullable public Entity getEntity(int id) { return entities.get(id); }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities.values()); }
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) { return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e)); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p) out.add(p);
        return out;
    }
    @Nullable public Player getPlayerByUUID(UUID id) {
        for (Player p : players()) if (p.getUUID().equals(id)) return p;
        return null;
    }
    @Nullable public Player getNearestPlayer(Entity from, double distance) {
        return players().stream().filter(p -> !p.isSpectator() && p.isAlive() && p.distanceToSqr(from) <= distance * distance).min(Comparator.comparingDouble(p -> p.distanceToSqr(from))).orElse(null);
    }

    /**
     * Does nothing here; in Minecraft it plays the sound or sends it to clients.
     */
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {}
    public void gameEvent(@Nullable Entity cause, Holder<GameEvent> event, BlockPos pos) { gameEvent(event, Vec3.atCenterOf(pos), GameEvent.Context.of(cause)); }
    public void gameEvent(@Nullable Entity cause, Holder<GameEvent> event, Vec3 pos) { gameEvent(event, pos, GameEvent.Context.of(cause)); }
    /**
     * Only posts VanillaGameEvent; Minecraft's server also delivers the event to listeners such as
     * sculk sensors.
     */
    public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {
        if (!isClientSide) NeoForge.EVENT_BUS.post(new VanillaGameEvent(this, event, pos, context));
    }
}
