/*
 * Registers the /shadowstep command with two branches. status refreshes the calling player's
 * senses, reports their visibility, noise and scent count, then lists each nearby mob whose
 * awareness is above UNAWARE and focused on them. calm is limited to permission level 2; it calls
 * MobSenses.calm on every mob carrying an awareness attachment inside a cube around the command
 * source. Each branch returns its mob count as the command result.
 */
package com.tortenor.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.tortenor.registry.ModAttachments;
import com.tortenor.senses.Awareness;
import com.tortenor.senses.AwarenessState;
import com.tortenor.senses.MobSenses;
import com.tortenor.senses.PlayerSenses;
import com.tortenor.senses.PlayerStealth;

import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Small admin/player tools that expose the same systems used by stealth mechanics. */
public final class ShadowstepCommand {
    private ShadowstepCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // status needs no permission; calm defaults to radius 32 or takes an argument clamped by
        // the parser to 1–256.
        dispatcher.register(Commands.literal("shadowstep")
                .then(Commands.literal("status").executes(ShadowstepCommand::status))
                .then(Commands.literal("calm").requires(source -> source.hasPermission(2))
                        .executes(context -> calm(context, 32))
                        .then(Commands.argument("radius", IntegerArgumentType.integer(1, 256))
                                .executes(context -> calm(context, IntegerArgumentType.getInteger(context, "radius"))))));
    }

    private static int status(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Throws when the source is not a player, e.g. a console.
        ServerPlayer player = context.getSource().getPlayerOrException();
        // Runs before the stealth attachment is read, so the reported numbers come after this
        // refresh.
        PlayerSenses.refreshNow(player);
        PlayerStealth stealth = player.getData(ModAttachments.PLAYER_STEALTH);
        List<Mob> aware = awareMobs(player.serverLevel(), player, 48.0D);
        // Values become whole percentages, so 0.437 prints as "44%"; false keeps the message from
        // being broadcast to operators.
        context.getSource().sendSuccess(() -> Component.translatable("commands.shadowstep.status",
                String.format(Locale.ROOT, "%.0f%%", stealth.visibility() * 100.0F),
                String.format(Locale.ROOT, "%.0f%%", stealth.noise() * 100.0F),
                stealth.scentCount(),
                aware.size()), false);
        for (Mob mob : aware) {
            Awareness a = mob.getData(ModAttachments.AWARENESS);
            context.getSource().sendSuccess(() -> Component.translatable("commands.shadowstep.status.mob",
                    mob.getDisplayName(), a.state().name(), Math.round(a.level()),
                    Math.round(mob.distanceTo(player))), false);
        }
        // The aware-mob count becomes the command's result value.
        return aware.size();
    }

    private static List<Mob> awareMobs(ServerLevel level, Player player, double radius) {
        // The box is the player's block cell grown 48 blocks each way; getExistingDataOrNull lets
        // mobs without the attachment be filtered out without creating one.
        return level.getEntitiesOfClass(Mob.class, new AABB(player.blockPosition()).inflate(radius),
                mob -> {
                    Awareness a = mob.getExistingDataOrNull(ModAttachments.AWARENESS);
                    return a != null && a.state() != AwarenessState.UNAWARE && a.isFocusedOn(player);
                });
    }

    private static int calm(CommandContext<CommandSourceStack> context, int radius) {
        ServerLevel level = context.getSource().getLevel();
        // ofSize is centred on the source with full width 2·radius, so radius 32 searches a
        // 64-block cube.
        List<Mob> mobs = level.getEntitiesOfClass(Mob.class,
                AABB.ofSize(context.getSource().getPosition(), radius * 2.0D, radius * 2.0D, radius * 2.0D),
                mob -> mob.getExistingDataOrNull(ModAttachments.AWARENESS) != null);
        for (Mob mob : mobs) MobSenses.calm(level, mob);
        // true broadcasts the calm count to operators as well as the sender.
        context.getSource().sendSuccess(() -> Component.translatable("commands.shadowstep.calm", mobs.size()), true);
        return mobs.size();
    }
}
