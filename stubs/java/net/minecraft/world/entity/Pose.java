// Stand-in for entity poses (net.minecraft.world.entity.Pose of Minecraft 1.21.1).
package net.minecraft.world.entity;

public enum Pose { STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, LONG_JUMPING, DYING }
