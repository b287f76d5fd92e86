// Stand-in for experience orbs (net.minecraft.world.entity.ExperienceOrb of Minecraft 1.21.1): picked up by a near player.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private int value, age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        // One orb carries the whole amount; the game splits it into standard-sized orbs and merges
        // them into nearby ones.
        ExperienceOrb orb = new ExperienceOrb(EntityType.EXPERIENCE_ORB, level);
        orb.setPos(pos);
        orb.value = amount;
        if (amount > 0) level.addFreshEntity(orb);
    }
    @Override public void tick() {
        super.tick();
        if (level().isClientSide) return;
        Player p = level().getNearestPlayer(this, 8);
        if (p != null) setPos(position().add(p.position().subtract(position()).scale(0.2)));
        if (p != null && p.distanceToSqr(this) < 1) { p.giveExperiencePoints(value); discard(); }
        else if (++age >= 6000) discard();
    }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putInt("Value", value); tag.putInt("Age", age); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { value = tag.getInt("Value"); age = tag.getInt("Age"); }
}
