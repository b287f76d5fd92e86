package com.tortenor.item;

import com.tortenor.registry.ModEffects;
import com.tortenor.senses.PlayerSenses;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** A drink that masks the player's scent: Unscented, a cleared trail and the bottle back. */
public class ScentMaskItem extends Item {

    /** Three minutes. */
    private static final int DURATION = 20 * 180;
    /** Ticks to drink, as for a potion. */
    private static final int DRINK_TICKS = 32;

    public ScentMaskItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Drinking takes DRINK_TICKS; finishUsingItem runs when it is done.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return DRINK_TICKS;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide) {
            entity.addEffect(new MobEffectInstance(ModEffects.UNSCENTED, DURATION));
            // The effect stops new nodes; the ones already laid are wiped here.
            if (entity instanceof ServerPlayer player) PlayerSenses.clearScent(player);
        }
        stack.consume(1, entity);
        if (stack.isEmpty()) return new ItemStack(Items.GLASS_BOTTLE);
        // With more masks left in the hand, the bottle goes to the inventory instead.
        if (entity instanceof Player player && !player.getInventory().add(new ItemStack(Items.GLASS_BOTTLE))) {
            player.drop(new ItemStack(Items.GLASS_BOTTLE), false);
        }
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        ItemTooltips.describe(this, tooltip);
    }
}
