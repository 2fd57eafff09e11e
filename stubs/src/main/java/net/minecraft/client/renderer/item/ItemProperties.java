// Stand-in for Minecraft 1.21.1: the table of item model properties per item
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
	private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

	public static ItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
		PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(name, property);
		return property;
	}

	/**
	 * Only per-item properties; Minecraft also returns generic ones like damage and cooldown.
	 */
	@Nullable
	public static ItemPropertyFunction getProperty(ItemStack stack, ResourceLocation name) {
		Map<ResourceLocation, ItemPropertyFunction> byName = PROPERTIES.get(stack.getItem());
		return byName == null ? null : byName.get(name);
	}
}
