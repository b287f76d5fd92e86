// Stand-in for item-textured particles (net.minecraft.core.particles.ItemParticleOption of Minecraft 1.21.1): type.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    /**
     * The stack is dropped here; Minecraft keeps it for getItem().
     */
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) { this.type = type; }
    @Override public ParticleType<ItemParticleOption> getType() { return type; }
}
