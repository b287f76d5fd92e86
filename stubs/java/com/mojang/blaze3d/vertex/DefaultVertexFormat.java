// Stand-in for DefaultVertexFormat (com.mojang.blaze3d.vertex.DefaultVertexFormat of Minecraft 1.21.1): vertex formats.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
	public static final VertexFormat POSITION_COLOR = new VertexFormat("position_color"), POSITION_COLOR_TEX_LIGHTMAP = new VertexFormat("position_color_tex_lightmap"),
			PARTICLE = new VertexFormat("particle");
}
