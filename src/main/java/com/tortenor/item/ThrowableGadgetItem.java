package com.tortenor.item;

import com.tortenor.registry.ModSounds;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** A gadget thrown like a snowball: the projectile carries the item, and a cooldown follows each throw. */
public class ThrowableGadgetItem extends Item {

    /** Builds the projectile for a thrower; each gadget passes its entity's (Level, LivingEntity) constructor. */
    private final BiFunction<Level, LivingEntity, ? extends ThrowableItemProjectile> factory;
    private final float velocity;
    /** Ticks before the same gadget can be thrown again. */
    private final int cooldown;

    public ThrowableGadgetItem(Item.Properties properties,
                               BiFunction<Level, LivingEntity, ? extends ThrowableItemProjectile> factory,
                               float velocity, int cooldown) {
        super(properties);
        this.factory = factory;
        this.velocity = velocity;
        this.cooldown = cooldown;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), ModSounds.GADGET_THROW.get(),
                SoundSource.PLAYERS, 0.5F, 0.9F + level.random.nextFloat() * 0.2F);
        // Only the server spawns the projectile; clients see it through entity sync.
        if (!level.isClientSide) {
            ThrowableItemProjectile projectile = factory.apply(level, player);
            projectile.setItem(stack);
            // Straight along the player's look, with no spread.
            projectile.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, velocity, 0.0F);
            level.addFreshEntity(projectile);
        }
        player.getCooldowns().addCooldown(this, cooldown);
        // consume leaves the stack alone in creative mode.
        stack.consume(1, player);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        ItemTooltips.describe(this, tooltip);
    }
}
