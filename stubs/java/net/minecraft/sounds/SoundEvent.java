// Stand-in for sound event (net.minecraft.sounds.SoundEvent of Minecraft 1.21.1): the sound's id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private SoundEvent(ResourceLocation location) { this.location = location; }
    public static SoundEvent createVariableRangeEvent(ResourceLocation id) { return new SoundEvent(id); }
    public ResourceLocation getLocation() { return location; }
}
