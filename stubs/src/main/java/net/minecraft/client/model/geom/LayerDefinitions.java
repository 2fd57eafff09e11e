// Stand-in for Minecraft 1.21.1: the vanilla layer definitions (those the stand-in's renderers use), plus the mods' ones
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.neoforged.neoforge.client.ClientHooks;

public class LayerDefinitions {
	public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
		Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
		// Only husk and player layers are kept, and the armor layers reuse the plain humanoid mesh
		// without deformation.
		LayerDefinition humanoid = LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64);
		roots.put(ModelLayers.HUSK, humanoid);
		roots.put(ModelLayers.HUSK_INNER_ARMOR, humanoid);
		roots.put(ModelLayers.HUSK_OUTER_ARMOR, humanoid);
		roots.put(ModelLayers.PLAYER, LayerDefinition.create(PlayerModel.createMesh(CubeDeformation.NONE, false), 64, 64));
		roots.put(ModelLayers.PLAYER_SLIM, LayerDefinition.create(PlayerModel.createMesh(CubeDeformation.NONE, true), 64, 64));
		ClientHooks.loadLayerDefinitions(roots);
		return roots;
	}
}
