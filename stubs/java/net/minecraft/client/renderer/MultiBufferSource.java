// Stand-in for MultiBufferSource (net.minecraft.client.renderer.MultiBufferSource of Minecraft 1.21.1): records vertices per RenderType.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);

	record Vertex(float x, float y, float z, int color) {}
	record Batch(RenderType type, List<Vertex> vertices) {}

	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, Builder> building = new LinkedHashMap<>();
		public final List<Batch> drawn = new ArrayList<>();
		@Override public VertexConsumer getBuffer(RenderType type) { return building.computeIfAbsent(type, t -> new Builder()); }
		public void endBatch(RenderType type) {
			Builder b = building.remove(type);
			if (b == null || b.vertices.isEmpty()) return;
			if (b.vertices.size() % 4 != 0) throw new IllegalStateException(b.vertices.size() + " vertices are no whole quads for " + type);
			drawn.add(new Batch(type, b.vertices));
		}
		public void endBatch() { List.copyOf(building.keySet()).forEach(this::endBatch); }
	}

	final class Builder implements VertexConsumer {
		private final List<Vertex> vertices = new ArrayList<>();
		@Override public VertexConsumer addVertex(float x, float y, float z) { vertices.add(new Vertex(x, y, z, -1)); return this; }
		@Override public VertexConsumer setColor(int r, int g, int b, int a) {
			Vertex v = vertices.get(vertices.size() - 1);
			vertices.set(vertices.size() - 1, new Vertex(v.x(), v.y(), v.z(), (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255));
			return this;
		}
		/**
		 * UV and packed light are dropped here; only position and colour are recorded.
		 */
		@Override public VertexConsumer setUv(float u, float v) { return this; }
		@Override public VertexConsumer setLight(int packedLight) { return this; }
	}
}
