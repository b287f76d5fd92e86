// Stand-in for game modes (net.minecraft.world.level.GameType of Minecraft 1.21.1).
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public void updatePlayerAbilities(Abilities a) {
        a.instabuild = this == CREATIVE;
    }
}
