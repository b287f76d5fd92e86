// Stand-in for EntityRenderer (net.minecraft.client.renderer.entity.EntityRenderer of Minecraft 1.21.1): draws one entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
	protected EntityRenderer(EntityRendererProvider.Context context) {}
	/**
	 * Empty in this stub; Minecraft's render draws the name tag when one is shown.
	 */
	public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {}
}
