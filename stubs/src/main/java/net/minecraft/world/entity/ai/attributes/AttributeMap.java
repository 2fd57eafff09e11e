// Stand-in for Minecraft 1.21.1: the attribute instances of one entity, created on demand from its type's supplier
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	private final AttributeSupplier supplier;

	public AttributeMap(AttributeSupplier supplier) {
		this.supplier = supplier;
	}

	/** This entity's instance of the attribute (null when its type has none), starting at the supplier's base value. */
	@Nullable
	public AttributeInstance getInstance(Holder<Attribute> attribute) {
		return this.attributes.computeIfAbsent(attribute.value(), a -> {
			AttributeInstance template = this.supplier.instances.get(a);
			// No change callback here; vanilla marks modified instances dirty for syncing.
			return template == null ? null : new AttributeInstance(template.getAttribute(), template.getBaseValue());
		});
	}

	public boolean hasAttribute(Holder<Attribute> attribute) {
		return this.supplier.instances.containsKey(attribute.value());
	}

	public double getValue(Holder<Attribute> attribute) {
		AttributeInstance instance = this.getInstance(attribute);
		if (instance == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute.getRegisteredName());
		return instance.getValue();
	}
}
