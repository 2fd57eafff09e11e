// Stand-in for Minecraft 1.21.1: the matrix stack (4x4 pose and 3x3 normal matrices in plain float arrays)
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	private final Deque<Pose> poseStack = new ArrayDeque<>();

	public PoseStack() {
		this.poseStack.addLast(new Pose());
	}


	public void translate(float x, float y, float z) {
		this.last().multiply(Pose.translation(x, y, z), null);
	}

	public void scale(float x, float y, float z) {
		Pose pose = this.last();
		pose.multiply(Pose.scaling(x, y, z), null);
		if (Math.abs(x) == Math.abs(y) && Math.abs(y) == Math.abs(z)) {
			if (x < 0.0F || y < 0.0F || z < 0.0F)
				pose.multiplyNormal(Math.signum(x), Math.signum(y), Math.signum(z));
		} else {
			pose.multiplyNormal(1.0F / x, 1.0F / y, 1.0F / z);
		}
	}

	/** Stand-in for {@code mulPose(new Quaternionf().rotationZYX(z, y, x))} (no JOML here): radians. */
	public void rotateZYX(float zRot, float yRot, float xRot) {
		if (zRot != 0.0F)
			this.rotate(2, zRot);
		if (yRot != 0.0F)
			this.rotate(1, yRot);
		if (xRot != 0.0F)
			this.rotate(0, xRot);
	}

	/** Stand-in for {@code mulPose(Axis.XP/YP/ZP.rotation(angle))}: axis 0 = x, 1 = y, 2 = z; radians. */
	public void rotate(int axis, float angle) {
		float[] r = Pose.rotation(axis, angle);
		this.last().multiply(r, Pose.upperLeft(r));
	}

	public void pushPose() {
		this.poseStack.addLast(this.last().copy());
	}

	public void popPose() {
		if (this.poseStack.size() <= 1)
			throw new IllegalStateException("Pose stack underflow");
		this.poseStack.removeLast();
	}

	public Pose last() {
		return this.poseStack.getLast();
	}



	public static final class Pose {
		final float[] pose;
		final float[] normal;

		Pose() {
			this.pose = identity4();
			this.normal = new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1};
		}

		private Pose(float[] pose, float[] normal) {
			this.pose = pose;
			this.normal = normal;
		}

		public Pose copy() {
			return new Pose(this.pose.clone(), this.normal.clone());
		}



		/** Stand-in: the point (x, y, z, 1) through the pose matrix. */
		public float[] transformPosition(float x, float y, float z) {
			float[] m = this.pose;
			return new float[] {
					m[0] * x + m[1] * y + m[2] * z + m[3],
					m[4] * x + m[5] * y + m[6] * z + m[7],
					m[8] * x + m[9] * y + m[10] * z + m[11]};
		}

		/** Stand-in: the direction (x, y, z) through the normal matrix, normalised. */
		public float[] transformNormal(float x, float y, float z) {
			float[] n = this.normal;
			float nx = n[0] * x + n[1] * y + n[2] * z;
			float ny = n[3] * x + n[4] * y + n[5] * z;
			float nz = n[6] * x + n[7] * y + n[8] * z;
			float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
			if (len > 1.0E-6F) {
				nx /= len;
				ny /= len;
				nz /= len;
			}
			return new float[] {nx, ny, nz};
		}


		void multiply(float[] right4, float[] right3) {
			float[] result = new float[16];
			for (int r = 0; r < 4; r++) {
				for (int c = 0; c < 4; c++) {
					float sum = 0.0F;
					for (int k = 0; k < 4; k++)
						sum += this.pose[r * 4 + k] * right4[k * 4 + c];
					result[r * 4 + c] = sum;
				}
			}
			System.arraycopy(result, 0, this.pose, 0, 16);
			if (right3 != null) {
				float[] n = new float[9];
				for (int r = 0; r < 3; r++) {
					for (int c = 0; c < 3; c++) {
						float sum = 0.0F;
						for (int k = 0; k < 3; k++)
							sum += this.normal[r * 3 + k] * right3[k * 3 + c];
						n[r * 3 + c] = sum;
					}
				}
				System.arraycopy(n, 0, this.normal, 0, 9);
			}
		}

		void multiplyNormal(float x, float y, float z) {
			for (int r = 0; r < 3; r++) {
				this.normal[r * 3] *= x;
				this.normal[r * 3 + 1] *= y;
				this.normal[r * 3 + 2] *= z;
			}
		}

		static float[] identity4() {
			return new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
		}

		static float[] translation(float x, float y, float z) {
			float[] m = identity4();
			m[3] = x;
			m[7] = y;
			m[11] = z;
			return m;
		}

		static float[] scaling(float x, float y, float z) {
			float[] m = identity4();
			m[0] = x;
			m[5] = y;
			m[10] = z;
			return m;
		}

		static float[] rotation(int axis, float angle) {
			float s = (float) Math.sin(angle);
			float c = (float) Math.cos(angle);
			float[] m = identity4();
			switch (axis) {
				case 0 -> {
					m[5] = c;
					m[6] = -s;
					m[9] = s;
					m[10] = c;
				}
				case 1 -> {
					m[0] = c;
					m[2] = s;
					m[8] = -s;
					m[10] = c;
				}
				default -> {
					m[0] = c;
					m[1] = -s;
					m[4] = s;
					m[5] = c;
				}
			}
			return m;
		}

		static float[] upperLeft(float[] m) {
			return new float[] {m[0], m[1], m[2], m[4], m[5], m[6], m[8], m[9], m[10]};
		}
	}
}
