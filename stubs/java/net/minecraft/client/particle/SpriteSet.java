// Stand-in for SpriteSet (net.minecraft.client.particle.SpriteSet of Minecraft 1.21.1): a particle's sprites.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
	TextureAtlasSprite get(RandomSource random);
}
