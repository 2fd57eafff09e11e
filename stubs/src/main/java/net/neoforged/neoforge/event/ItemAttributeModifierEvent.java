// Stand-in for NeoForge 21.1: posted when an item stack's attribute modifiers are computed; listeners add some.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
	private final ItemStack stack;
	private final ItemAttributeModifiers defaultModifiers;
	private final List<ItemAttributeModifiers.Entry> entries;

	public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
		this.stack = stack;
		this.defaultModifiers = defaultModifiers;
		this.entries = new ArrayList<>(defaultModifiers.modifiers());
	}

	public ItemStack getItemStack() {
		return stack;
	}

	/** Adds a modifier unless one with the same id is already there for the attribute; returns whether it was added. */
	public boolean addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
		if (entries.stream().anyMatch(entry -> entry.matches(attribute, modifier.id())))
			return false;
		return entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
	}

	/** The resulting component. */
	public ItemAttributeModifiers build() {
		return new ItemAttributeModifiers(new ArrayList<>(entries), defaultModifiers.showInTooltip());
	}
}
