// Stand-in for PoseStack (com.mojang.blaze3d.vertex.PoseStack of Minecraft 1.21.1): joml matrix stack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import org.joml.*;

public class PoseStack {
	private final ArrayDeque<Pose> stack = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f())));
	/**
	 * Holds only the position matrix; the game's Pose also carries a normal matrix.
	 */
	public record Pose(Matrix4f pose) {}
	public void pushPose() { stack.push(new Pose(new Matrix4f(last().pose))); }
	public void popPose() { if (stack.size() == 1) throw new IllegalStateException("PoseStack underflow"); stack.pop(); }
	public Pose last() { return stack.peek(); }
	public void translate(double x, double y, double z) { last().pose.translate((float) x, (float) y, (float) z); }
	public void scale(float x, float y, float z) { last().pose.scale(x, y, z); }
	public void mulPose(Quaternionf q) { last().pose.rotate(q); }
}
