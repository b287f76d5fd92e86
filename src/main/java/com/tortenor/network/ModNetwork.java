/*
 * Registers three optional client-bound payload channels and builds the server's outgoing packets.
 * syncAwareness is called per mob: it sends only when the Awareness reports unsynced changes, and
 * only to players within 64 blocks. syncHud sends a player their own visibility and noise as
 * rounded percentages, skipping values that have not changed. sendLens gathers up to 64 profiled,
 * living mobs around a player into a single snapshot. All sends pass through send, which drops any
 * payload whose channel the client lacks.
 */
package com.tortenor.network;

import com.tortenor.client.ClientAwareness;
import com.tortenor.client.LensOverlay;
import com.tortenor.client.StealthHud;
import com.tortenor.registry.ModAttachments;
import com.tortenor.senses.Awareness;
import com.tortenor.senses.Perception;
import com.tortenor.senses.PlayerStealth;
import com.tortenor.senses.data.SenseProfile;
import com.tortenor.senses.data.SenseProfiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Server-to-client syncing. All payloads here are sent to clients only. */
public final class ModNetwork {

    private static final String VERSION = "1";

    /**
     * Squared distance, 4096, so it can be compared directly with distanceToSqr without a square
     * root.
     */
    private static final double SYNC_RANGE_SQ = 64 * 64;
    /**
     * Used to inflate the player's bounding box on every side, so the lens search area is a box
     * rather than a sphere.
     */
    private static final double LENS_RANGE = 24.0;

    private ModNetwork() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(ModNetwork::onRegisterPayloads);
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // Optional channels let clients without this mod still connect, which is why send checks
        // hasChannel before every packet.
        PayloadRegistrar registrar = event.registrar(VERSION).optional();
        registrar.playToClient(AwarenessPayload.TYPE, AwarenessPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> ClientAwareness.accept(payload)));
        registrar.playToClient(StealthHudPayload.TYPE, StealthHudPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> StealthHud.accept(payload)));
        registrar.playToClient(LensPayload.TYPE, LensPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> LensOverlay.accept(payload)));
    }

    private static void send(ServerPlayer player, CustomPacketPayload payload) {
        // Only send payloads the client has a channel for; the channels are optional.
        if (player.connection != null && player.connection.hasChannel(payload)) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }

    public static void syncAwareness(ServerLevel level, Mob mob, Awareness awareness) {
        // Returns early when nothing changed since the last sync, so calling this every tick costs
        // little.
        if (!awareness.needsSync()) {
            return;
        }
        AwarenessPayload payload = payload(level, mob, awareness);
        // Marks the state as synced as soon as the payload is built, even if no player is in
        // range. Players who arrive later receive the mob's state only through sendAwarenessTo.
        awareness.markSynced();
        for (ServerPlayer player : level.players()) {
            if (player.distanceToSqr(mob) <= SYNC_RANGE_SQ) {
                send(player, payload);
            }
        }
    }

    /** Sends the mob's current awareness to a single player. */
    public static void sendAwarenessTo(ServerPlayer player, Mob mob, Awareness awareness) {
        // The cast assumes the mob is in a server level, which holds whenever a ServerPlayer is
        // involved.
        send(player, payload((ServerLevel) mob.level(), mob, awareness));
    }

    private static AwarenessPayload payload(ServerLevel level, Mob mob, Awareness awareness) {
        // Awareness resolves its focus player against this level, and may return null when there
        // is none.
        Player focus = awareness.focusPlayer(level);
        // The state is sent as its enum ordinal, so the client must decode it against the same
        // enum order. The level is rounded to the nearest whole number before narrowing; for
        // example, 2.6 becomes 3.
        return new AwarenessPayload(
                mob.getId(),
                (byte) awareness.state().ordinal(),
                (byte) Math.round(awareness.level()),
                focus != null ? focus.getId() : -1);
    }

    // -- Stealth readout -----------------------------------------------------

    public static void syncHud(ServerPlayer player, PlayerStealth stealth) {
        // Scales the 0-to-1 values to percentages, so 0.437 becomes 44. hudChanged compares these
        // rounded numbers, so changes smaller than one percent send nothing.
        int visibility = Math.round(stealth.visibility() * 100);
        int noise = Math.round(stealth.noise() * 100);
        if (stealth.hudChanged(visibility, noise)) {
            send(player, new StealthHudPayload((short) visibility, (byte) noise, stealth.inSmoke()));
        }
    }

    // -- Lens -----------------------------------------------------------------

    public static void sendLens(ServerLevel level, ServerPlayer player) {
        List<LensPayload.Entry> entries = new ArrayList<>();
        // Only living mobs inside the inflated box are considered.
        for (Mob mob : level.getEntitiesOfClass(Mob.class,
                player.getBoundingBox().inflate(LENS_RANGE), LivingEntity::isAlive)) {
            SenseProfile profile = SenseProfiles.INSTANCE.get(mob);
            // Mobs without a sense profile have no view angle or sight range to draw, so they are
            // skipped.
            if (profile == null) {
                continue;
            }
            Awareness awareness = mob.getExistingDataOrNull(ModAttachments.AWARENESS);
            // A mob with no awareness attachment yet is reported with state ordinal 0.
            int state = awareness != null ? awareness.state().ordinal() : 0;
            entries.add(new LensPayload.Entry(mob.getId(), profile.fov(),
                    (float) Perception.sightRange(mob, profile), (byte) state));
            // Stops at 64 entries to stay within the list limit that LensPayload's codec enforces.
            if (entries.size() >= 64) {
                break;
            }
        }
        // Sent even when no mobs were found, so the client receives an empty snapshot.
        send(player, new LensPayload(entries));
    }
}
