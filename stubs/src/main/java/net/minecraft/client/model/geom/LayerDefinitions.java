// Stand-in for Minecraft 1.21.1: the vanilla layer definitions, plus those mods registered through NeoForge
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.neoforged.neoforge.client.ClientHooks;

public class LayerDefinitions {
	public static final CubeDeformation OUTER_ARMOR_DEFORMATION = new CubeDeformation(1.0F);
	public static final CubeDeformation INNER_ARMOR_DEFORMATION = new CubeDeformation(0.5F);

	public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
		Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
		LayerDefinition humanoid = LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64);
		LayerDefinition innerArmor = LayerDefinition.create(HumanoidModel.createMesh(INNER_ARMOR_DEFORMATION, 0.0F), 64, 32);
		LayerDefinition outerArmor = LayerDefinition.create(HumanoidModel.createMesh(OUTER_ARMOR_DEFORMATION, 0.0F), 64, 32);
		roots.put(ModelLayers.ZOMBIE, humanoid);
		roots.put(ModelLayers.ZOMBIE_INNER_ARMOR, innerArmor);
		roots.put(ModelLayers.ZOMBIE_OUTER_ARMOR, outerArmor);
		roots.put(ModelLayers.HUSK, humanoid);
		roots.put(ModelLayers.HUSK_INNER_ARMOR, innerArmor);
		roots.put(ModelLayers.HUSK_OUTER_ARMOR, outerArmor);
		roots.put(ModelLayers.DROWNED, humanoid);
		roots.put(ModelLayers.DROWNED_INNER_ARMOR, innerArmor);
		roots.put(ModelLayers.DROWNED_OUTER_ARMOR, outerArmor);
		roots.put(ModelLayers.PLAYER, LayerDefinition.create(PlayerModel.createMesh(CubeDeformation.NONE, false), 64, 64));
		roots.put(ModelLayers.PLAYER_SLIM, LayerDefinition.create(PlayerModel.createMesh(CubeDeformation.NONE, true), 64, 64));
		roots.put(ModelLayers.PLAYER_INNER_ARMOR, innerArmor);
		roots.put(ModelLayers.PLAYER_OUTER_ARMOR, outerArmor);
		roots.put(ModelLayers.PLAYER_SLIM_INNER_ARMOR, innerArmor);
		roots.put(ModelLayers.PLAYER_SLIM_OUTER_ARMOR, outerArmor);
		MeshDefinition armorStand = HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F);
		roots.put(ModelLayers.ARMOR_STAND, LayerDefinition.create(armorStand, 64, 64));
		ClientHooks.loadLayerDefinitions(roots);
		return roots;
	}
}
