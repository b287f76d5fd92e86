// Stand-in for ParticleRenderType (net.minecraft.client.particle.ParticleRenderType of Minecraft 1.21.1): particle sheet.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;

public record ParticleRenderType(RenderType renderType) {
	public static final ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType(RenderType.create("particle_sheet_translucent", DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS,
			1536, false, false, RenderType.CompositeState.builder().setShaderState(RenderStateShard.PARTICLE_SHADER).setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
					.setTextureState(new RenderStateShard("texture", net.minecraft.resources.ResourceLocation.withDefaultNamespace("textures/atlas/particles.png"))).createCompositeState(false)));
}
