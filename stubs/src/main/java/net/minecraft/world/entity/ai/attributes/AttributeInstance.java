// Stand-in for Minecraft 1.21.1: one attribute of one entity (base value + id-keyed modifiers)
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
	private final Holder<Attribute> attribute;
	private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
	private double baseValue;

	AttributeInstance(Holder<Attribute> attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public Holder<Attribute> getAttribute() {
		return this.attribute;
	}

	public double getBaseValue() {
		return this.baseValue;
	}

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}

	@Nullable
	public AttributeModifier getModifier(ResourceLocation id) {
		return this.modifiers.get(id);
	}

	public void addTransientModifier(AttributeModifier modifier) {
		// A repeated id replaces the old modifier here; the game throws IllegalArgumentException
		// for an id already applied.
		this.modifiers.put(modifier.id(), modifier);
	}

	/**
	 * Same for permanent modifiers: the game throws on a repeated id.
	 */
	public void addPermanentModifier(AttributeModifier modifier) {
		this.modifiers.put(modifier.id(), modifier);
	}

	public void addOrReplacePermanentModifier(AttributeModifier modifier) {
		this.modifiers.put(modifier.id(), modifier);
	}

	public boolean removeModifier(ResourceLocation id) {
		return this.modifiers.remove(id) != null;
	}

	/** Base plus ADD_VALUE, plus ADD_MULTIPLIED_BASE times that, times each (1 + ADD_MULTIPLIED_TOTAL); then sanitised. */
	public double getValue() {
		double base = this.baseValue;
		for (AttributeModifier m : this.modifiers.values())
			if (m.operation() == AttributeModifier.Operation.ADD_VALUE)
				base += m.amount();
		double value = base;
		for (AttributeModifier m : this.modifiers.values())
			if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE)
				value += base * m.amount();
		for (AttributeModifier m : this.modifiers.values())
			if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
				value *= 1.0 + m.amount();
		return this.attribute.value().sanitizeValue(value);
	}
}
