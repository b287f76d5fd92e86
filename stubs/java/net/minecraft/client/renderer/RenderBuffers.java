// Stand-in for RenderBuffers (net.minecraft.client.renderer.RenderBuffers of Minecraft 1.21.1): one recording buffer source.
package net.minecraft.client.renderer;

public class RenderBuffers {
	private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
	public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
}
