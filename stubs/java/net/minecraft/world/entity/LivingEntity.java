// Stand-in for living entities (net.minecraft.world.entity.LivingEntity of Minecraft 1.21.1 / NeoForge): health, damage, effects.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    public float yBodyRot, yHeadRot, yHeadRotO;
    public int deathTime;
    protected float lastHurt;
    protected boolean dead;
    private float health;
    @Nullable protected Player lastHurtByPlayer;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    @Nullable private InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
    }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health", 99)) health = tag.getFloat("Health"); }

    public AttributeMap getAttributes() { return attributes; }
    @Nullable public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.getInstance(a); }
    public double getAttributeValue(Holder<Attribute> a) { return attributes.getValue(a); }
    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(getMaxHealth(), h)); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }

    public float getYHeadRot() { return yHeadRot; }
    public void setYHeadRot(float r) { yHeadRot = r; }
    @Override public float getViewYRot(float partial) { return partial == 1 ? yHeadRot : yHeadRotO + (yHeadRot - yHeadRotO) * partial; }

    @Override public void baseTick() {
        yHeadRotO = yHeadRot;
        super.baseTick();
        if (level().isClientSide) return;
        if (invulnerableTime > 0) invulnerableTime--;
        // Effects only count down here; the game also runs each effect's per-tick action, such as
        // poison damage.
        activeEffects.values().removeIf(e -> !e.tick());
        if (isDeadOrDying() && ++deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED);
    }
    @Override public void tick() {
        super.tick();
        if (level().isClientSide || isDeadOrDying()) return;
        serverAiStep();
        if (!useItem.isEmpty() && --useItemRemaining <= 0 && usedHand != null) {
            InteractionHand hand = usedHand;
            ItemStack result = useItem.finishUsingItem(level(), this);
            useItem = ItemStack.EMPTY; usedHand = null;
            setItemInHand(hand, result);
        }
    }
    protected void serverAiStep() {}

    @Override public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isRemoved() || isDeadOrDying()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        amount = event.getAmount();
        // Skips the game's fire-resistance check, shield blocking, knockback and hurt sound.
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
        }
        if (source.getEntity() instanceof Player p) lastHurtByPlayer = p;
        if (isDeadOrDying()) die(source);
        else gameEvent(GameEvent.ENTITY_DAMAGE, source.getEntity());
        return true;
    }
    protected void actuallyHurt(DamageSource source, float amount) {
        // Armor reduces every source here; the game skips it for damage that bypasses armor and
        // also applies Resistance, protection enchantments and absorption.
        float armor = (int) getAttributeValue(Attributes.ARMOR), toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        float absorbed = Math.max(armor * 0.2F, Math.min(20, armor - amount / (2 + toughness / 4)));
        setHealth(health - amount * (1 - absorbed / 25));
    }
    public void die(DamageSource source) {
        if (dead || NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        dead = true;
        setPose(Pose.DYING);
        // No loot is dropped; the game also drops loot-table items and equipment on death.
        if (level() instanceof ServerLevel server) {
            int xp = getExperienceReward(server, source.getEntity());
            if (lastHurtByPlayer != null && xp > 0) ExperienceOrb.award(server, position(), xp);
            server.broadcastEntityEvent(this, (byte) 3);
        }
        gameEvent(GameEvent.ENTITY_DIE, source.getEntity());
    }
    protected int getExperienceReward(ServerLevel level, @Nullable Entity killer) { return 0; }

    public boolean addEffect(MobEffectInstance effect) {
        // No canBeAffected check; the game refuses some effects, such as poison on undead, and
        // posts NeoForge's applicable event.
        MobEffectInstance old = activeEffects.get(effect.getEffect().value());
        if (old == null) { activeEffects.put(effect.getEffect().value(), effect); return true; }
        return old.update(effect);
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    @Override public boolean isInvisible() { return super.isInvisible() || hasEffect(MobEffects.INVISIBILITY); }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public boolean hasInfiniteMaterials() { return false; }
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || !useItem.isEmpty()) return;
        useItem = stack; usedHand = hand; useItemRemaining = stack.getUseDuration(this);
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        // Clips against visual block shapes; the game tests collider shapes here.
        return to.distanceTo(from) <= 128 && level().clip(new ClipContext(from, to, ClipContext.Block.VISUAL, this)).getType() == HitResult.Type.MISS;
    }
}
