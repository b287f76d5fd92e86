// Stand-in for players (net.minecraft.world.entity.player.Player of Minecraft 1.21.1 / NeoForge): inventory, poses.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final GameProfile gameProfile;
    public int totalExperience;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = profile;
        setUUID(profile.getId());
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0);
        yHeadRot = yBodyRot = yRot;
    }

    /**
     * Posts only PlayerTickEvent.Post; NeoForge also posts PlayerTickEvent.Pre before the vanilla
     * tick.
     */
    @Override public void tick() {
        super.tick();
        cooldowns.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
    public abstract boolean isSpectator();
    public abstract boolean isCreative();
    public GameProfile getGameProfile() { return gameProfile; }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    @Override public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    @Override public Component getName() { return Component.literal(gameProfile.getName()); }
    public void awardStat(ResourceLocation id) { awardStat(Stats.CUSTOM.get(id)); }
    public void awardStat(Stat<?> stat) { awardStat(stat, 1); }
    public void awardStat(Stat<?> stat, int amount) {}
    /**
     * Only adds to totalExperience, floored at 0; Minecraft also raises experienceProgress,
     * experienceLevel and score.
     */
    public void giveExperiencePoints(int xp) { totalExperience = Math.max(0, totalExperience + xp); }

    @Override public EntityDimensions getDimensions(Pose pose) {
        return switch (pose) {
            case CROUCHING -> new EntityDimensions(0.6F, 1.5F, 1.27F);
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> new EntityDimensions(0.6F, 0.6F, 0.4F);
            case SLEEPING, DYING -> new EntityDimensions(0.2F, 0.2F, 0.2F);
            default -> super.getDimensions(pose);
        };
    }

    /**
     * throwRandomly is ignored, and the item gets no throw velocity or pickup delay, both of which
     * Minecraft sets.
     */
    @Nullable public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack.copy());
        level().addFreshEntity(item);
        return item;
    }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.getIndex());
            default -> ItemStack.EMPTY;
        };
    }
    /**
     * Sets the slot only; Minecraft also calls onEquipItem, which plays the equip sound.
     */
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.getIndex(), stack);
            default -> {}
        }
    }
}
