// Stand-in for Minecraft 1.21.1: the root of an unbaked model
package net.minecraft.client.model.geom.builders;

import java.util.List;
import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
	private final PartDefinition root;

	public MeshDefinition() {
		this(new PartDefinition(List.of(), PartPose.ZERO));
	}

	private MeshDefinition(PartDefinition root) {
		this.root = root;
	}

	public PartDefinition getRoot() {
		return this.root;
	}
}
