// Stand-in for Minecraft 1.21.1: vanilla item tag keys the mod names (contents are bound by the owner of the content class).
package net.minecraft.tags;

import net.minecraft.world.item.Item;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class ItemTags {
	public static final TagKey<Item> SWORDS = create("swords");
	public static final TagKey<Item> AXES = create("axes");
	public static final TagKey<Item> PICKAXES = create("pickaxes");

	private static TagKey<Item> create(String name) {
		return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
	}
}
