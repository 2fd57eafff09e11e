// Stand-in for Minecraft 1.21.1: the keys of the vanilla structures the mod's tags name (the server registers them).
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface BuiltinStructures {
	/** Stand-in: every key below, in order. */
	List<ResourceKey<Structure>> VANILLA = new ArrayList<>();
	ResourceKey<Structure> ANCIENT_CITY = createKey("ancient_city");

	private static ResourceKey<Structure> createKey(String name) {
		ResourceKey<Structure> key = ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace(name));
		VANILLA.add(key);
		return key;
	}
}
