// Stand-in for GameRenderer (net.minecraft.client.renderer.GameRenderer of Minecraft 1.21.1): holds the camera.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	private final Camera mainCamera = new Camera();
	public Camera getMainCamera() { return mainCamera; }
}
