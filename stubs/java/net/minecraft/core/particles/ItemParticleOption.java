// Stand-in for item-textured particles (net.minecraft.core.particles.ItemParticleOption of Minecraft 1.21.1): type + stack.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) { this.type = type; this.itemStack = stack.copy(); }
    public ItemStack getItem() { return itemStack; }
    @Override public ParticleType<ItemParticleOption> getType() { return type; }
}
