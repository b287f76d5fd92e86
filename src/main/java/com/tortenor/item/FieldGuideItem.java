/*
 * Handles using and hovering over the field guide item. On the client, using it opens the guide
 * screen through ClientHooks. On the server, it awards the OPEN_GUIDE stealth trigger to the
 * player. Its tooltip comes from the shared ItemTooltips helper.
 */
package com.tortenor.item;

import com.tortenor.advancement.StealthAction;
import com.tortenor.client.ClientHooks;
import com.tortenor.registry.ModTriggers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Opens the field guide on the client and awards the matching trigger on the server. */
public class FieldGuideItem extends Item {

    public FieldGuideItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide) {
            ClientHooks.openFieldGuide();
        } else if (player instanceof ServerPlayer serverPlayer) {
            ModTriggers.award(serverPlayer, StealthAction.OPEN_GUIDE);
        }
        // The held stack is returned unchanged, so nothing is consumed. sidedSuccess reports
        // SUCCESS on the client, which plays the hand swing, and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        ItemTooltips.describe(this, tooltip);
    }
}
