// Stand-in for Minecraft 1.21.1: a read-only map of data components.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public interface DataComponentMap extends Iterable<TypedDataComponent<?>> {
	DataComponentMap EMPTY = new DataComponentMap() {
		@Nullable
		public <T> T get(DataComponentType<? extends T> type) {
			return null;
		}

		public Set<DataComponentType<?>> keySet() {
			return Set.of();
		}

		public Iterator<TypedDataComponent<?>> iterator() {
			return Collections.emptyIterator();
		}

		public String toString() {
			return "{}";
		}
	};


	static Builder builder() {
		return new Builder();
	}

	@Nullable
	<T> T get(DataComponentType<? extends T> type);

	Set<DataComponentType<?>> keySet();

	default boolean has(DataComponentType<?> type) {
		return get(type) != null;
	}

	default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
		T value = get(type);
		return value != null ? value : defaultValue;
	}


	@Override
	default Iterator<TypedDataComponent<?>> iterator() {
		return stream().iterator();
	}

	default Stream<TypedDataComponent<?>> stream() {
		return keySet().stream().map(type -> {
			@SuppressWarnings("unchecked")
			DataComponentType<Object> t = (DataComponentType<Object>) type;
			return new TypedDataComponent<>(t, get(t));
		});
	}

	default int size() {
		return keySet().size();
	}



	class Builder {
		private final Map<DataComponentType<?>, Object> map = new java.util.HashMap<>();

		Builder() {
		}

		public <T> Builder set(DataComponentType<T> type, @Nullable T value) {
			if (value != null)
				map.put(type, value);
			else
				map.remove(type);
			return this;
		}



		public DataComponentMap build() {
			if (map.isEmpty())
				return EMPTY;
			Map<DataComponentType<?>, Object> copy = new java.util.HashMap<>(map);
			return new SimpleMap(copy);
		}

		record SimpleMap(Map<DataComponentType<?>, Object> map) implements DataComponentMap {
			@Nullable
			@SuppressWarnings("unchecked")
			public <T> T get(DataComponentType<? extends T> type) {
				return (T) map.get(type);
			}

			public boolean has(DataComponentType<?> type) {
				return map.containsKey(type);
			}

			public Set<DataComponentType<?>> keySet() {
				return map.keySet();
			}

			public Iterator<TypedDataComponent<?>> iterator() {
				return map.entrySet().stream().<TypedDataComponent<?>>map(TypedDataComponent::fromEntryUnchecked).iterator();
			}

			public int size() {
				return map.size();
			}

			public String toString() {
				return map.toString();
			}
		}
	}
}
