// Stand-in for VertexFormat (com.mojang.blaze3d.vertex.VertexFormat of Minecraft 1.21.1): a named vertex layout.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
	public enum Mode { QUADS }
}
