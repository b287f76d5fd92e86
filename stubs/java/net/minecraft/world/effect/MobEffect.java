// Stand-in for status effect (net.minecraft.world.effect.MobEffect of Minecraft 1.21.1): a registered effect kind.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {}
}
