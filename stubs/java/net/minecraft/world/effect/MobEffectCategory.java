// Stand-in for effect kinds (net.minecraft.world.effect.MobEffectCategory of Minecraft 1.21.1): beneficial/harmful/neutral.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }
