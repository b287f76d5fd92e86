/*
 * Keeps the most recent cone list from the network and draws it each frame as flat, translucent
 * shapes lying just above each mob's feet. accept swaps in a new list and stamps its arrival time,
 * reset empties it, and render reads both fields, so render draws nothing until an accept has
 * happened. For each entry, render looks up the mob by id in the client level and calls fan and
 * rim, which push vertices into one shared overlay buffer that is flushed once at the end of the
 * frame.
 */
package com.tortenor.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.tortenor.item.StalkersLensItem;
import com.tortenor.network.LensPayload;
import com.tortenor.senses.AwarenessState;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/**
 * Draws the vision cones of mobs on the ground while the player holds the
 * Stalker's Lens, tinted by each mob's awareness state.
 *
 * <p>The cones come from the last {@link LensPayload} and are hidden once it is
 * older than {@link #STALE_MS}. Drawn radii are capped at
 * {@link #MAX_DRAWN_RADIUS} blocks.
 */
public final class LensOverlay {

    /**
     * Slices per arc: each slice is one quad in both fan and rim, so a 90 degree field of view is
     * cut into 4.5 degree steps.
     */
    private static final int SEGMENTS = 20;
    private static final float MAX_DRAWN_RADIUS = 12;
    private static final long STALE_MS = 1200;

    /**
     * Starts empty so render returns early before any payload has arrived; accept replaces it as a
     * whole rather than adding to it.
     */
    private static List<LensPayload.Entry> cones = List.of();
    /**
     * Wall-clock time of the last accept; with a payload at t, a frame at t + 1300 exceeds
     * STALE_MS and draws nothing.
     */
    private static long receivedAt;

    private LensOverlay() {}

    /**
     * Mobs missing from the new payload vanish at once, because the old list is dropped rather
     * than merged.
     */
    public static void accept(LensPayload payload) {
        cones = payload.entries();
        receivedAt = System.currentTimeMillis();
    }

    /**
     * An empty list makes render return at its first check, before receivedAt is looked at.
     */
    public static void reset() {
        cones = List.of();
    }

    /**
     * Tests by item class, so a lens in the offhand counts as much as one in the main hand.
     */
    private static boolean holdingLens(Player player) {
        return player.getMainHandItem().getItem() instanceof StalkersLensItem
                || player.getOffhandItem().getItem() instanceof StalkersLensItem;
    }

    /**
     * RenderLevelStageEvent fires once for each render stage, so without the stage test the cones
     * would be drawn several times per frame.
     */
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS
                || cones.isEmpty()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null || !holdingLens(mc.player)
                || System.currentTimeMillis() - receivedAt > STALE_MS) {
            return;
        }

        // Positions are built relative to the camera, and the same pose matrix serves every cone.
        Vec3 cam = event.getCamera().getPosition();
        float partialTick = event.getPartialTick().getGameTimeDeltaPartialTick(false);
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        VertexConsumer buffer = buffers.getBuffer(ShadowstepRenderTypes.OVERLAY);
        Matrix4f matrix = pose.last().pose();

        for (LensPayload.Entry cone : cones) {
            Entity mob = mc.level.getEntity(cone.entityId());
            if (mob == null) {
                continue;
            }
            // UNAWARE gets light blue here instead of the indicator grey; every other state shares
            // the bar colour.
            AwarenessState state = AwarenessState.byId(cone.state());
            int rgb = state == AwarenessState.UNAWARE ? 0x6FD3FF : IndicatorRenderer.color(state);

            // Just above the mob's feet, relative to the camera.
            Vec3 base = mob.getPosition(partialTick).add(0, 0.06, 0).subtract(cam);
            // Yaw is interpolated with the same partial tick as the position, so the cone turns
            // smoothly between ticks.
            float yaw = mob.getViewYRot(partialTick);
            float radius = Math.min(cone.range(), MAX_DRAWN_RADIUS);
            // fov is the full opening angle in degrees; half is the span on each side of the
            // facing.
            float half = cone.fov() / 2;

            // Side fans are each 25 degrees wide, centred 12.5 degrees past each main edge: with
            // fov 90, the main fan spans yaw-45 to yaw+45 and the left side fan spans yaw-70 to
            // yaw-45.
            fan(buffer, matrix, base, yaw, half, radius, rgb, 0.42f, 0.1f);
            rim(buffer, matrix, base, yaw, half, radius, rgb, 0.75f);
            // Fainter, shorter side fans for peripheral vision.
            fan(buffer, matrix, base, yaw - half - 12.5f, 12.5f, radius * 0.8f, rgb, 0.16f, 0.03f);
            fan(buffer, matrix, base, yaw + half + 12.5f, 12.5f, radius * 0.8f, rgb, 0.16f, 0.03f);
        }

        // One flush after the loop sends every cone's quads out as a single batch.
        buffers.endBatch(ShadowstepRenderTypes.OVERLAY);
    }

    /** The band along the cone's outer arc, plus its two edge lines. */
    private static void rim(VertexConsumer buffer, Matrix4f matrix, Vec3 base, float centerYaw,
            float half, float radius, int rgb, float alpha) {
        int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
        int a = (int) (alpha * 255);
        float width = 0.09f; // band width, world units
        float x = (float) base.x;
        float y = (float) base.y + 0.005f; // lifted slightly above the fan
        float z = (float) base.z;
        // Degrees per slice; slice i covers centerYaw-half+i*step up to the next step, so the
        // slices together cover the whole arc.
        float step = 2 * half / SEGMENTS;
        for (int i = 0; i < SEGMENTS; i++) {
            float a0 = (centerYaw - half + i * step) * Mth.DEG_TO_RAD;
            float a1 = (centerYaw - half + (i + 1) * step) * Mth.DEG_TO_RAD;
            // Direction (-sin, cos) points +z at yaw 0 and -x at yaw 90; each quad spans radius
            // minus width out to radius.
            buffer.addVertex(matrix, x - Mth.sin(a0) * (radius - width), y, z + Mth.cos(a0) * (radius - width)).setColor(r, g, b, a);
            buffer.addVertex(matrix, x - Mth.sin(a1) * (radius - width), y, z + Mth.cos(a1) * (radius - width)).setColor(r, g, b, a);
            buffer.addVertex(matrix, x - Mth.sin(a1) * radius, y, z + Mth.cos(a1) * radius).setColor(r, g, b, a);
            buffer.addVertex(matrix, x - Mth.sin(a0) * radius, y, z + Mth.cos(a0) * radius).setColor(r, g, b, a);
        }
        // Edge lines: the cone's silhouette stays legible at a glance.
        for (float edge : new float[]{centerYaw - half, centerYaw + half}) {
            float angle = edge * Mth.DEG_TO_RAD;
            float dx = -Mth.sin(angle);
            float dz = Mth.cos(angle);
            // The direction turned by 90 degrees, so each edge line is a strip width wide; its
            // base uses a/3, so at alpha 0.75 (191) the base is 63 and the line brightens outward.
            float nx = -dz * width / 2, nz = dx * width / 2; // perpendicular, half-width
            buffer.addVertex(matrix, x + nx, y, z + nz).setColor(r, g, b, a / 3);
            buffer.addVertex(matrix, x - nx, y, z - nz).setColor(r, g, b, a / 3);
            buffer.addVertex(matrix, x + dx * radius - nx, y, z + dz * radius - nz).setColor(r, g, b, a);
            buffer.addVertex(matrix, x + dx * radius + nx, y, z + dz * radius + nz).setColor(r, g, b, a);
        }
    }

    private static void fan(VertexConsumer buffer, Matrix4f matrix, Vec3 base, float centerYaw,
            float half, float radius, int rgb, float innerAlpha, float outerAlpha) {
        int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
        // Colour interpolates across each quad, so 0.42 (107) at the mob fades to 0.1 (25) at the
        // arc.
        int ai = (int) (innerAlpha * 255), ao = (int) (outerAlpha * 255);
        float step = 2 * half / SEGMENTS;
        float x = (float) base.x, y = (float) base.y, z = (float) base.z;
        for (int i = 0; i < SEGMENTS; i++) {
            float a0 = (centerYaw - half + i * step) * Mth.DEG_TO_RAD;
            float a1 = (centerYaw - half + (i + 1) * step) * Mth.DEG_TO_RAD;
            float x0 = x - Mth.sin(a0) * radius, z0 = z + Mth.cos(a0) * radius;
            float x1 = x - Mth.sin(a1) * radius, z1 = z + Mth.cos(a1) * radius;
            // A quad with the origin doubled, so it draws as a triangle out to the arc.
            buffer.addVertex(matrix, x, y, z).setColor(r, g, b, ai);
            buffer.addVertex(matrix, x, y, z).setColor(r, g, b, ai);
            buffer.addVertex(matrix, x1, y, z1).setColor(r, g, b, ao);
            buffer.addVertex(matrix, x0, y, z0).setColor(r, g, b, ao);
        }
    }
}
