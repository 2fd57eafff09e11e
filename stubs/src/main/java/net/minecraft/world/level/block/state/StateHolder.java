// Stand-in for Minecraft 1.21.1: a state of an owner (block or fluid) with property values; states are shared instances.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
	protected final O owner;
	private final Map<Property<?>, Comparable<?>> values;
	private Map<Map<Property<?>, Comparable<?>>, S> table = Collections.emptyMap();

	protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
	}



	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = this.values.get(property);
		if (value == null) {
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.owner);
		}
		return property.getValueClass().cast(value);
	}


	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
		Comparable<?> current = this.values.get(property);
		if (current == null) {
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.owner);
		}
		if (current.equals(value)) {
			return (S) this;
		}
		Map<Property<?>, Comparable<?>> wanted = new LinkedHashMap<>(this.values);
		wanted.put(property, value);
		S state = this.table.get(wanted);
		if (state == null) {
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.owner + ", it is not an allowed value");
		}
		return state;
	}




	/** Called by the state definition with every state of the owner, keyed by their values. */
	public void populateNeighbours(Map<Map<Property<?>, Comparable<?>>, S> states) {
		this.table = states;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public String toString() {
		StringBuilder builder = new StringBuilder().append(this.owner);
		if (!this.values.isEmpty()) {
			builder.append('[');
			boolean first = true;
			for (Map.Entry<Property<?>, Comparable<?>> entry : this.values.entrySet()) {
				if (!first) {
					builder.append(',');
				}
				first = false;
				Property property = entry.getKey();
				builder.append(property.getName()).append('=').append(property.getName((Comparable) entry.getValue()));
			}
			builder.append(']');
		}
		return builder.toString();
	}
}
