/*
 * Registers two entity attachment types that carry Awareness and PlayerStealth state; each builder
 * takes the no-argument constructor, so an entity gets a fresh default instance the first time its
 * data is read.
 */
package com.tortenor.registry;

import com.tortenor.senses.Awareness;
import com.tortenor.senses.PlayerStealth;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data attachments.
 */
public final class ModAttachments {

    private ModAttachments() {}

    /**
     * No serializer is set on either builder, so this state is not written to disk with the
     * entity.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "shadowstep");

    /** Per-entity awareness state. */
    public static final Supplier<AttachmentType<Awareness>> AWARENESS =
            ATTACHMENTS.register("awareness", () -> AttachmentType.builder(Awareness::new).build());

    /** Per-player stealth state. */
    public static final Supplier<AttachmentType<PlayerStealth>> PLAYER_STEALTH =
            ATTACHMENTS.register("player_stealth", () -> AttachmentType.builder(PlayerStealth::new).build());
}
