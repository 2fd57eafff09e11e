// Stand-in for Minecraft 1.21.1: a mesh plus texture size; bakes to a ModelPart tree
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
	private final MeshDefinition mesh;
	private final MaterialDefinition material;

	private LayerDefinition(MeshDefinition mesh, MaterialDefinition material) {
		this.mesh = mesh;
		this.material = material;
	}

	public ModelPart bakeRoot() {
		return this.mesh.getRoot().bake(this.material.xTexSize, this.material.yTexSize);
	}

	public static LayerDefinition create(MeshDefinition mesh, int texWidth, int texHeight) {
		return new LayerDefinition(mesh, new MaterialDefinition(texWidth, texHeight));
	}



}
