// Stand-in for Minecraft 1.21.1: the resources of all packs of one kind, later packs on top.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
	Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);

	Map<ResourceLocation, List<Resource>> listResourceStacks(String path, Predicate<ResourceLocation> filter);
}
