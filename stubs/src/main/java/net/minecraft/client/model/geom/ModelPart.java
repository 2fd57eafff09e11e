// Stand-in for Minecraft 1.21.1: a baked model part tree (cubes, children, pose) that renders into a vertex sink
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class ModelPart {
	public static final float DEFAULT_SCALE = 1.0F;
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;
	public float xScale = 1.0F;
	public float yScale = 1.0F;
	public float zScale = 1.0F;
	public boolean visible = true;
	public boolean skipDraw;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}



	public void setInitialPose(PartPose initialPose) {
		this.initialPose = initialPose;
	}

	public void resetPose() {
		this.loadPose(this.initialPose);
	}

	public void loadPose(PartPose partPose) {
		this.x = partPose.x;
		this.y = partPose.y;
		this.z = partPose.z;
		this.xRot = partPose.xRot;
		this.yRot = partPose.yRot;
		this.zRot = partPose.zRot;
		this.xScale = 1.0F;
		this.yScale = 1.0F;
		this.zScale = 1.0F;
	}

	public void copyFrom(ModelPart modelPart) {
		this.xScale = modelPart.xScale;
		this.yScale = modelPart.yScale;
		this.zScale = modelPart.zScale;
		this.xRot = modelPart.xRot;
		this.yRot = modelPart.yRot;
		this.zRot = modelPart.zRot;
		this.x = modelPart.x;
		this.y = modelPart.y;
		this.z = modelPart.z;
	}


	public ModelPart getChild(String name) {
		ModelPart part = this.children.get(name);
		if (part == null)
			throw new NoSuchElementException("Can't find part " + name);
		return part;
	}






	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		if (this.visible && (!this.cubes.isEmpty() || !this.children.isEmpty())) {
			poseStack.pushPose();
			this.translateAndRotate(poseStack);
			if (!this.skipDraw)
				this.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
			for (ModelPart child : this.children.values())
				child.render(poseStack, buffer, packedLight, packedOverlay, color);
			poseStack.popPose();
		}
	}

	public void translateAndRotate(PoseStack poseStack) {
		poseStack.translate(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
		if (this.xRot != 0.0F || this.yRot != 0.0F || this.zRot != 0.0F)
			poseStack.rotateZYX(this.zRot, this.yRot, this.xRot);
		if (this.xScale != 1.0F || this.yScale != 1.0F || this.zScale != 1.0F)
			poseStack.scale(this.xScale, this.yScale, this.zScale);
	}

	private void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		for (Cube cube : this.cubes)
			cube.compile(pose, buffer, packedLight, packedOverlay, color);
	}


	public Stream<ModelPart> getAllParts() {
		return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(ModelPart::getAllParts));
	}

	public static class Cube {
		public final Polygon[] polygons;
		public final float minX;
		public final float minY;
		public final float minZ;
		public final float maxX;
		public final float maxY;
		public final float maxZ;

		public Cube(int texCoordU, int texCoordV, float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ,
				float growX, float growY, float growZ, boolean mirror, float texScaleU, float texScaleV) {
			this.minX = originX;
			this.minY = originY;
			this.minZ = originZ;
			this.maxX = originX + dimensionX;
			this.maxY = originY + dimensionY;
			this.maxZ = originZ + dimensionZ;
			float x0 = originX - growX;
			float y0 = originY - growY;
			float z0 = originZ - growZ;
			float x1 = this.maxX + growX;
			float y1 = this.maxY + growY;
			float z1 = this.maxZ + growZ;
			if (mirror) {
				float swap = x1;
				x1 = x0;
				x0 = swap;
			}
			Vertex v0 = new Vertex(x0, y0, z0, 0.0F, 0.0F);
			Vertex v1 = new Vertex(x1, y0, z0, 0.0F, 8.0F);
			Vertex v2 = new Vertex(x1, y1, z0, 8.0F, 8.0F);
			Vertex v3 = new Vertex(x0, y1, z0, 8.0F, 0.0F);
			Vertex v4 = new Vertex(x0, y0, z1, 0.0F, 0.0F);
			Vertex v5 = new Vertex(x1, y0, z1, 0.0F, 8.0F);
			Vertex v6 = new Vertex(x1, y1, z1, 8.0F, 8.0F);
			Vertex v7 = new Vertex(x0, y1, z1, 8.0F, 0.0F);
			float u0 = texCoordU;
			float u1 = texCoordU + dimensionZ;
			float u2 = texCoordU + dimensionZ + dimensionX;
			float u3 = texCoordU + dimensionZ + dimensionX + dimensionX;
			float u4 = texCoordU + dimensionZ + dimensionX + dimensionZ;
			float u5 = texCoordU + dimensionZ + dimensionX + dimensionZ + dimensionX;
			float vt0 = texCoordV;
			float vt1 = texCoordV + dimensionZ;
			float vt2 = texCoordV + dimensionZ + dimensionY;
			this.polygons = new Polygon[] {
					new Polygon(new Vertex[] {v5, v4, v0, v1}, u1, vt0, u2, vt1, texScaleU, texScaleV, mirror, 0.0F, -1.0F, 0.0F),
					new Polygon(new Vertex[] {v2, v3, v7, v6}, u2, vt1, u3, vt0, texScaleU, texScaleV, mirror, 0.0F, 1.0F, 0.0F),
					new Polygon(new Vertex[] {v0, v4, v7, v3}, u0, vt1, u1, vt2, texScaleU, texScaleV, mirror, -1.0F, 0.0F, 0.0F),
					new Polygon(new Vertex[] {v1, v0, v3, v2}, u1, vt1, u2, vt2, texScaleU, texScaleV, mirror, 0.0F, 0.0F, -1.0F),
					new Polygon(new Vertex[] {v5, v1, v2, v6}, u2, vt1, u4, vt2, texScaleU, texScaleV, mirror, 1.0F, 0.0F, 0.0F),
					new Polygon(new Vertex[] {v4, v5, v6, v7}, u4, vt1, u5, vt2, texScaleU, texScaleV, mirror, 0.0F, 0.0F, 1.0F)};
		}

		public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
			for (Polygon polygon : this.polygons) {
				float[] normal = pose.transformNormal(polygon.normalX, polygon.normalY, polygon.normalZ);
				for (Vertex vertex : polygon.vertices) {
					float[] pos = pose.transformPosition(vertex.x / 16.0F, vertex.y / 16.0F, vertex.z / 16.0F);
					buffer.addVertex(pos[0], pos[1], pos[2], color, vertex.u, vertex.v, packedOverlay, packedLight, normal[0], normal[1], normal[2]);
				}
			}
		}
	}

	public static class Polygon {
		public final Vertex[] vertices;
		public final float normalX;
		public final float normalY;
		public final float normalZ;

		public Polygon(Vertex[] vertices, float u1, float v1, float u2, float v2, float textureWidth, float textureHeight, boolean mirror,
				float normalX, float normalY, float normalZ) {
			Vertex[] remapped = new Vertex[] {
					vertices[0].remap(u2 / textureWidth, v1 / textureHeight),
					vertices[1].remap(u1 / textureWidth, v1 / textureHeight),
					vertices[2].remap(u1 / textureWidth, v2 / textureHeight),
					vertices[3].remap(u2 / textureWidth, v2 / textureHeight)};
			if (mirror) {
				Vertex[] reversed = new Vertex[4];
				for (int i = 0; i < 4; i++)
					reversed[i] = remapped[3 - i];
				remapped = reversed;
				normalX = -normalX;
			}
			this.vertices = remapped;
			this.normalX = normalX;
			this.normalY = normalY;
			this.normalZ = normalZ;
		}
	}

	public static class Vertex {
		public final float x;
		public final float y;
		public final float z;
		public final float u;
		public final float v;

		public Vertex(float x, float y, float z, float u, float v) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.u = u;
			this.v = v;
		}

		public Vertex remap(float u, float v) {
			return new Vertex(this.x, this.y, this.z, u, v);
		}
	}
}
