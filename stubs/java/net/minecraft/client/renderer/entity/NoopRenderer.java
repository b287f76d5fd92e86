// Stand-in for NoopRenderer (net.minecraft.client.renderer.entity.NoopRenderer of Minecraft 1.21.1): draws nothing.
package net.minecraft.client.renderer.entity;

public class NoopRenderer<T extends net.minecraft.world.entity.Entity> extends EntityRenderer<T> {
	public NoopRenderer(EntityRendererProvider.Context context) { super(context); }
}
