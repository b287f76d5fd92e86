/*
 * An item whose use plays a focus sound at the player and, on the server, reports the lens-use
 * stealth action to the advancement triggers; the stack is never reduced, and the tooltip comes
 * from the shared ItemTooltips helper.
 */
package com.tortenor.item;

import com.tortenor.advancement.StealthAction;
import com.tortenor.registry.ModSounds;
import com.tortenor.registry.ModTriggers;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Holding the lens is what matters: PlayerSenses sends the lens payload while it is in either hand.
 * Using it only focuses it.
 */
public class StalkersLensItem extends Item {

    public StalkersLensItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // With a null player, the server sends the sound to every nearby client, the user
        // included.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), ModSounds.LENS_FOCUS.get(),
                SoundSource.PLAYERS, 1.0F, 1.0F);
        // The advancement award runs only on the server, because only a ServerPlayer carries
        // advancement progress and the instanceof check fails on the client.
        if (player instanceof ServerPlayer serverPlayer) {
            ModTriggers.award(serverPlayer, StealthAction.USE_LENS);
        }
        // The lens is never used up.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        ItemTooltips.describe(this, tooltip);
    }
}
