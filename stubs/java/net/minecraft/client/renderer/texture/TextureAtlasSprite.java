// Stand-in for TextureAtlasSprite (net.minecraft.client.renderer.texture.TextureAtlasSprite of Minecraft 1.21.1): a named UV rectangle.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(net.minecraft.resources.ResourceLocation name, float u0, float u1, float v0, float v1) {}
