// Stand-in for Minecraft 1.21.1: the id of a baked model layer (model id + layer name)
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
}
