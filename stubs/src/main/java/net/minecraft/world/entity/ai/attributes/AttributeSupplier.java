// Stand-in for Minecraft 1.21.1: the default attribute set of an entity type (attribute -> base value)
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;

public class AttributeSupplier {
	private final Map<Holder<Attribute>, AttributeInstance> instances;

	AttributeSupplier(Map<Holder<Attribute>, AttributeInstance> instances) {
		this.instances = instances;
	}

	private AttributeInstance getAttributeInstance(Holder<Attribute> attribute) {
		AttributeInstance instance = this.find(attribute);
		if (instance == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute.getRegisteredName());
		return instance;
	}

	@Nullable
	private AttributeInstance find(Holder<Attribute> attribute) {
		AttributeInstance instance = this.instances.get(attribute);
		if (instance != null)
			return instance;
		for (Map.Entry<Holder<Attribute>, AttributeInstance> entry : this.instances.entrySet()) {
			if (entry.getKey().value() == attribute.value())
				return entry.getValue();
		}
		return null;
	}

	public double getValue(Holder<Attribute> attribute) {
		return this.getAttributeInstance(attribute).getValue();
	}



	@Nullable
	public AttributeInstance createInstance(Consumer<AttributeInstance> onDirty, Holder<Attribute> attribute) {
		AttributeInstance template = this.find(attribute);
		if (template == null)
			return null;
		AttributeInstance instance = new AttributeInstance(template.getAttribute(), onDirty);
		instance.replaceFrom(template);
		return instance;
	}

	public boolean hasAttribute(Holder<Attribute> attribute) {
		return this.find(attribute) != null;
	}


	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private final Map<Holder<Attribute>, AttributeInstance> builder = new LinkedHashMap<>();
		private boolean instanceFrozen;

		public Builder() {
		}


		private AttributeInstance create(Holder<Attribute> attribute) {
			AttributeInstance instance = new AttributeInstance(attribute, changed -> {
				if (this.instanceFrozen)
					throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + attribute.getRegisteredName());
			});
			this.builder.put(attribute, instance);
			return instance;
		}

		public Builder add(Holder<Attribute> attribute) {
			this.create(attribute);
			return this;
		}

		public Builder add(Holder<Attribute> attribute, double value) {
			AttributeInstance instance = this.create(attribute);
			instance.setBaseValue(value);
			return this;
		}


		public AttributeSupplier build() {
			this.instanceFrozen = true;
			return new AttributeSupplier(new LinkedHashMap<>(this.builder));
		}
	}
}
