// Stand-in for DataFixerUpper: a read-only view of a serialized map.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import com.mojang.datafixers.util.Pair;

public interface MapLike<T> {
	@Nullable
	T get(T key);

	@Nullable
	T get(String key);

	Stream<Pair<T, T>> entries();

	static <T> MapLike<T> forMap(Map<T, T> map, DynamicOps<T> ops) {
		return new MapLike<T>() {
			public T get(T key) {
				return map.get(key);
			}

			public T get(String key) {
				return get(ops.createString(key));
			}

			public Stream<Pair<T, T>> entries() {
				return map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()));
			}

			public String toString() {
				return "MapLike[" + map + "]";
			}
		};
	}
}
