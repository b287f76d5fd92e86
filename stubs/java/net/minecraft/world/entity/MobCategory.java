// Stand-in for spawn categories (net.minecraft.world.entity.MobCategory of Minecraft 1.21.1).
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, AXOLOTLS, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC }
