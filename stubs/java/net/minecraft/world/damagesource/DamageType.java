// Stand-in for damage type (net.minecraft.world.damagesource.DamageType of Minecraft 1.21.1): message id.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
