// Stand-in for Minecraft 1.21.1: the baked-layer source (layer definitions by location, baked on request)
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	private Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
	private boolean loaded;

	public ModelPart bakeLayer(ModelLayerLocation location) {
		LayerDefinition definition = this.roots.get(location);
		if (definition == null && !this.loaded) {
			this.reload();
			definition = this.roots.get(location);
		}
		if (definition == null) {
			// Layers registered after the last load (RegisterLayerDefinitions) are picked up here
			this.reload();
			definition = this.roots.get(location);
		}
		if (definition == null)
			throw new IllegalArgumentException("No model for layer " + location);
		return definition.bakeRoot();
	}


	private void reload() {
		this.roots = new HashMap<>(LayerDefinitions.createRoots());
		this.loaded = true;
	}

}
