// Stand-in for Minecraft 1.21.1: a named block or fluid state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
	private final Class<T> clazz;
	private final String name;

	protected Property(String name, Class<T> clazz) {
		this.clazz = clazz;
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public Class<T> getValueClass() {
		return this.clazz;
	}

	public abstract Collection<T> getPossibleValues();

	public abstract String getName(T value);


	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "{name=" + this.name + ", clazz=" + this.clazz + ", values=" + this.getPossibleValues() + "}";
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof Property<?> property && this.clazz.equals(property.clazz) && this.name.equals(property.name)
				&& this.getPossibleValues().equals(property.getPossibleValues());
	}

	@Override
	public int hashCode() {
		return 31 * this.clazz.hashCode() + this.name.hashCode();
	}
}
