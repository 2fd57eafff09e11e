// Stand-in for Minecraft 1.21.1: the matrix stack (poses are pushed and popped; no maths is kept)
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	private final Deque<Pose> poseStack = new ArrayDeque<>();

	public PoseStack() {
		pushPose();
	}

	public void translate(float x, float y, float z) {
	}

	public void scale(float x, float y, float z) {
	}

	public void pushPose() {
		poseStack.addLast(new Pose());
	}

	public void popPose() {
		poseStack.removeLast();
	}

	public Pose last() {
		return poseStack.getLast();
	}

	public static final class Pose {
	}
}
