// Stand-in for EntityRendererProvider (net.minecraft.client.renderer.entity.EntityRendererProvider of Minecraft 1.21.1): renderer factory.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
	EntityRenderer<T> create(Context context);
	class Context {}
}
