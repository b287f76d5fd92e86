// Stand-in for Camera (net.minecraft.client.Camera of Minecraft 1.21.1): eyes of the player.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
	private Vec3 position = Vec3.ZERO;
	private float yRot;
	private final Quaternionf rotation = new Quaternionf();

	public void setup(Entity entity, float partialTick) {
		// Always uses the current eye height with no third-person offset, unlike the game's
		// camera, which smooths eye height and can be detached.
		position = entity.getPosition(partialTick).add(0, entity.getEyeHeight(), 0);
		yRot = entity.getViewYRot(partialTick);
		rotation.rotationYXZ((float) Math.PI - yRot * ((float) Math.PI / 180F), -entity.getViewXRot(partialTick) * ((float) Math.PI / 180F), 0);
	}
	public Vec3 getPosition() { return position; }
	public float getYRot() { return yRot; }
	public Quaternionf rotation() { return rotation; }
}
