// Stand-in for Main (net.minecraft.client.main.Main of Minecraft 1.21.1): singleplayer from stdin.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import java.io.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/** Each line runs, then one tick: chat, "/command" (permission 4), "quit" (or EOF); #wait N, #use, #key GLFW, #click X Y, #give ITEM [N] (prints its tooltip), #summon ENTITY X Y Z, #config MODID. */
public final class Main {
	private static String last = "";
	private static Connection connection;
	private static ClientPacketListener listener;

	/**
	 * Unlike the game's Main, which parses launch options and opens a windowed client, this
	 * ignores args, starts an integrated server and plays one opped player from lines on standard
	 * input.
	 */
	public static void main(String[] args) throws Exception {
		MinecraftServer server = net.minecraft.server.Main.startServer(Dist.CLIENT);
		Minecraft mc = start();
		ServerLevel level = server.overworld();
		for (int x = -32; x < 32; x++) for (int z = -32; z < 32; z++) level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 2);
		GameProfile profile = new GameProfile(UUID.randomUUID(), "Player");
		server.getPlayerList().op(profile);
		ServerPlayer sp = new ServerPlayer(server, level, profile, ClientInformation.createDefault());
		server.getPlayerList().placeNewPlayer(new Connection(PacketFlow.SERVERBOUND), sp, CommonListenerCookie.createInitial(profile, false));
		join(sp);
		System.out.println("Joined as " + profile.getName() + " (id " + sp.getId() + "), HUD layers " + mc.guiLayers.stream().map(e -> e.id()).toList());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
			String[] a = line.strip().substring(line.isBlank() ? 0 : 1).split("\\s+");
			int ticks = 1;
			try {
				if (line.startsWith("/")) server.getCommands().performPrefixedCommand(sp.createCommandSourceStack(), line.strip());
				else if (!line.startsWith("#")) for (ServerPlayer p : server.getPlayerList().getPlayers()) p.sendSystemMessage(Component.literal("<Player> " + line));
				else switch (a[0]) {
					case "wait" -> ticks = Integer.parseInt(a[1]);
					case "use" -> {
						ItemStack stack = sp.getMainHandItem();
						if (stack.isEmpty() || sp.getCooldowns().isOnCooldown(stack.getItem())) break;
						mc.player.getMainHandItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
						sp.setItemInHand(InteractionHand.MAIN_HAND, stack.use(level, sp, InteractionHand.MAIN_HAND).getObject());
					}
					case "key" -> mc.screen.keyPressed(Integer.parseInt(a[1]), 0, 0);
					case "click" -> mc.screen.mouseClicked(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0);
					case "give" -> {
						ItemStack s = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1])), a.length > 2 ? Integer.parseInt(a[2]) : 1);
						sp.setItemInHand(InteractionHand.MAIN_HAND, s);
						List<Component> tip = new ArrayList<>();
						s.getItem().appendHoverText(s, Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
						tip.forEach(c -> System.out.println("[tooltip] " + c.getString()));
					}
					case "summon" -> {
						Entity e = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(a[1])).create(level);
						e.moveTo(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0, 0);
						level.addFreshEntity(e);
					}
					case "config" -> {
						ModContainer mod = ModLoader.getMods().stream().filter(m -> m.getModId().equals(a[1])).findFirst().orElseThrow();
						mc.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, mc.screen));
					}
					default -> System.out.println("Unknown input " + line);
				}
			} catch (RuntimeException e) {
				System.out.println("Failed: " + line + ": " + e);
			}
			for (int i = 0; i < ticks; i++) tick(server, mc);
		}
		NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		server.getPlayerList().remove(sp);
		System.out.println("Logged out");
		System.exit(0);
	}

	/** The client, once, after the launcher loaded the mod with Dist.CLIENT; tests call it too. */
	public static Minecraft start() {
		if (Minecraft.getInstance() != null) return Minecraft.getInstance();
		Minecraft mc = new Minecraft();
		ModLoader.postEvent(new EntityRenderersEvent.RegisterRenderers(mc.renderers));
		ModLoader.postEvent(new RegisterParticleProvidersEvent(mc.particleEngine));
		ModLoader.postEvent(new RegisterGuiLayersEvent(mc.guiLayers));
		return mc;
	}
	/** A player joined on the server becomes the local player. */
	public static void join(ServerPlayer sp) {
		Minecraft mc = start();
		listener = new ClientPacketListener(mc);
		connection = sp.connection.connection;
		mc.particleEngine.setLevel(mc.level = new ClientLevel(sp.serverLevel()));
		mc.player = new LocalPlayer(mc.level, sp);
	}
	/** Client side of a tick: packets, client tick, a frame. */
	public static GuiGraphics frame() {
		Minecraft mc = Minecraft.getInstance();
		connection.handleQueued(listener);
		mc.player.sync();
		mc.tick();
		return mc.renderFrame();
	}
	/** 50 ms: server tick (unless paused), the sounds it played for this player, frame(); prints what changed. */
	private static void tick(MinecraftServer server, Minecraft mc) throws InterruptedException {
		long start = System.currentTimeMillis();
		for (int k = 0; k < 2; k++) {
			for (var p : server.overworld().playedSounds)
				if (p.except() == null || p.except().getId() != mc.player.getId()) mc.getSoundManager().play(new SimpleSoundInstance(p.sound(), p.source(), p.volume(), p.pitch(), null, p.x(), p.y(), p.z()));
			server.overworld().playedSounds.clear();
			if (k == 0 && (mc.screen == null || !mc.screen.isPauseScreen())) server.tickServer();
		}
		Map<String, Map<String, Integer>> gui = new TreeMap<>();
		frame().drawn.forEach(d -> gui.computeIfAbsent(d.section(), k -> new TreeMap<>()).merge(d.kind(), 1, Integer::sum));
		Map<String, Integer> level = new TreeMap<>();
		mc.renderBuffers().bufferSource().drawn.forEach(b -> level.merge(b.type() + " quads", b.vertices().size() / 4, Integer::sum));
		mc.particleEngine.particles.forEach(p -> level.merge(p.getClass().getSimpleName(), 1, Integer::sum));
		String s = "gui " + gui + " level " + level + (mc.screen == null ? "" : " screen " + mc.screen.getClass().getSimpleName());
		if (!s.equals(last) && (server.getTickCount() % 20 == 0 || !s.replaceAll("\\d", "").equals(last.replaceAll("\\d", "")))) System.out.println("[tick " + server.getTickCount() + "] " + (last = s));
		mc.getSoundManager().played.forEach(p -> System.out.println("[sound] " + p));
		mc.getSoundManager().played.clear();
		listener.chat.forEach(c -> System.out.println("[chat] " + c.getString()));
		listener.chat.clear();
		Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
	}
}
