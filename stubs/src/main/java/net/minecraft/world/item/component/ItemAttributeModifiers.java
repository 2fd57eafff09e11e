// Stand-in for Minecraft 1.21.1: the ATTRIBUTE_MODIFIERS component (attribute modifiers by equipment slot group)
package net.minecraft.world.item.component;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<ItemAttributeModifiers.Entry> modifiers, boolean showInTooltip) {
	public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of(), true);
	public static final DecimalFormat ATTRIBUTE_MODIFIER_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
	private static final Codec<AttributeModifier.Operation> OPERATION_CODEC = Codec.STRING.xmap(
			name -> AttributeModifier.Operation.valueOf(name.toUpperCase(Locale.ROOT)), operation -> operation.name().toLowerCase(Locale.ROOT));
	private static final Codec<EquipmentSlotGroup> SLOT_GROUP_CODEC = Codec.STRING.xmap(
			name -> EquipmentSlotGroup.valueOf(name.toUpperCase(Locale.ROOT)), group -> group.name().toLowerCase(Locale.ROOT));
	private static final Codec<ItemAttributeModifiers.Entry> ENTRY_CODEC = RecordCodecBuilder.create(instance -> instance.group(
			BuiltInRegistries.ATTRIBUTE.holderByNameCodec().fieldOf("type").forGetter(ItemAttributeModifiers.Entry::attribute),
			ResourceLocation.CODEC.fieldOf("id").forGetter(entry -> entry.modifier().id()),
			Codec.DOUBLE.fieldOf("amount").forGetter(entry -> entry.modifier().amount()),
			OPERATION_CODEC.fieldOf("operation").forGetter(entry -> entry.modifier().operation()),
			SLOT_GROUP_CODEC.optionalFieldOf("slot", EquipmentSlotGroup.ANY).forGetter(ItemAttributeModifiers.Entry::slot))
			.apply(instance, (attribute, id, amount, operation, slot) -> new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(id, amount, operation), slot)));
	private static final Codec<ItemAttributeModifiers> FULL_CODEC = RecordCodecBuilder.create(instance -> instance.group(
			ENTRY_CODEC.listOf().fieldOf("modifiers").forGetter(ItemAttributeModifiers::modifiers),
			Codec.BOOL.optionalFieldOf("show_in_tooltip", true).forGetter(ItemAttributeModifiers::showInTooltip))
			.apply(instance, ItemAttributeModifiers::new));
	public static final Codec<ItemAttributeModifiers> CODEC = Codec.withAlternative(FULL_CODEC, ENTRY_CODEC.listOf(), list -> new ItemAttributeModifiers(list, true));
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemAttributeModifiers> STREAM_CODEC = StreamCodec.of((buf, modifiers) -> {
		buf.writeVarInt(modifiers.modifiers.size());
		for (ItemAttributeModifiers.Entry entry : modifiers.modifiers) {
			buf.writeResourceLocation(entry.attribute.unwrapKey().orElseThrow().location());
			buf.writeResourceLocation(entry.modifier.id());
			buf.writeDouble(entry.modifier.amount());
			buf.writeVarInt(entry.modifier.operation().ordinal());
			buf.writeVarInt(entry.slot.ordinal());
		}
		buf.writeBoolean(modifiers.showInTooltip);
	}, buf -> {
		int size = buf.readVarInt();
		List<ItemAttributeModifiers.Entry> entries = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			Holder<Attribute> attribute = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(BuiltInRegistries.ATTRIBUTE.get(buf.readResourceLocation()));
			ResourceLocation id = buf.readResourceLocation();
			double amount = buf.readDouble();
			AttributeModifier.Operation operation = AttributeModifier.Operation.values()[buf.readVarInt()];
			EquipmentSlotGroup slot = EquipmentSlotGroup.values()[buf.readVarInt()];
			entries.add(new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(id, amount, operation), slot));
		}
		return new ItemAttributeModifiers(entries, buf.readBoolean());
	});

	public ItemAttributeModifiers {
		modifiers = List.copyOf(modifiers);
	}

	public ItemAttributeModifiers withTooltip(boolean showInTooltip) {
		return new ItemAttributeModifiers(this.modifiers, showInTooltip);
	}

	public static ItemAttributeModifiers.Builder builder() {
		return new ItemAttributeModifiers.Builder();
	}

	public ItemAttributeModifiers withModifierAdded(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
		List<ItemAttributeModifiers.Entry> list = new ArrayList<>(this.modifiers.size() + 1);
		for (ItemAttributeModifiers.Entry entry : this.modifiers) {
			if (!entry.matches(attribute, modifier.id()))
				list.add(entry);
		}
		list.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
		return new ItemAttributeModifiers(list, this.showInTooltip);
	}

	public void forEach(EquipmentSlotGroup slotGroup, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
		for (ItemAttributeModifiers.Entry entry : this.modifiers) {
			if (entry.slot == slotGroup)
				action.accept(entry.attribute, entry.modifier);
		}
	}

	public void forEach(EquipmentSlot equipmentSlot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
		for (ItemAttributeModifiers.Entry entry : this.modifiers) {
			if (entry.slot.test(equipmentSlot))
				action.accept(entry.attribute, entry.modifier);
		}
	}

	/** The value an attribute with this base gets from the modifiers that apply in the slot (ADD_VALUE, then the multipliers). */
	public double compute(double baseValue, EquipmentSlot equipmentSlot) {
		double value = baseValue;
		for (ItemAttributeModifiers.Entry entry : this.modifiers) {
			if (entry.slot.test(equipmentSlot)) {
				double amount = entry.modifier.amount();
				value += switch (entry.modifier.operation()) {
					case ADD_VALUE -> amount;
					case ADD_MULTIPLIED_BASE -> amount * baseValue;
					case ADD_MULTIPLIED_TOTAL -> amount * value;
				};
			}
		}
		return value;
	}

	public static class Builder {
		private final List<ItemAttributeModifiers.Entry> entries = new ArrayList<>();

		Builder() {
		}

		public ItemAttributeModifiers.Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
			this.entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
			return this;
		}

		public ItemAttributeModifiers build() {
			return new ItemAttributeModifiers(this.entries, true);
		}
	}

	public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
		public boolean matches(Holder<Attribute> attribute, net.minecraft.resources.ResourceLocation id) {
			return attribute.equals(this.attribute) && this.modifier.id().equals(id);
		}
	}
}
