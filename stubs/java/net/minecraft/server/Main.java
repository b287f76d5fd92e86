// Stand-in for the server start (net.minecraft.server.Main of Minecraft 1.21.1): mods, server, GameTests.
package net.minecraft.server;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.server.packs.resources.*;
import net.minecraft.tags.TagLoader;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;

public final class Main {
	private Main() {}

	/** Prints what each mod registered, then runs every GameTest (or only the one named after --gameTest); exit status 1 if one fails. */
	public static void main(String[] args) {
		MinecraftServer server = startServer(Dist.DEDICATED_SERVER);
		for (ModContainer mod : ModLoader.getMods())
			BuiltInRegistries.REGISTRY.stream().forEach(r -> {
				String ids = r.keySet().stream().filter(id -> id.getNamespace().equals(mod.getModId())).map(Object::toString).sorted().collect(Collectors.joining(", "));
				if (!ids.isEmpty()) System.out.println(mod.getModId() + " registered in " + r.key().location() + ": " + ids);
			});
		int i = Arrays.asList(args).indexOf("--gameTest");
		List<GameTestRunner.Result> results = i >= 0 && i + 1 < args.length ? List.of(GameTestRunner.run(server, args[i + 1])) : GameTestRunner.runAll(server);
		if (i >= 0 && i + 1 < args.length) System.out.println(results.get(0));
		System.exit(results.stream().allMatch(GameTestRunner.Result::passed) ? 0 : 1);
	}

	public static MinecraftServer startServer(Dist dist) {
		ModLoader.load(dist);
		return new MinecraftServer();
	}

	/** Posts AddReloadListenerEvent, runs the server's listeners then the mods' over the classpath data, binds all tags, posts TagsUpdatedEvent. */
	public static void loadServerData(MinecraftServer server, List<PreparableReloadListener> serverListeners) {
		ReloadableResourceManager manager = new ReloadableResourceManager("data");
		List<PreparableReloadListener> all = new ArrayList<>(serverListeners);
		all.addAll(NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners());
		for (PreparableReloadListener l : all) l.reload(manager);
		TagLoader.loadAndBind(server.registryAccess(), manager);
		NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(server.registryAccess(), false, false));
	}
}
