// Stand-in for RenderStateShard (net.minecraft.client.renderer.RenderStateShard of Minecraft 1.21.1): named states.
package net.minecraft.client.renderer;

/**
 * Holds only names, while the game's shards set up and clear render state.
 */
public record RenderStateShard(String name, net.minecraft.resources.ResourceLocation texture) {
	public static final RenderStateShard POSITION_COLOR_SHADER = new RenderStateShard("position_color_shader", null), TEXT_SHADER = new RenderStateShard("text_shader", null),
			PARTICLE_SHADER = new RenderStateShard("particle_shader", null), TRANSLUCENT_TRANSPARENCY = new RenderStateShard("translucent_transparency", null),
			NO_CULL = new RenderStateShard("no_cull", null);
}
