// Stand-in for LocalPlayer (net.minecraft.client.player.LocalPlayer of Minecraft 1.21.1): view of the server player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
	private final ServerPlayer server;

	public LocalPlayer(ClientLevel level, ServerPlayer server) {
		super(level, server.blockPosition(), server.getYRot(), server.getGameProfile());
		this.server = server;
		setId(server.getId());
		sync();
	}
	/**
	 * Copies fields straight from the server player, where the game gets them from packets.
	 */
	public void sync() { ClientLevel.copy(server, this); }
	@Override public boolean isSpectator() { return server.isSpectator(); }
	@Override public boolean isCreative() { return server.isCreative(); }
}
