// Stand-in for Minecraft 1.21.1: a read-only map of data components.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;

public interface DataComponentMap {
	DataComponentMap EMPTY = builder().build();

	static Builder builder() {
		return new Builder();
	}

	@Nullable
	<T> T get(DataComponentType<? extends T> type);

	default boolean has(DataComponentType<?> type) {
		return get(type) != null;
	}

	default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
		T value = get(type);
		return value != null ? value : defaultValue;
	}

	class Builder {
		private final Map<DataComponentType<?>, Object> map = new HashMap<>();

		public <T> Builder set(DataComponentType<T> type, @Nullable T value) {
			if (value != null)
				map.put(type, value);
			else
				map.remove(type);
			return this;
		}

		public DataComponentMap build() {
			Map<DataComponentType<?>, Object> copy = Map.copyOf(map);
			// The built map has no equals, so two maps with the same entries compare unequal here,
			// while the game's map compares its entries.
			return new DataComponentMap() {
				@SuppressWarnings("unchecked")
				public <T> T get(DataComponentType<? extends T> type) {
					return (T) copy.get(type);
				}

				public String toString() {
					return copy.toString();
				}
			};
		}
	}
}
