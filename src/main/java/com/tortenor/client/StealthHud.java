/*
 * Keeps the latest stealth values from the server in static fields and draws two HUD layers from
 * them. accept stores a payload's visibility, noise and smoke flag, and reset puts every field
 * back to its default. renderMeters runs per frame: it first eases the shown visibility toward the
 * target and decays noise using wall-clock time, then draws a tinted eye icon and a five-bar noise
 * ladder. renderChevrons reads ClientAwareness entries and places rotated arrows on a circle
 * around screen centre for each mob focused on this player that sits outside a 35-degree cone
 * either side of the camera.
 */
package com.tortenor.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;
import com.tortenor.ShadowstepConfig;
import com.tortenor.ShadowstepMod;
import com.tortenor.network.StealthHudPayload;
import com.tortenor.senses.AwarenessState;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * The local player's stealth HUD: a tinted icon that shows how hidden the player
 * is, and a five-segment strip that shows how loud they are being.
 */
public final class StealthHud {
    private StealthHud() {
    }

    private static final ResourceLocation TEXTURE = ShadowstepMod.id("textures/gui/stealth_hud.png");
    /**
     * Bands on the smoothed visibility: below 0.20 selects frame 0 (green), below 0.55 selects
     * frame 1 (amber), and anything else selects frame 2 (red).
     */
    private static final float HIDDEN = 0.20F;
    private static final float PARTIAL = 0.55F;

    /**
     * visibility is the target from the server, while shownVisibility is the value actually drawn
     * and eases toward it each frame.
     */
    private static float visibility = 1.0F;
    private static float shownVisibility = 1.0F;
    private static float noise = 0.0F;
    private static boolean inSmoke = false;
    private static boolean received = false;
    /**
     * Wall-clock milliseconds of the previous renderMeters call; 0 means no earlier frame, so the
     * first step uses dt = 0.
     */
    private static long lastFrame = 0L;

    public static void accept(StealthHudPayload payload) {
        // The payload carries a percentage, so 35 becomes 0.35.
        visibility = payload.visibility() / 100.0F;
        // Rising edge is instant so a sprint pops the bar, falling edge eases out.
        noise = Math.max(noise, payload.noise() / 100.0F);
        inSmoke = payload.inSmoke();
        // Until the first payload sets this, active() returns false and neither layer draws.
        received = true;
    }

    /**
     * Puts the fields back to defaults and hides the HUD until another payload arrives; lastFrame
     * is kept, but the 0.25 s cap on dt limits the next step.
     */
    public static void reset() {
        shownVisibility = 1.0F;
        visibility = 1.0F;
        noise = 0.0F;
        inSmoke = false;
        received = false;
    }

    /** The HUD is hidden until data arrives, with the GUI hidden, and for spectator or creative players. */
    private static boolean active(Minecraft mc) {
        return received && mc.player != null && !mc.options.hideGui
                && !mc.player.isSpectator() && !mc.player.isCreative();
    }

    /**
     * The visibility eye plus noise ladder, drawn to the right of the hotbar.
     */
    public static void renderMeters(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();

        long now = System.currentTimeMillis();
        // Frame time in seconds, capped at 0.25, so a one-second gap counts as 0.25.
        float dt = lastFrame == 0L ? 0.0F : Math.min(0.25F, (now - lastFrame) / 1000.0F);
        lastFrame = now;
        // Frame-rate independent easing with factor 1 - e^(-8·dt): at 60 fps (dt ≈ 0.0167) the
        // factor is about 0.125, so the shown value closes roughly 12.5% of the gap per frame.
        shownVisibility = Mth.lerp(1.0F - (float) Math.exp(-dt * 8.0), shownVisibility, visibility);
        // Over one full second noise falls to about 30% (e^-1.2 ≈ 0.30).
        noise *= (float) Math.exp(-dt * 1.2);

        // Smoothing and decay run before this check, so the values keep moving even while the HUD
        // is hidden.
        if (!active(mc) || !ShadowstepConfig.CLIENT.stealthHud.get()) {
            return;
        }

        int x = g.guiWidth() / 2 + 98;
        int y = g.guiHeight() - 20;

        int frame;
        int tint;
        // Smoke overrides the visibility bands and always shows frame 3.
        if (inSmoke) {
            frame = 3;
            tint = 0xB9C2CC;
        } else if (shownVisibility < HIDDEN) {
            frame = 0;
            tint = 0x7FC77A;
        } else if (shownVisibility < PARTIAL) {
            frame = 1;
            tint = 0xE8C35A;
        } else {
            frame = 2;
            tint = 0xF26B4F;
        }

        RenderSystem.enableBlend();

        // Tint the visibility icon, then restore the shader color.
        g.setColor((tint >> 16 & 0xFF) / 255.0F, (tint >> 8 & 0xFF) / 255.0F, (tint & 0xFF) / 255.0F, 1.0F);
        // Each frame is a 16×12 cell at u = frame·16 in a 64×32 sheet.
        g.blit(TEXTURE, x, y, frame * 16, 0, 16, 12, 64, 32);
        g.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Five rising segments, lit in proportion to the current noise.
        int lit = Math.round(noise * 5.0F);
        for (int i = 0; i < 5; i++) {
            // Heights 3, 5, 7, 9 and 11 px are all bottom-aligned at y+12, and each bar is 2 px
            // wide on a 3 px step.
            int h = 3 + i * 2;
            int bx = x + 19 + i * 3;
            int by = y + 12 - h;
            // Unlit segments use a translucent dark grey with alpha 0x60.
            int color = i < lit ? barColor(i) : 0x60202020;
            g.fill(bx, by, bx + 2, y + 12, color);
        }

        RenderSystem.disableBlend();
    }

    /**
     * Full-alpha ARGB colours: indexes 0 and 1 share green, and 4 or any higher index falls to
     * red.
     */
    private static int barColor(int index) {
        return switch (index) {
            case 0, 1 -> 0xFF8FD16B;
            case 2 -> 0xFFE8C35A;
            case 3 -> 0xFFF08A3C;
            default -> 0xFFF0463C;
        };
    }

    /**
     * Edge chevrons pointing toward mobs that are aware of and focused on the
     * player, drawn only when the mob lies outside a 35-degree cone ahead of the camera.
     */
    public static void renderChevrons(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        if (!active(mc) || !ShadowstepConfig.CLIENT.edgeChevrons.get()
                || mc.level == null || ClientAwareness.entries().isEmpty()) {
            return;
        }

        Camera camera = mc.gameRenderer.getMainCamera();
        Vec3 cam = camera.getPosition();
        float cameraYaw = camera.getYRot();

        int cx = g.guiWidth() / 2, cy = g.guiHeight() / 2;
        int radius = 46;
        float edge = 35.0F;

        // Compared against each entry's focusId to keep only mobs focused on this player.
        int self = mc.player.getId();
        long now = System.currentTimeMillis();
        RenderSystem.enableBlend();

        for (var e : ClientAwareness.entries().int2ObjectEntrySet()) {
            ClientAwareness.Entry entry = e.getValue();
            if (entry.focusId != self || entry.state == AwarenessState.UNAWARE) {
                continue;
            }
            // The id may not resolve to a loaded client entity, so null entries are skipped.
            Entity mob = mc.level.getEntity(e.getIntKey());
            if (mob == null) {
                continue;
            }

            double dx = mob.getX() - cam.x;
            double dz = mob.getZ() - cam.z;
            // Yaw toward the mob in the game's convention, where +z is 0° and -x is 90°; for
            // example dx = -1, dz = 0 gives atan2(1, 0) = 90°.
            float absoluteYaw = (float) (Mth.atan2(-dx, dz) * Mth.RAD_TO_DEG);
            // Wrapped into [-180, 180): a mob at 170° with the camera at -170° gives 340, which
            // wraps to -20.
            float relative = Mth.wrapDegrees(absoluteYaw - cameraYaw);

            if (Math.abs(relative) < edge) {
                continue;
            }

            int rgb = IndicatorRenderer.color(entry.state);
            // ALERT chevrons pulse between 0.5 and 1.0 alpha with a period of about 565 ms
            // (2π·90); other states stay at 0.80.
            float alpha = entry.state == AwarenessState.ALERT ? 0.75F + 0.25F * (float) Math.sin(now / 90.0) : 0.80F;

            double rad = relative * Mth.DEG_TO_RAD;
            // Relative 0° lands 46 px straight above centre, 90° lands to the right and ±180°
            // lands below.
            double sx = cx + Math.sin(rad) * radius;
            double sy = cy - Math.cos(rad) * radius;

            g.pose().pushPose();
            g.pose().translate(sx, sy, 0.0);
            // Rotates by the same angle so the sprite points outward along its spoke.
            g.pose().mulPose(Axis.ZP.rotationDegrees(relative));
            g.setColor((rgb >> 16 & 0xFF) / 255.0F, (rgb >> 8 & 0xFF) / 255.0F, (rgb & 0xFF) / 255.0F, alpha);
            // The 11×9 chevron cell sits at (0, 16) on the sheet, and the -5, -4 offset centres it
            // on the translated origin.
            g.blit(TEXTURE, -5, -4, 0, 16, 11, 9, 64, 32);
            g.pose().popPose();
        }

        // The colour is restored once after the loop, since each chevron changes it.
        g.setColor(1F, 1F, 1F, 1F);
        RenderSystem.disableBlend();
    }
}
