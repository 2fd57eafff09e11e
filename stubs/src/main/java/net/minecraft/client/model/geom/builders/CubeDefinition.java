// Stand-in for Minecraft 1.21.1: an unbaked cube (origin, size, growth, texture offset, mirror)
package net.minecraft.client.model.geom.builders;

import javax.annotation.Nullable;
import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
	@Nullable
	private final String comment;
	private final float originX;
	private final float originY;
	private final float originZ;
	private final float dimensionX;
	private final float dimensionY;
	private final float dimensionZ;
	private final CubeDeformation grow;
	private final boolean mirror;
	private final UVPair texCoord;
	private final UVPair texScale;

	CubeDefinition(@Nullable String comment, float texCoordU, float texCoordV, float originX, float originY, float originZ,
			float dimensionX, float dimensionY, float dimensionZ, CubeDeformation grow, boolean mirror, float texScaleU, float texScaleV) {
		this.comment = comment;
		this.texCoord = new UVPair(texCoordU, texCoordV);
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.dimensionX = dimensionX;
		this.dimensionY = dimensionY;
		this.dimensionZ = dimensionZ;
		this.grow = grow;
		this.mirror = mirror;
		this.texScale = new UVPair(texScaleU, texScaleV);
	}

	public ModelPart.Cube bake(int texWidth, int texHeight) {
		return new ModelPart.Cube((int) this.texCoord.u(), (int) this.texCoord.v(), this.originX, this.originY, this.originZ,
				this.dimensionX, this.dimensionY, this.dimensionZ, this.grow.growX, this.grow.growY, this.grow.growZ, this.mirror,
				texWidth * this.texScale.u(), texHeight * this.texScale.v());
	}



}
