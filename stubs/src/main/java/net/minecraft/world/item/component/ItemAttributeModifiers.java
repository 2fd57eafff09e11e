// Stand-in for Minecraft 1.21.1: the ATTRIBUTE_MODIFIERS component (attribute modifiers by equipment slot group)
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<ItemAttributeModifiers.Entry> modifiers, boolean showInTooltip) {
	public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of(), true);
	private static final Codec<ItemAttributeModifiers.Entry> ENTRY_CODEC = RecordCodecBuilder.create(instance -> instance.group(
			BuiltInRegistries.ATTRIBUTE.holderByNameCodec().fieldOf("type").forGetter(Entry::attribute),
			ResourceLocation.CODEC.fieldOf("id").forGetter(entry -> entry.modifier().id()),
			Codec.DOUBLE.fieldOf("amount").forGetter(entry -> entry.modifier().amount()),
			named(AttributeModifier.Operation.class).fieldOf("operation").forGetter(entry -> entry.modifier().operation()),
			named(EquipmentSlotGroup.class).optionalFieldOf("slot", EquipmentSlotGroup.ANY).forGetter(Entry::slot))
			.apply(instance, (attribute, id, amount, operation, slot) -> new Entry(attribute, new AttributeModifier(id, amount, operation), slot)));
	/**
	 * Only the object form with a modifiers list is read here, while Minecraft also accepts a bare
	 * list of entries and shows it in the tooltip.
	 */
	public static final Codec<ItemAttributeModifiers> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			ENTRY_CODEC.listOf().fieldOf("modifiers").forGetter(ItemAttributeModifiers::modifiers),
			Codec.BOOL.optionalFieldOf("show_in_tooltip", true).forGetter(ItemAttributeModifiers::showInTooltip))
			.apply(instance, ItemAttributeModifiers::new));

	private static <E extends Enum<E>> Codec<E> named(Class<E> type) {
		// An unknown name throws IllegalArgumentException from Enum.valueOf here, while
		// Minecraft's codec reports a parse error instead.
		return Codec.STRING.xmap(name -> Enum.valueOf(type, name.toUpperCase(Locale.ROOT)), value -> value.name().toLowerCase(Locale.ROOT));
	}

	public static ItemAttributeModifiers.Builder builder() {
		return new ItemAttributeModifiers.Builder();
	}

	public void forEach(EquipmentSlot equipmentSlot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
		for (ItemAttributeModifiers.Entry entry : this.modifiers) {
			if (entry.slot.test(equipmentSlot))
				action.accept(entry.attribute, entry.modifier);
		}
	}

	public static class Builder {
		private final List<ItemAttributeModifiers.Entry> entries = new ArrayList<>();

		public ItemAttributeModifiers.Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
			this.entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
			return this;
		}

		public ItemAttributeModifiers build() {
			return new ItemAttributeModifiers(List.copyOf(this.entries), true);
		}
	}

	public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
		public boolean matches(Holder<Attribute> attribute, ResourceLocation id) {
			return attribute.equals(this.attribute) && this.modifier.id().equals(id);
		}
	}
}
