// Stand-in for Minecraft 1.21.1: changes to a component map (values set, or components removed with "!id").
package net.minecraft.core.component;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.RecordBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.VarInt;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class DataComponentPatch {
	public static final DataComponentPatch EMPTY = new DataComponentPatch(new java.util.HashMap<>());
	private static final String REMOVED_PREFIX = "!";
	public static final Codec<DataComponentPatch> CODEC = new Codec<>() {
		@SuppressWarnings("unchecked")
		public <T> DataResult<Pair<DataComponentPatch, T>> decode(DynamicOps<T> ops, T input) {
			return ops.getMapValues(input).<Pair<DataComponentPatch, T>>flatMap(entries -> {
				Map<DataComponentType<?>, Optional<?>> map = new java.util.HashMap<>();
				for (Pair<T, T> entry : entries.toList()) {
					Optional<String> keyString = ops.getStringValue(entry.getFirst()).result();
					if (keyString.isEmpty())
						return DataResult.error(() -> "Component key is not a string: " + entry.getFirst());
					String name = keyString.get();
					boolean removed = name.startsWith(REMOVED_PREFIX);
					ResourceLocation id = ResourceLocation.tryParse(removed ? name.substring(1) : name);
					DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
					if (type == null)
						return DataResult.error(() -> "Unknown component type: " + name);
					if (removed) {
						map.put(type, Optional.empty());
					} else {
						if (type.isTransient())
							return DataResult.error(() -> "Encountered transient component " + name);
						DataResult<?> value = type.codecOrThrow().parse(ops, entry.getSecond());
						if (value.isError())
							return DataResult.error(() -> "Failed to decode component " + name + ": " + value.error().get().message());
						map.put(type, Optional.of(value.result().get()));
					}
				}
				return DataResult.success(Pair.of(map.isEmpty() ? DataComponentPatch.EMPTY : new DataComponentPatch(map), input));
			});
		}

		@SuppressWarnings("unchecked")
		public <T> DataResult<T> encode(DataComponentPatch input, DynamicOps<T> ops, T prefix) {
			RecordBuilder<T> builder = ops.mapBuilder();
			for (Map.Entry<DataComponentType<?>, Optional<?>> entry : input.map.entrySet()) {
				DataComponentType<Object> type = (DataComponentType<Object>) entry.getKey();
				if (type.isTransient())
					continue;
				ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
				if (id == null)
					return DataResult.error(() -> "Unregistered component type: " + type);
				if (entry.getValue().isPresent())
					builder.add(id.toString(), type.codecOrThrow().encodeStart(ops, entry.getValue().get()));
				else
					builder.add(REMOVED_PREFIX + id, ops.emptyMap());
			}
			return builder.build(prefix);
		}
	};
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





	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof DataComponentPatch patch && map.equals(patch.map);
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("{");
		boolean first = true;
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : map.entrySet()) {
			if (!first)
				builder.append(", ");
			first = false;
			if (entry.getValue().isPresent())
				builder.append(entry.getKey()).append("=>").append(entry.getValue().get());
			else
				builder.append(REMOVED_PREFIX).append(entry.getKey());
		}
		return builder.append('}').toString();
	}

	public static class Builder {
		private final Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();

		Builder() {
		}

		public <T> Builder set(DataComponentType<T> type, T value) {
			map.put(type, Optional.of(Objects.requireNonNull(value)));
			return this;
		}

		public <T> Builder remove(DataComponentType<T> type) {
			map.put(type, Optional.empty());
			return this;
		}


		public DataComponentPatch build() {
			return map.isEmpty() ? EMPTY : new DataComponentPatch(new java.util.HashMap<>(map));
		}
	}

}
