/*
 * Registers two simple particle types with no extra data under the shadowstep namespace, for the
 * noise ring and smoke puff effects.
 */
package com.tortenor.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Particle types for the stealth feedback. */
public final class ModParticles {

    private ModParticles() {}

    /**
     * The boolean in each constructor sets whether the particle overrides the client's limit; the
     * smoke puff passes false, so reduced particle settings can thin it out.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "shadowstep");

    /** Noise ring; always shown, ignoring the particle setting limit. */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> NOISE_RING =
            PARTICLES.register("noise_ring", () -> new SimpleParticleType(true));

    /** Smoke puff. */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SMOKE_PUFF =
            PARTICLES.register("smoke_puff", () -> new SimpleParticleType(false));
}
