// Stand-in for the player events (net.neoforged.neoforge.event.entity.player.PlayerEvent of NeoForge 21.1): login, start tracking.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * getEntity here returns Entity; NeoForge's PlayerEvent returns Player.
 */
public abstract class PlayerEvent extends EntityEvent {
	protected PlayerEvent(Player player) { super(player); }

	public static class PlayerLoggedInEvent extends PlayerEvent {
		public PlayerLoggedInEvent(Player player) { super(player); }
	}

	public static class StartTracking extends PlayerEvent {
		private final Entity target;

		public StartTracking(Player player, Entity target) {
			super(player);
			this.target = target;
		}

		public Entity getTarget() { return target; }
	}
}
