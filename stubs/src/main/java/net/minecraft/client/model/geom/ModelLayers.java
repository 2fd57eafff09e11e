// Stand-in for Minecraft 1.21.1: vanilla model layer ids (those the stand-in has meshes for)
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
	public static final ModelLayerLocation HUSK = create("husk", "main");
	public static final ModelLayerLocation HUSK_INNER_ARMOR = create("husk", "inner_armor");
	public static final ModelLayerLocation HUSK_OUTER_ARMOR = create("husk", "outer_armor");
	public static final ModelLayerLocation PLAYER = create("player", "main");
	public static final ModelLayerLocation PLAYER_SLIM = create("player_slim", "main");

	private static ModelLayerLocation create(String path, String layer) {
		return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(path), layer);
	}
}
