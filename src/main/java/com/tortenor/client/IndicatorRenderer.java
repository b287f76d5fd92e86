package com.tortenor.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.tortenor.ShadowstepConfig;
import com.tortenor.ShadowstepMod;
import com.tortenor.senses.AwarenessState;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/** The stealth-state bars floating over mobs. */
public final class IndicatorRenderer {

    /**
     * The atlas is four cells side by side, each a quarter of the width; render picks the cell.
     */
    private static final ResourceLocation TEXTURE = ShadowstepMod.id("textures/misc/indicators.png");

    private static final float WIDTH = 0.42f;   // world units, before distance scaling
    private static final float HEIGHT = 0.84f;
    /**
     * Blocks from the camera to the bar's anchor; farther bars are skipped. With the distance
     * scaling, this caps a bar at 4.8x the configured scale.
     */
    private static final double MAX_DISTANCE = 48;

    private IndicatorRenderer() {}

    /** State colour, also used by the lens overlay. */
    public static int color(AwarenessState state) {
        return switch (state) {
            case UNAWARE -> 0xB8B8B8;     // grey: it hasn't noticed
            case SUSPICIOUS -> 0xFFE14A;  // yellow: wariness
            case SEARCHING -> 0xFF9A2E;   // orange: it knows *something* is there
            case ALERT -> 0xFF3B30;       // red: it knows where you are
        };
    }

    /** A brighter tint of {@code rgb} for the accent stripe. */
    private static int lighten(int rgb) {
        // Each channel moves halfway to 255; + binds tighter than >>, so this is (c + 255) / 2.
        // 0xFF3B30 becomes 0xFF9D97.
        int r = (rgb >> 16 & 255) + 255 >> 1;
        int g = (rgb >> 8 & 255) + 255 >> 1;
        int b = (rgb & 255) + 255 >> 1;
        return r << 16 | g << 8 | b;
    }

    public static void render(RenderLevelStageEvent event) {
        // The event fires once per stage, so drawing only at AFTER_PARTICLES keeps each bar from
        // being emitted several times a frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || ClientAwareness.entries().isEmpty()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        ShadowstepConfig.IndicatorMode mode = ShadowstepConfig.CLIENT.indicators.get();
        if (mc.options.hideGui || mc.level == null || mc.player == null
                || mode == ShadowstepConfig.IndicatorMode.OFF) {
            return;
        }

        Camera camera = event.getCamera();
        Vec3 cam = camera.getPosition();
        float partialTick = event.getPartialTick().getGameTimeDeltaPartialTick(false);

        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        // One shared buffer holds every bar and is flushed once after the loop.
        VertexConsumer buffer = buffers.getBuffer(RenderType.text(TEXTURE));

        // Fade, pop and bob run on wall-clock milliseconds, not ticks.
        long now = System.currentTimeMillis();
        float configScale = ShadowstepConfig.CLIENT.indicatorScale.get().floatValue();

        int self = mc.player.getId();
        for (Int2ObjectMap.Entry<ClientAwareness.Entry> e : ClientAwareness.entries().int2ObjectEntrySet()) {
            ClientAwareness.Entry entry = e.getValue();
            // A negative focusId means no focus, and such mobs are not dimmed below.
            boolean mine = entry.focusId == self;
            if (mode == ShadowstepConfig.IndicatorMode.MINE_ONLY && !mine) {
                continue;
            }
            Entity entity = mc.level.getEntity(e.getIntKey());
            if (entity == null || entity.isInvisible()) {
                continue;
            }
            // The anchor sits half a block above the top of the hitbox, interpolated between
            // ticks.
            Vec3 at = entity.getPosition(partialTick).add(0, entity.getBbHeight() + 0.5, 0);
            double distance = at.distanceTo(cam);
            if (distance > MAX_DISTANCE) {
                continue;
            }

            // Fade out once the mob has calmed down.
            boolean alert = entry.state == AwarenessState.ALERT;
            float alpha = 1.0f;
            // A negative calmedAt means not calming. The fade takes 900 ms, so 450 ms after
            // calming alpha is 0.5.
            if (entry.calmedAt >= 0) {
                alpha = 1.0f - Mth.clamp((now - entry.calmedAt) / (float) ClientAwareness.FADE_MS, 0, 1);
            }
            if (!mine && entry.focusId >= 0) {
                alpha *= 0.55f; // focused on someone else: stay out of the way
            }

            // ALERT is "I know where you are", not a search: the bar is full height.
            // Below ALERT the fill tracks the awareness level.
            float fill = alert ? 1.0f : Mth.clamp(entry.shownLevel / 100f, 0.08f, 1f);

            // A change reads as a punch: a quick overshoot, snapping back.
            float sinceChange = (now - entry.changedAt) / 260f;
            // Quadratic decay over 260 ms, peaking at 1.7x for ALERT and 1.3x otherwise. 130 ms
            // in, an ALERT bar is at 1.175x.
            float pop = sinceChange < 1 ? 1f + (alert ? 0.7f : 0.3f) * (1 - sinceChange) * (1 - sinceChange) : 1f;

            // Alive: a sine bob, phase-offset per entity so groups don't breathe in unison.
            float bob = (float) Math.sin(now / 280.0 + e.getIntKey()) * 0.03f;

            // Billboard size: grows with distance past 10 blocks so it stays readable at range.
            float scale = configScale * pop * (float) Math.max(1, distance / 10);

            // Offset from the camera, then turned by the camera's rotation so the quad always
            // faces the viewer.
            pose.pushPose();
            pose.translate(at.x - cam.x, at.y - cam.y + bob, at.z - cam.z);
            pose.mulPose(camera.rotation());
            pose.scale(scale, scale, scale);
            Matrix4f matrix = pose.last().pose();

            // ALERT uses cells 2 and 3, other states 0 and 1. The first is the frame, the next the
            // fill.
            int cell = alert ? 2 : 0;
            // Full-height backing frame in a lighter tint, then the fill on top.
            quad(buffer, matrix, cell, 1f, lighten(color(entry.state)), alpha * 0.5f);
            quad(buffer, matrix, cell + 1, fill, color(entry.state), alpha);
            pose.popPose();
        }

        // Flush here so the bars draw in this stage, not whenever the shared buffer source is next
        // ended.
        buffers.endBatch(RenderType.text(TEXTURE));
    }

    /**
     * Draws one double-sided quad from the given atlas cell, its height and texture cropped to
     * fill.
     */
    private static void quad(VertexConsumer buffer, Matrix4f matrix, int cell, float fill,
            int rgb, float alpha) {
        // The quad grows up from its bottom edge and vTop crops the texture by the same fraction,
        // so a partial bar shows the lower part of the cell instead of squashing it. Fill 0.5
        // gives y1 = 0 and vTop = 0.5.
        float x0 = -WIDTH / 2, x1 = WIDTH / 2, y0 = -HEIGHT / 2, y1 = y0 + HEIGHT * fill;
        float u0 = cell * 0.25f, u1 = u0 + 0.25f, vBottom = 1.0f, vTop = 1.0f - fill;
        int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
        // Alpha 0.55 gives 140.
        int a = (int) (alpha * 255);
        int light = 0xF000F0; // full bright: the point is to be seen

        buffer.addVertex(matrix, x0, y0, 0).setColor(r, g, b, a).setUv(u0, vBottom).setLight(light);
        buffer.addVertex(matrix, x1, y0, 0).setColor(r, g, b, a).setUv(u1, vBottom).setLight(light);
        buffer.addVertex(matrix, x1, y1, 0).setColor(r, g, b, a).setUv(u1, vTop).setLight(light);
        buffer.addVertex(matrix, x0, y1, 0).setColor(r, g, b, a).setUv(u0, vTop).setLight(light);
        // Back face, so the glyph reads from behind instead of vanishing.
        buffer.addVertex(matrix, x0, y1, 0).setColor(r, g, b, a).setUv(u0, vTop).setLight(light);
        buffer.addVertex(matrix, x1, y1, 0).setColor(r, g, b, a).setUv(u1, vTop).setLight(light);
        buffer.addVertex(matrix, x1, y0, 0).setColor(r, g, b, a).setUv(u1, vBottom).setLight(light);
        buffer.addVertex(matrix, x0, y0, 0).setColor(r, g, b, a).setUv(u0, vBottom).setLight(light);
    }
}
