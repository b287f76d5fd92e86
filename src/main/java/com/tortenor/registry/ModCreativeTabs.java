/*
 * Registers one creative tab titled by the itemGroup.shadowstep translation key, using the smoke
 * bomb as its icon and listing nine mod items.
 */
package com.tortenor.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The single Shadowstep creative tab. */
public final class ModCreativeTabs {

    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "shadowstep");

    /**
     * The icon and the item list are suppliers, so the ModItems holders are only resolved when the
     * tab is built on use, after item registration.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register(
            "main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.shadowstep"))
                    .icon(() -> new ItemStack(ModItems.SMOKE_BOMB.get()))
                    .displayItems((params, output) -> {
                        // Items appear in the tab in the order of these accept calls; vanilla
                        // rejects the same stack being added twice, so each item must be listed
                        // only once.
                        output.accept(ModItems.FIELD_GUIDE.get());
                        output.accept(ModItems.PEBBLE.get());
                        output.accept(ModItems.CLOCKWORK_RATTLE.get());
                        output.accept(ModItems.SMOKE_BOMB.get());
                        output.accept(ModItems.SCENT_MASK.get());
                        output.accept(ModItems.GHILLIE_HOOD.get());
                        output.accept(ModItems.GHILLIE_CLOAK.get());
                        output.accept(ModItems.STALKERS_LENS.get());
                        output.accept(ModItems.LURE_CHIME.get());
                    })
                    .build());
}
