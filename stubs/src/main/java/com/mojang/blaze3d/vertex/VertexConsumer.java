// Stand-in for Minecraft 1.21.1: the vertex sink models and layers write into
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);
}
