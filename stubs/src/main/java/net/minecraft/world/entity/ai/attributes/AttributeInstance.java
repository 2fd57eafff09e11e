// Stand-in for Minecraft 1.21.1: one attribute of one entity (base value + id-keyed transient/permanent modifiers)
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
	private final Holder<Attribute> attribute;
	private final Map<AttributeModifier.Operation, Map<ResourceLocation, AttributeModifier>> modifiersByOperation = new EnumMap<>(AttributeModifier.Operation.class);
	private final Map<ResourceLocation, AttributeModifier> modifierById = new LinkedHashMap<>();
	private final Map<ResourceLocation, AttributeModifier> permanentModifiers = new LinkedHashMap<>();
	private double baseValue;
	private boolean dirty = true;
	private double cachedValue;
	private final Consumer<AttributeInstance> onDirty;

	public AttributeInstance(Holder<Attribute> attribute, Consumer<AttributeInstance> onDirty) {
		this.attribute = attribute;
		this.onDirty = onDirty;
		this.baseValue = attribute.value().getDefaultValue();
	}

	public Holder<Attribute> getAttribute() {
		return this.attribute;
	}

	public double getBaseValue() {
		return this.baseValue;
	}

	public void setBaseValue(double baseValue) {
		if (baseValue != this.baseValue) {
			this.baseValue = baseValue;
			this.setDirty();
		}
	}

	Map<ResourceLocation, AttributeModifier> getModifiers(AttributeModifier.Operation operation) {
		return this.modifiersByOperation.computeIfAbsent(operation, op -> new LinkedHashMap<>());
	}


	@Nullable
	public AttributeModifier getModifier(ResourceLocation id) {
		return this.modifierById.get(id);
	}


	private void addModifier(AttributeModifier modifier) {
		AttributeModifier existing = this.getModifiers(modifier.operation()).putIfAbsent(modifier.id(), modifier);
		if (existing != null)
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		this.modifierById.put(modifier.id(), modifier);
		this.setDirty();
	}


	public void addTransientModifier(AttributeModifier modifier) {
		this.addModifier(modifier);
	}

	public void addOrReplacePermanentModifier(AttributeModifier modifier) {
		this.removeModifier(modifier.id());
		this.addModifier(modifier);
		this.permanentModifiers.put(modifier.id(), modifier);
	}

	public void addPermanentModifier(AttributeModifier modifier) {
		this.addModifier(modifier);
		this.permanentModifiers.put(modifier.id(), modifier);
	}

	protected void setDirty() {
		this.dirty = true;
		this.onDirty.accept(this);
	}


	public boolean removeModifier(ResourceLocation id) {
		AttributeModifier modifier = this.modifierById.remove(id);
		if (modifier == null)
			return false;
		this.getModifiers(modifier.operation()).remove(id);
		this.permanentModifiers.remove(id);
		this.setDirty();
		return true;
	}


	public double getValue() {
		if (this.dirty) {
			this.cachedValue = this.calculateValue();
			this.dirty = false;
		}
		return this.cachedValue;
	}

	private double calculateValue() {
		double base = this.getBaseValue();
		for (AttributeModifier modifier : this.getModifiersOrEmpty(AttributeModifier.Operation.ADD_VALUE))
			base += modifier.amount();
		double value = base;
		for (AttributeModifier modifier : this.getModifiersOrEmpty(AttributeModifier.Operation.ADD_MULTIPLIED_BASE))
			value += base * modifier.amount();
		for (AttributeModifier modifier : this.getModifiersOrEmpty(AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL))
			value *= 1.0 + modifier.amount();
		return this.attribute.value().sanitizeValue(value);
	}

	private Collection<AttributeModifier> getModifiersOrEmpty(AttributeModifier.Operation operation) {
		Map<ResourceLocation, AttributeModifier> map = this.modifiersByOperation.get(operation);
		return map == null ? Collections.emptyList() : map.values();
	}

	public void replaceFrom(AttributeInstance instance) {
		this.baseValue = instance.baseValue;
		this.modifierById.clear();
		this.modifiersByOperation.clear();
		this.permanentModifiers.clear();
		this.modifierById.putAll(instance.modifierById);
		this.permanentModifiers.putAll(instance.permanentModifiers);
		instance.modifiersByOperation.forEach((op, map) -> this.getModifiers(op).putAll(map));
		this.setDirty();
	}


}
