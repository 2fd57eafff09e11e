// Stand-in for Minecraft 1.21.1: a data component type with its value.
package net.minecraft.core.component;

import java.util.Map;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public record TypedDataComponent<T>(DataComponentType<T> type, T value) {
	@SuppressWarnings("unchecked")
	static TypedDataComponent<?> fromEntryUnchecked(Map.Entry<DataComponentType<?>, Object> entry) {
		return createUnchecked((DataComponentType<Object>) entry.getKey(), entry.getValue());
	}

	@SuppressWarnings("unchecked")
	public static <T> TypedDataComponent<T> createUnchecked(DataComponentType<T> type, Object value) {
		return new TypedDataComponent<>(type, (T) value);
	}

	public void applyTo(PatchedDataComponentMap map) {
		map.set(type, value);
	}

	public <D> DataResult<D> encodeValue(DynamicOps<D> ops) {
		if (type.codec() == null)
			return DataResult.error(() -> "Component of type " + type + " is not encodable");
		return type.codec().encodeStart(ops, value);
	}

	@Override
	public String toString() {
		return type + "=>" + value;
	}
}
