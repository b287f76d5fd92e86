// Stand-in for player abilities (net.minecraft.world.entity.player.Abilities of Minecraft 1.21.1): what the game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
