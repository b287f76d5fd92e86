package com.tortenor;

import com.mojang.authlib.GameProfile;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.GameType;

/**
 * One host per test JVM: the mod loads once, as the launcher loads it (client dist, so both entry points
 * run). Scenes are built on the game test area: a stone floor at y 1, dark, players joined for real.
 */
public final class TestHost {
    private static MinecraftServer server;

    private TestHost() {}

    public static synchronized MinecraftServer server() {
        if (server == null) server = Main.startServer(net.neoforged.api.distmarker.Dist.CLIENT);
        return server;
    }

    public static ServerLevel level() {
        return server().overworld();
    }

    /** Removes every player and entity and lays the bare test area again. */
    public static void reset() {
        GameTestRunner.clear(server(), level());
    }

    /** A survival player joined through the player list, standing on the floor at (x, z) facing yaw. */
    public static ServerPlayer join(double x, double z, float yaw) {
        GameProfile profile = new GameProfile(UUID.randomUUID(), "tester");
        CommonListenerCookie cookie = CommonListenerCookie.createInitial(profile, false);
        ServerPlayer player = new ServerPlayer(server(), level(), profile, cookie.clientInformation());
        Connection connection = new Connection(PacketFlow.SERVERBOUND);
        new EmbeddedChannel(connection);
        server().getPlayerList().placeNewPlayer(connection, player, cookie);
        player.setGameMode(GameType.SURVIVAL);
        player.teleportTo(level(), x, 2, z, yaw, 0);
        return player;
    }

    /** A mob on the floor at (x, z) facing yaw; it stays put unless walking. */
    public static <T extends Mob> T spawn(EntityType<T> type, double x, double z, float yaw, boolean walking) {
        T mob = type.create(level());
        mob.moveTo(x, 2, z, yaw, 0);
        mob.setYHeadRot(yaw);
        mob.yBodyRot = yaw;
        if (!walking) mob.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        level().addFreshEntity(mob);
        return mob;
    }

    /** The player uses this stack from the main hand, as a right click does (refused while the item cools down); returns the stack. */
    public static ItemStack use(ServerPlayer player, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        if (!player.getCooldowns().isOnCooldown(stack.getItem())) stack.use(level(), player, InteractionHand.MAIN_HAND);
        return stack;
    }

    /** Whether the player has completed the mod's advancement of this id, as the data pack defines it. */
    public static boolean awarded(ServerPlayer player, String id) {
        return player.getAdvancements().getOrStartProgress(server().getAdvancements().get(ShadowstepMod.id(id))).isDone();
    }

    /** A stack of the item carrying the data pack's enchantment at this level. */
    public static ItemStack enchanted(Item item, ResourceKey<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(enchantment), level);
        return stack;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server().tickServer();
    }

}
