// Stand-in for Minecraft 1.21.1: hands out a vertex sink per render type (sinks only count what is written)
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, CountingConsumer> buffers = new LinkedHashMap<>();

		public BufferSource() {
		}

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			return this.buffers.computeIfAbsent(renderType, type -> new CountingConsumer());
		}





	}

	/** Stand-in vertex sink: accepts every call and counts vertices. */
	class CountingConsumer implements VertexConsumer {
		int vertices;


		@Override
		public VertexConsumer addVertex(float x, float y, float z) {
			this.vertices++;
			return this;
		}

		@Override
		public VertexConsumer setColor(int red, int green, int blue, int alpha) {
			return this;
		}

		@Override
		public VertexConsumer setUv(float u, float v) {
			return this;
		}

		@Override
		public VertexConsumer setUv1(int u, int v) {
			return this;
		}

		@Override
		public VertexConsumer setUv2(int u, int v) {
			return this;
		}

		@Override
		public VertexConsumer setNormal(float normalX, float normalY, float normalZ) {
			return this;
		}
	}
}
