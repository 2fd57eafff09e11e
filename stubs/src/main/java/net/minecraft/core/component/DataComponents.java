// Stand-in for Minecraft 1.21.1: the vanilla data component types (the ones the mod and the stand-in use), registered under minecraft:<name>.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.*;

public class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", CustomData.CODEC);
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", ExtraCodecs.intRange(1, 99));
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", ExtraCodecs.POSITIVE_INT);
	public static final DataComponentType<Integer> DAMAGE = register("damage", ExtraCodecs.NON_NEGATIVE_INT);
	public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", ComponentSerialization.FLAT_CODEC);
	public static final DataComponentType<Rarity> RARITY = register("rarity", Rarity.CODEC);
	public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data", CustomModelData.CODEC);
	public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", ItemAttributeModifiers.CODEC);
	public static final DataComponentType<FoodProperties> FOOD = register("food", FoodProperties.DIRECT_CODEC);
	public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", PotionContents.CODEC);
	public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = register("lodestone_tracker", LodestoneTracker.CODEC);

	private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, DataComponentType.<T>builder().persistent(codec).build());
	}
}
