// Stand-in for active effect (net.minecraft.world.effect.MobEffectInstance of Minecraft 1.21.1): duration, amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration, amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
    public Holder<MobEffect> getEffect() { return effect; }
    public boolean update(MobEffectInstance o) {
        // A weaker but longer effect is lost here; the game keeps it hidden and resumes it later.
        if (o.amplifier < amplifier || o.amplifier == amplifier && o.duration <= duration) return false;
        amplifier = o.amplifier; duration = o.duration;
        return true;
    }
    public boolean tick() { return duration == -1 || --duration > 0; }
}
