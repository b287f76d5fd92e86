// Stand-in for the server (net.minecraft.server.MinecraftServer of Minecraft 1.21.1 / NeoForge): level, data, tick.
package net.minecraft.server;

import com.mojang.logging.LogUtils;
import com.mojang.authlib.GameProfile;
import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class MinecraftServer implements CommandSource {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private ReloadableServerResources resources;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private int tickCount;

    public MinecraftServer() {
        Main.loadServerData(this, List.of(m -> resources = ReloadableServerResources.load(m, registryAccess)));
        overworld = new ServerLevel(this);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public RecipeManager getRecipeManager() { return resources.getRecipeManager(); }
    public ServerAdvancementManager getAdvancements() { return resources.getAdvancements(); }
    public ReloadableServerRegistries.Holder reloadableRegistries() { return resources.fullRegistries(); }
    /**
     * Any operator gets level 4 here, unlike Minecraft, which returns the level stored in that
     * operator's list entry.
     */
    public int getProfilePermissions(GameProfile profile) { return playerList.isOp(profile) ? 4 : 0; }

    public void tickServer(BooleanSupplier hasTimeLeft) { tickCount++; overworld.tick(hasTimeLeft); }
    public int getTickCount() { return tickCount; }
    public void tickServer() { tickServer(() -> true); }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, Vec3.atLowerCornerOf(overworld.getSharedSpawnPos()), overworld, 4, "Server", Component.literal("Server"), this, null);
    }
    @Override public void sendSystemMessage(Component message) { LogUtils.getLogger().info(message.getString()); }
}
