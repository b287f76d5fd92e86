// Stand-in for Minecraft (net.minecraft.client.Minecraft of Minecraft 1.21.1): client state, recorded frames.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static Minecraft instance;
	public final Options options = new Options();
	public final GameRenderer gameRenderer = new GameRenderer();
	public final ParticleEngine particleEngine = new ParticleEngine();
	public final Font font = new Font();
	public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	public final List<RegisterGuiLayersEvent.Entry> guiLayers = new ArrayList<>(List.of(new RegisterGuiLayersEvent.Entry(VanillaGuiLayers.CROSSHAIR, null), new RegisterGuiLayersEvent.Entry(VanillaGuiLayers.HOTBAR, null)));
	private final SoundManager soundManager = new SoundManager();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	public ClientLevel level;
	public LocalPlayer player;
	public Screen screen;
	private long lastTick = System.currentTimeMillis();

	public Minecraft() { instance = this; }
	public static Minecraft getInstance() { return instance; }
	public SoundManager getSoundManager() { return soundManager; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
	/**
	 * Screens get a fixed 427 by 240 size, where the game passes the window's scaled GUI size.
	 */
	public void setScreen(Screen screen) { if ((this.screen = screen) != null) screen.init(this, 427, 240); }
	public void tick() {
		lastTick = System.currentTimeMillis();
		if (level != null) level.tickEntities();
		particleEngine.tick();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public GuiGraphics renderFrame() {
		float partial = Math.min(1F, (System.currentTimeMillis() - lastTick) / 50F);
		DeltaTracker delta = runsNormally -> partial;
		NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
		MultiBufferSource.BufferSource buffers = renderBuffers.bufferSource();
		buffers.drawn.clear();
		GuiGraphics g = new GuiGraphics(427, 240);
		// With no level the GUI layers and screen are not drawn either, whereas the game still
		// renders the screen.
		if (level == null) return g;
		Camera camera = gameRenderer.getMainCamera();
		camera.setup(player, partial);
		PoseStack pose = new PoseStack();
		for (Entity e : level.entitiesForRendering()) {
			EntityRenderer r = renderers.get(e.getType());
			if (r == null) continue;
			Vec3 at = e.getPosition(partial).subtract(camera.getPosition());
			pose.pushPose();
			pose.translate(at.x, at.y, at.z);
			// Passes the current yaw, not the yaw lerped by partial tick that the game's level
			// renderer passes.
			r.render(e, e.getYRot(), partial, pose, buffers, level.getLightColor(e.blockPosition()));
			pose.popPose();
		}
		buffers.endBatch();
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, pose, delta, camera));
		particleEngine.render(camera, partial, buffers);
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, pose, delta, camera));
		buffers.endBatch();
		for (RegisterGuiLayersEvent.Entry layer : guiLayers) {
			g.section = layer.id().toString();
			if (layer.layer() != null) layer.layer().render(g, delta);
		}
		g.section = "screen";
		if (screen != null) screen.render(g, 0, 0, partial);
		return g;
	}
}
