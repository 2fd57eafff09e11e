// Stand-in for Minecraft 1.21.1: vanilla model layer ids (those the stand-in has meshes for)
package net.minecraft.client.model.geom;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
	private static final Set<ModelLayerLocation> ALL_MODELS = new LinkedHashSet<>();
	public static final ModelLayerLocation HUSK = register("husk");
	public static final ModelLayerLocation HUSK_INNER_ARMOR = registerInnerArmor("husk");
	public static final ModelLayerLocation HUSK_OUTER_ARMOR = registerOuterArmor("husk");
	public static final ModelLayerLocation ZOMBIE = register("zombie");
	public static final ModelLayerLocation ZOMBIE_INNER_ARMOR = registerInnerArmor("zombie");
	public static final ModelLayerLocation ZOMBIE_OUTER_ARMOR = registerOuterArmor("zombie");
	public static final ModelLayerLocation DROWNED = register("drowned");
	public static final ModelLayerLocation DROWNED_INNER_ARMOR = registerInnerArmor("drowned");
	public static final ModelLayerLocation DROWNED_OUTER_ARMOR = registerOuterArmor("drowned");
	public static final ModelLayerLocation PLAYER = register("player");
	public static final ModelLayerLocation PLAYER_INNER_ARMOR = registerInnerArmor("player");
	public static final ModelLayerLocation PLAYER_OUTER_ARMOR = registerOuterArmor("player");
	public static final ModelLayerLocation PLAYER_SLIM = register("player_slim");
	public static final ModelLayerLocation PLAYER_SLIM_INNER_ARMOR = registerInnerArmor("player_slim");
	public static final ModelLayerLocation PLAYER_SLIM_OUTER_ARMOR = registerOuterArmor("player_slim");
	public static final ModelLayerLocation ARMOR_STAND = register("armor_stand");

	private static ModelLayerLocation register(String path) {
		return register(path, "main");
	}

	private static ModelLayerLocation register(String path, String model) {
		ModelLayerLocation location = createLocation(path, model);
		if (!ALL_MODELS.add(location))
			throw new IllegalStateException("Duplicate registration for " + location);
		return location;
	}

	private static ModelLayerLocation createLocation(String path, String model) {
		return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(path), model);
	}

	private static ModelLayerLocation registerInnerArmor(String path) {
		return register(path, "inner_armor");
	}

	private static ModelLayerLocation registerOuterArmor(String path) {
		return register(path, "outer_armor");
	}

}
