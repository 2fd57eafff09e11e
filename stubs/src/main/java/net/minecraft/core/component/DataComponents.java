// Stand-in for Minecraft 1.21.1: the vanilla data component types (the ones the mod and the stand-in use), registered under minecraft:<name>.
package net.minecraft.core.component;

import java.util.function.UnaryOperator;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Unit;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.LodestoneTracker;

public class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", b -> b.persistent(CustomData.CODEC));
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b.persistent(ExtraCodecs.intRange(1, 99)).networkSynchronized(ByteBufCodecs.VAR_INT));
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", b -> b.persistent(ExtraCodecs.POSITIVE_INT).networkSynchronized(ByteBufCodecs.VAR_INT));
	public static final DataComponentType<Integer> DAMAGE = register("damage", b -> b.persistent(ExtraCodecs.NON_NEGATIVE_INT).networkSynchronized(ByteBufCodecs.VAR_INT));
	public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", b -> b.persistent(ComponentSerialization.FLAT_CODEC).networkSynchronized(ComponentSerialization.STREAM_CODEC));
	public static final DataComponentType<Component> ITEM_NAME = register("item_name", b -> b.persistent(ComponentSerialization.FLAT_CODEC).networkSynchronized(ComponentSerialization.STREAM_CODEC));
	public static final DataComponentType<Rarity> RARITY = register("rarity", b -> b.persistent(Rarity.CODEC));
	public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data", b -> b.persistent(CustomModelData.CODEC));
	public static final DataComponentType<Unit> HIDE_ADDITIONAL_TOOLTIP = register("hide_additional_tooltip", b -> b.persistent(Unit.CODEC).networkSynchronized(Unit.STREAM_CODEC));
	public static final DataComponentType<Unit> HIDE_TOOLTIP = register("hide_tooltip", b -> b.persistent(Codec.unit(Unit.INSTANCE)).networkSynchronized(Unit.STREAM_CODEC));
	public static final DataComponentType<Integer> REPAIR_COST = register("repair_cost", b -> b.persistent(ExtraCodecs.NON_NEGATIVE_INT).networkSynchronized(ByteBufCodecs.VAR_INT));
	public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", b -> b.persistent(ItemAttributeModifiers.CODEC));
	public static final DataComponentType<FoodProperties> FOOD = register("food", b -> b.persistent(FoodProperties.DIRECT_CODEC));
	public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", b -> b.persistent(PotionContents.CODEC));
	public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = register("lodestone_tracker", b -> b.persistent(LodestoneTracker.CODEC));

	private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, builder.apply(DataComponentType.builder()).build());
	}
}
