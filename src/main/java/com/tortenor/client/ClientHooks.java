package com.tortenor.client;

import net.minecraft.client.Minecraft;

/**
 * Client-only screen entry points.
 */
public final class ClientHooks {
    private ClientHooks() {
    }

    /** Opens the Field Guide for the local player. */
    public static void openFieldGuide() {
        // Replaces any open screen; a new guide always opens on the first page.
        Minecraft.getInstance().setScreen(new FieldGuideScreen());
    }
}
