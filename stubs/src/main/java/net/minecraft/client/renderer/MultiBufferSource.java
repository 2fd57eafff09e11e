// Stand-in for Minecraft 1.21.1: hands out a vertex sink per render type (the sink accepts and drops every vertex)
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	class BufferSource implements MultiBufferSource {
		private final VertexConsumer sink = new VertexConsumer() {
			@Override
			public VertexConsumer addVertex(float x, float y, float z) {
				return this;
			}
		};

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			return sink;
		}
	}
}
