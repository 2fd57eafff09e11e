// Stand-in for Minecraft 1.21.1: a prototype component map (the item's defaults) plus a patch (the stack's own changes).
package net.minecraft.core.component;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

public final class PatchedDataComponentMap implements DataComponentMap {
	private final DataComponentMap prototype;
	private Map<DataComponentType<?>, Optional<?>> patch;

	public PatchedDataComponentMap(DataComponentMap prototype) {
		this(prototype, new java.util.HashMap<>());
	}

	private PatchedDataComponentMap(DataComponentMap prototype, Map<DataComponentType<?>, Optional<?>> patch) {
		this.prototype = prototype;
		this.patch = patch;
	}


	@Nullable
	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		Optional<?> value = patch.get(type);
		return value != null ? (T) value.orElse(null) : prototype.get(type);
	}

	@Nullable
	public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
		T previous;
		if (Objects.equals(prototype.get(type), value)) {
			previous = unwrap(patch.remove(type), type);
		} else {
			previous = unwrap(patch.put(type, Optional.ofNullable(value)), type);
		}
		return previous;
	}

	@Nullable
	@SuppressWarnings("unchecked")
	private <T> T unwrap(@Nullable Optional<?> previous, DataComponentType<? super T> type) {
		return previous != null ? (T) previous.orElse(null) : (T) prototype.get(type);
	}







	@Override
	public Set<DataComponentType<?>> keySet() {
		if (patch.isEmpty())
			return prototype.keySet();
		Set<DataComponentType<?>> keys = Collections.newSetFromMap(new java.util.HashMap<>());
		keys.addAll(prototype.keySet());
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : patch.entrySet()) {
			if (entry.getValue().isPresent())
				keys.add(entry.getKey());
			else
				keys.remove(entry.getKey());
		}
		return keys;
	}

	@Override
	public int size() {
		return keySet().size();
	}




	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof PatchedDataComponentMap map && prototype.equals(map.prototype) && patch.equals(map.patch);
	}

	@Override
	public int hashCode() {
		return prototype.hashCode() + patch.hashCode() * 31;
	}

	@Override
	public String toString() {
		return "{" + stream().map(TypedDataComponent::toString).collect(java.util.stream.Collectors.joining(", ")) + "}";
	}
}
