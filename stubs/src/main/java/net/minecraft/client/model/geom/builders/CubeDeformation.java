// Stand-in for Minecraft 1.21.1: how much a cube grows (cubes are not kept)
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	public static final CubeDeformation NONE = new CubeDeformation(0.0F);

	/**
	 * The grow amount is dropped here; the game keeps it to enlarge the cubes.
	 */
	public CubeDeformation(float grow) {
	}
}
