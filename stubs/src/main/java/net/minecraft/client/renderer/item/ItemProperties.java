// Stand-in for Minecraft 1.21.1: the table of item model properties (generic ones and per item)
package net.minecraft.client.renderer.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;

public class ItemProperties {
	private static final Map<ResourceLocation, ItemPropertyFunction> GENERIC_PROPERTIES = new HashMap<>();
	private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

	static {
		registerGeneric(ResourceLocation.withDefaultNamespace("custom_model_data"), (stack, level, entity, seed) -> {
			CustomModelData data = stack.get(DataComponents.CUSTOM_MODEL_DATA);
			return data != null ? (float) data.value() : 0.0F;
		});
	}

	private static ItemPropertyFunction registerGeneric(ResourceLocation name, ItemPropertyFunction property) {
		GENERIC_PROPERTIES.put(name, property);
		return property;
	}

	public static ItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
		PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(name, property);
		return property;
	}


}
