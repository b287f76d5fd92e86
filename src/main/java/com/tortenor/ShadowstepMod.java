/*
 * Mod entry point. The constructor attaches every deferred register and the network setup to the
 * mod bus, registers the server and client config specs, and adds a common-setup listener. It also
 * hooks the sense event handlers and the data reload listeners onto the game bus. id() builds
 * resource locations in this mod's namespace.
 */
package com.tortenor;

import com.tortenor.network.ModNetwork;
import com.tortenor.registry.ModArmorMaterials;
import com.tortenor.registry.ModAttachments;
import com.tortenor.registry.ModBlocks;
import com.tortenor.registry.ModCreativeTabs;
import com.tortenor.registry.ModEffects;
import com.tortenor.registry.ModEntities;
import com.tortenor.registry.ModItems;
import com.tortenor.registry.ModParticles;
import com.tortenor.registry.ModSounds;
import com.tortenor.registry.ModStats;
import com.tortenor.registry.ModTriggers;
import com.tortenor.senses.SenseEvents;
import com.tortenor.senses.data.NoiseTable;
import com.tortenor.senses.data.SenseProfiles;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/**
 * Mod entry point: registers content, configs and event listeners.
 */
@Mod(ShadowstepMod.MOD_ID)
public final class ShadowstepMod {

    public static final String MOD_ID = "shadowstep";

    public ShadowstepMod(final IEventBus modBus, final ModContainer container) {
        // Deferred registers have to be attached to the mod bus during construction so their
        // entries are created in the registry phase.
        ModSounds.SOUNDS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModArmorMaterials.ARMOR_MATERIALS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        ModParticles.PARTICLES.register(modBus);
        ModAttachments.ATTACHMENTS.register(modBus);
        ModTriggers.TRIGGERS.register(modBus);
        ModStats.STATS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModNetwork.register(modBus);

        // The SERVER spec is loaded per world and synced to clients, while the CLIENT spec stays
        // local to each player.
        container.registerConfig(ModConfig.Type.SERVER, ShadowstepConfig.SERVER_SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, ShadowstepConfig.CLIENT_SPEC);

        // Lifecycle events such as common setup are posted on the mod bus. Gameplay and reload
        // events, handled below, are posted on NeoForge.EVENT_BUS.
        modBus.addListener(ShadowstepMod::onCommonSetup);

        SenseEvents.register(NeoForge.EVENT_BUS);
        NeoForge.EVENT_BUS.addListener(ShadowstepMod::onAddReloadListeners);
    }

    private static void onCommonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the formatter registration to the main thread after parallel setup,
        // instead of running it on a setup worker thread.
        event.enqueueWork(ModStats::registerFormatters);
    }

    /**
     * Fires on every data reload, so both loaders re-read their data each time. They are added in
     * this order: profiles, then the noise table.
     */
    private static void onAddReloadListeners(final AddReloadListenerEvent event) {
        event.addListener(SenseProfiles.INSTANCE);
        event.addListener(NoiseTable.INSTANCE);
    }

    /**
     * For example, id("field_guide") yields shadowstep:field_guide.
     */
    public static ResourceLocation id(final String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
