// Stand-in for PushReaction (net.minecraft.world.level.material.PushReaction of Minecraft 1.21.1): how pistons treat it.
package net.minecraft.world.level.material;
public enum PushReaction { NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY }
