// Stand-in for Minecraft 1.21.1: the baked-layer source (layer definitions by location, baked on request)
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	public ModelPart bakeLayer(ModelLayerLocation location) {
		LayerDefinition definition = LayerDefinitions.createRoots().get(location);
		if (definition == null)
			throw new IllegalArgumentException("No model for layer " + location);
		return definition.bakeRoot();
	}
}
