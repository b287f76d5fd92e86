// Stand-in for dropped items (net.minecraft.world.entity.item.ItemEntity of Minecraft 1.21.1): a stack in the world.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); setPos(x, y, z); entityData.set(DATA_ITEM, stack); }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_ITEM, ItemStack.EMPTY); }
    public ItemStack getItem() { return entityData.get(DATA_ITEM); }

    /**
     * No gravity, motion or merging with nearby stacks here; pickup starts after 20 ticks of age
     * rather than through the real pickup delay and player touch.
     */
    @Override public void tick() {
        super.tick();
        if (level().isClientSide) return;
        if (++age >= 6000 || getItem().isEmpty()) { discard(); return; }
        if (age < 20) return;
        for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1, 0.5, 1), p -> p.isAlive() && !p.isSpectator())) {
            p.getInventory().add(getItem());
            if (getItem().isEmpty()) { discard(); return; }
        }
    }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putInt("Age", age); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { age = tag.getInt("Age"); }
}
