// Stand-in for ThrownItemRenderer (net.minecraft.client.renderer.entity.ThrownItemRenderer of Minecraft 1.21.1): the item sprite, camera-facing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
	public ThrownItemRenderer(EntityRendererProvider.Context context) { super(context); }

	/**
	 * Draws one flat textured quad in this stub, while Minecraft renders the item's model through
	 * ItemRenderer, with scaling.
	 */
	@Override public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(entity.getItem().getItem());
		VertexConsumer vc = buffers.getBuffer(RenderType.text(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/item/" + id.getPath() + ".png")));
		pose.pushPose();
		pose.mulPose(Minecraft.getInstance().gameRenderer.getMainCamera().rotation());
		for (int i = 0; i < 4; i++) {
			int u = i == 1 || i == 2 ? 1 : 0, v = i < 2 ? 1 : 0;
			vc.addVertex(pose.last().pose(), (u - 0.5F) / 2, (0.5F - v) / 2, 0).setColor(255, 255, 255, 255).setUv(u, v).setLight(packedLight);
		}
		pose.popPose();
	}
}
