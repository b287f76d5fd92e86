// Stand-in for ParticleEngine (net.minecraft.client.particle.ParticleEngine of Minecraft 1.21.1): providers, ticking, rendering.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	public final List<Particle> particles = new ArrayList<>();
	private final List<Particle> toAdd = new ArrayList<>();
	private int spritesPlaced;
	private ClientLevel level;

	public interface SpriteParticleRegistration<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }

	public void setLevel(ClientLevel level) { this.level = level; particles.clear(); toAdd.clear(); }
	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
		// Reads the definition at registration rather than on a resource reload as the game does,
		// and places sprites on a 16-by-16 grid instead of stitching an atlas.
		var in = ParticleEngine.class.getResourceAsStream("/assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json");
		if (in == null) throw new IllegalStateException("Missing particle definition for " + id);
		List<TextureAtlasSprite> sprites = new ArrayList<>();
		for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures")) {
			float u = spritesPlaced % 16 / 16F, v = spritesPlaced++ / 16 / 16F;
			sprites.add(new TextureAtlasSprite(ResourceLocation.parse(e.getAsString()), u, u + 1 / 16F, v, v + 1 / 16F));
		}
		providers.put(type, registration.create(random -> sprites.get(random.nextInt(sprites.size()))));
	}
	@SuppressWarnings("unchecked")
	public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		var provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
		Particle p = provider == null ? null : provider.createParticle(options, level, x, y, z, xd, yd, zd);
		if (p != null) add(p);
		return p;
	}
	public void add(Particle particle) { toAdd.add(particle); }
	public void tick() {
		particles.forEach(Particle::tick);
		particles.removeIf(p -> !p.isAlive());
		// No per-type cap here; the game evicts the oldest particles past 16384 per render type.
		particles.addAll(toAdd);
		toAdd.clear();
	}
	public void render(Camera camera, float partialTick, MultiBufferSource.BufferSource buffers) {
		for (Particle p : particles) p.render(buffers.getBuffer(p.getRenderType().renderType()), camera, partialTick);
		buffers.endBatch();
	}
}
