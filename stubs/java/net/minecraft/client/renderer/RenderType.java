// Stand-in for RenderType (net.minecraft.client.renderer.RenderType of Minecraft 1.21.1): format, mode, states; no GL.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, VertexFormat format, VertexFormat.Mode mode, RenderType.CompositeState state) {
	/**
	 * bufferSize, affectsCrumbling and sortOnUpload are dropped in this stub, while Minecraft's
	 * RenderType keeps them for buffer allocation and sorting.
	 */
	public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
		return new RenderType(name, format, mode, state);
	}
	public static RenderType text(ResourceLocation texture) {
		return create("text", DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP, VertexFormat.Mode.QUADS, 786432, false, false, CompositeState.builder().setShaderState(RenderStateShard.TEXT_SHADER)
				.setTextureState(new RenderStateShard("texture", texture)).setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY).createCompositeState(false));
	}
	@Override public String toString() { return name + (state.texture == null ? "" : "(" + state.texture.texture() + ")"); }

	public record CompositeState(RenderStateShard shader, RenderStateShard texture, RenderStateShard transparency, RenderStateShard cull, boolean outline) {
		public static Builder builder() { return new Builder(); }
		public static final class Builder {
			private RenderStateShard shader, texture, transparency, cull;
			public Builder setShaderState(RenderStateShard s) { shader = s; return this; }
			public Builder setTextureState(RenderStateShard s) { texture = s; return this; }
			public Builder setTransparencyState(RenderStateShard s) { transparency = s; return this; }
			public Builder setCullState(RenderStateShard s) { cull = s; return this; }
			public CompositeState createCompositeState(boolean outline) { return new CompositeState(shader, texture, transparency, cull, outline); }
		}
	}
}
