/*
 * Client-only mod entry point that wires the visuals and client state into the loader. The
 * constructor registers a config screen and adds load-time listeners on the mod bus (entity
 * renderers, particle providers, HUD layers) and runtime listeners on the game bus. Both world
 * renderers get every RenderLevelStageEvent and choose their own stage. onFrame advances
 * ClientAwareness by a clamped frame time, and onLogout clears the client state held by
 * ClientAwareness, StealthHud and LensOverlay.
 */
package com.tortenor.client;

import com.tortenor.ShadowstepMod;
import com.tortenor.client.particle.NoiseRingParticle;
import com.tortenor.client.particle.SmokePuffParticle;
import com.tortenor.registry.ModEntities;
import com.tortenor.registry.ModParticles;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

/** Client-side wiring ({@code dist = Dist.CLIENT}). */
@Mod(value = "shadowstep", dist = Dist.CLIENT)
public final class ShadowstepClient {

    /**
     * Wall-clock time of the previous frame; 0 until the first frame, which onFrame uses to pass a
     * zero delta.
     */
    private static long lastFrame;

    public ShadowstepClient(IEventBus modBus, ModContainer container) {
        // Uses the loader's generic ConfigurationScreen, which builds its UI from the registered
        // config specs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        // Registration events fire on the mod bus during loading; the listeners added after these
        // go on the game bus for events that fire while playing.
        modBus.addListener(ShadowstepClient::onRegisterRenderers);
        modBus.addListener(ShadowstepClient::onRegisterParticles);
        modBus.addListener(ShadowstepClient::onRegisterLayers);

        NeoForge.EVENT_BUS.addListener(IndicatorRenderer::render);
        NeoForge.EVENT_BUS.addListener(LensOverlay::render);
        NeoForge.EVENT_BUS.addListener(ShadowstepClient::onFrame);
        NeoForge.EVENT_BUS.addListener(ShadowstepClient::onLogout);
    }

    private static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.PEBBLE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.RATTLE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.SMOKE_BOMB.get(), ThrownItemRenderer::new);
        // The cloud entity has no model of its own, so nothing is drawn for it here.
        event.registerEntityRenderer(ModEntities.SMOKE_CLOUD.get(), NoopRenderer::new);
    }

    private static void onRegisterParticles(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.SMOKE_PUFF.get(), SmokePuffParticle.Provider::new);
        event.registerSpriteSet(ModParticles.NOISE_RING.get(), NoiseRingParticle.Provider::new);
    }

    private static void onRegisterLayers(RegisterGuiLayersEvent event) {
        // Meters are drawn right after the hotbar layer and chevrons after the crosshair, so each
        // appears on top of the vanilla element it belongs with.
        event.registerAbove(VanillaGuiLayers.HOTBAR, ShadowstepMod.id("stealth_meters"), StealthHud::renderMeters);
        event.registerAbove(VanillaGuiLayers.CROSSHAIR, ShadowstepMod.id("awareness_chevrons"), StealthHud::renderChevrons);
    }

    private static void onFrame(RenderFrameEvent.Pre event) {
        long now = System.currentTimeMillis();
        // Frame time in seconds, capped at 0.25: a 16 ms frame gives 0.016, while a 2 s stall
        // advances the client state by only 0.25.
        float dt = lastFrame == 0 ? 0 : Math.min(0.25f, (now - lastFrame) / 1000f);
        lastFrame = now;
        ClientAwareness.frame(dt);
    }

    private static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clears per-world client state so mobs and cones from one session do not show up in the
        // next.
        ClientAwareness.reset();
        StealthHud.reset();
        LensOverlay.reset();
    }
}
