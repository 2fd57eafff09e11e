// Stand-in for Minecraft 1.21.1: the id of a baked model layer (model id + layer name)
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayerLocation {
	private final ResourceLocation model;
	private final String layer;

	public ModelLayerLocation(ResourceLocation model, String layer) {
		this.model = model;
		this.layer = layer;
	}



	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ModelLayerLocation location))
			return false;
		return this.model.equals(location.model) && this.layer.equals(location.layer);
	}

	@Override
	public int hashCode() {
		return 31 * this.model.hashCode() + this.layer.hashCode();
	}

	@Override
	public String toString() {
		return this.model + "#" + this.layer;
	}
}
