// Stand-in for Minecraft 1.21.1: the attribute instances of one entity, created on demand from its type's supplier
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
	private final Set<AttributeInstance> attributesToSync = new HashSet<>();
	private final Set<AttributeInstance> attributesToUpdate = new HashSet<>();
	private final AttributeSupplier supplier;
	@Nullable
	private Consumer<AttributeInstance> onUpdate;

	public AttributeMap(AttributeSupplier supplier) {
		this.supplier = supplier;
	}

	// stand-in extra: lets the owning entity react to changed attributes (vanilla LivingEntity reads getAttributesToUpdate)
	public void setUpdateListener(@Nullable Consumer<AttributeInstance> onUpdate) {
		this.onUpdate = onUpdate;
	}

	private void onAttributeModified(AttributeInstance instance) {
		this.attributesToUpdate.add(instance);
		if (instance.getAttribute().value().isClientSyncable())
			this.attributesToSync.add(instance);
		if (this.onUpdate != null)
			this.onUpdate.accept(instance);
	}


	public Set<AttributeInstance> getAttributesToUpdate() {
		return this.attributesToUpdate;
	}


	@Nullable
	public AttributeInstance getInstance(Holder<Attribute> attribute) {
		AttributeInstance instance = this.attributes.get(attribute.value());
		if (instance == null) {
			instance = this.supplier.createInstance(this::onAttributeModified, attribute);
			if (instance != null)
				this.attributes.put(attribute.value(), instance);
		}
		return instance;
	}

	public boolean hasAttribute(Holder<Attribute> attribute) {
		return this.attributes.get(attribute.value()) != null || this.supplier.hasAttribute(attribute);
	}


	public double getValue(Holder<Attribute> attribute) {
		AttributeInstance instance = this.attributes.get(attribute.value());
		return instance != null ? instance.getValue() : this.supplier.getValue(attribute);
	}






}
