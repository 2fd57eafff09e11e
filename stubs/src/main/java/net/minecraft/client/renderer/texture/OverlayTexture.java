// Stand-in for Minecraft 1.21.1: packed overlay coordinates (hurt flash / white overlay)
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	public static final int NO_WHITE_U = 0;
	public static final int RED_OVERLAY_V = 3;
	public static final int WHITE_OVERLAY_V = 10;

	public static int u(float u) {
		return (int) (u * 15.0F);
	}

	public static int v(boolean hurt) {
		return hurt ? 3 : 10;
	}

	public static int pack(int u, int v) {
		return u | v << 16;
	}

}
