// Stand-in for Minecraft 1.21.1: changes to a component map (values set, or components removed with "!id").
package net.minecraft.core.component;

import java.util.*;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class DataComponentPatch {
	public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
	public static final Codec<DataComponentPatch> CODEC = new Codec<>() {
		public <T> DataResult<Pair<DataComponentPatch, T>> decode(DynamicOps<T> ops, T input) {
			return ops.getMapValues(input).flatMap(entries -> {
				Map<DataComponentType<?>, Optional<?>> map = new HashMap<>();
				for (Pair<T, T> entry : entries.toList()) {
					String name = ops.getStringValue(entry.getFirst()).result().orElse("");
					boolean removed = name.startsWith("!");
					ResourceLocation id = ResourceLocation.tryParse(removed ? name.substring(1) : name);
					DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
					if (type == null || type.isTransient())
						return DataResult.error(() -> "Unknown or transient component type: " + name);
					DataResult<?> value = removed ? DataResult.success(0) : type.codecOrThrow().parse(ops, entry.getSecond());
					if (value instanceof DataResult.Error<?> e)
						return DataResult.error(() -> "Failed to decode component " + name + ": " + e.message());
					map.put(type, removed ? Optional.empty() : value.result());
				}
				return DataResult.success(Pair.of(new DataComponentPatch(map), input));
			});
		}

		@SuppressWarnings("unchecked")
		public <T> DataResult<T> encode(DataComponentPatch input, DynamicOps<T> ops, T prefix) {
			RecordBuilder<T> builder = ops.mapBuilder();
			input.map.forEach((type, value) -> {
				String id = String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type));
				// A removal is written as "!id" even for a transient type, while the game's codec
				// leaves out transient types in both cases.
				if (value.isEmpty())
					builder.add("!" + id, ops.emptyMap());
				else if (!type.isTransient())
					builder.add(id, ((DataComponentType<Object>) type).codecOrThrow().encodeStart(ops, value.get()));
			});
			return builder.build(prefix);
		}
	};
	/**
	 * There is no equals or hashCode, so two patches with the same changes compare unequal here,
	 * while the game's patch compares its maps.
	 */
	final Map<DataComponentType<?>, Optional<?>> map;

	DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
		this.map = map;
	}

	public static Builder builder() {
		return new Builder();
	}

	public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() {
		return map.entrySet();
	}

	public static class Builder {
		private final Map<DataComponentType<?>, Optional<?>> map = new HashMap<>();

		public <T> Builder set(DataComponentType<T> type, T value) {
			map.put(type, Optional.of(value));
			return this;
		}

		public <T> Builder remove(DataComponentType<T> type) {
			map.put(type, Optional.empty());
			return this;
		}

		public DataComponentPatch build() {
			return new DataComponentPatch(new HashMap<>(map));
		}
	}
}
