// Stand-in for the player tick events (net.neoforged.neoforge.event.tick.PlayerTickEvent of NeoForge 21.1): after each player tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class PlayerTickEvent extends PlayerEvent {
	protected PlayerTickEvent(Player player) { super(player); }

	public static class Post extends PlayerTickEvent {
		public Post(Player player) { super(player); }
	}
}
