// Stand-in for vanilla sounds (net.minecraft.sounds.SoundEvents of Minecraft 1.21.1): the ones callers name.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds just one sound; Minecraft registers every vanilla sound.
 */
public class SoundEvents {
    public static final SoundEvent BOOK_PAGE_TURN = register("item.book.page_turn");

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
