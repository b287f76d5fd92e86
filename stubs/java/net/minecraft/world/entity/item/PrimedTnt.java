// Stand-in for lit TNT (net.minecraft.world.entity.item.PrimedTnt of Minecraft 1.21.1): who lit it, a fuse, then the explode event.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import org.jetbrains.annotations.Nullable;

public class PrimedTnt extends Entity {
    @Nullable private LivingEntity owner;
    private int fuse = 80;
    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }
    public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) { this(EntityType.TNT, level); setPos(x, y, z); this.owner = owner; }
    @Nullable public LivingEntity getOwner() { return owner; }
    /** No blast damage in the stand-in: the explosion is only its game event, caused by this TNT. */
    @Override public void tick() {
        super.tick();
        if (--fuse > 0 || level().isClientSide) return;
        discard();
        level().gameEvent(this, GameEvent.EXPLODE, position());
    }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) {}
    @Override protected void readAdditionalSaveData(CompoundTag tag) {}
}
