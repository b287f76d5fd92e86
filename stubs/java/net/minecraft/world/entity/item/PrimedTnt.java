// Stand-in for lit TNT (net.minecraft.world.entity.item.PrimedTnt of Minecraft 1.21.1): who lit it.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class PrimedTnt extends Entity {
    @Nullable private LivingEntity owner;
    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level, @Nullable LivingEntity owner) { super(type, level); this.owner = owner; }
    @Nullable public LivingEntity getOwner() { return owner; }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) {}
    @Override protected void readAdditionalSaveData(CompoundTag tag) {}
}
