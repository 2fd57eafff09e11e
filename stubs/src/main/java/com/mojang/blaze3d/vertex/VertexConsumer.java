// Stand-in for Minecraft 1.21.1: the vertex sink models and layers write into
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);

	VertexConsumer setColor(int red, int green, int blue, int alpha);

	VertexConsumer setUv(float u, float v);

	VertexConsumer setUv1(int u, int v);

	VertexConsumer setUv2(int u, int v);

	VertexConsumer setNormal(float normalX, float normalY, float normalZ);

	default void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
		this.addVertex(x, y, z);
		this.setColor(color);
		this.setUv(u, v);
		this.setOverlay(packedOverlay);
		this.setLight(packedLight);
		this.setNormal(normalX, normalY, normalZ);
	}


	default VertexConsumer setColor(int color) {
		return this.setColor(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, color >>> 24);
	}


	default VertexConsumer setLight(int packedLight) {
		return this.setUv2(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
	}

	default VertexConsumer setOverlay(int packedOverlay) {
		return this.setUv1(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF);
	}


}
