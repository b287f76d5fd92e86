// Stand-in for thrown items (net.minecraft.world.entity.projectile.ThrowableItemProjectile of Minecraft 1.21.1): its item.
package net.minecraft.world.entity.projectile;

import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK = SynchedEntityData.defineId(ThrowableItemProjectile.class, EntityDataSerializers.ITEM_STACK);

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) { super(type, shooter, level); }
    protected abstract Item getDefaultItem();
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_ITEM_STACK, new ItemStack(getDefaultItem())); }
    /**
     * The item lives only in synched data here; Minecraft also saves and loads it under "Item".
     */
    public ItemStack getItem() { return entityData.get(DATA_ITEM_STACK); }
    public void setItem(ItemStack stack) { entityData.set(DATA_ITEM_STACK, stack.copyWithCount(1)); }
}
