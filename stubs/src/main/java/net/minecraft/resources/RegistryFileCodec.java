// Stand-in for Minecraft 1.21.1: a codec for a holder written as a registry id (or inline as the element itself).
package net.minecraft.resources;

import java.util.Optional;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class RegistryFileCodec<E> implements Codec<Holder<E>> {
	private final ResourceKey<? extends Registry<E>> registryKey;
	private final Codec<E> elementCodec;
	private final boolean allowInline;

	public static <E> RegistryFileCodec<E> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
		return create(registryKey, elementCodec, true);
	}

	public static <E> RegistryFileCodec<E> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec, boolean allowInline) {
		return new RegistryFileCodec<>(registryKey, elementCodec, allowInline);
	}

	private RegistryFileCodec(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec, boolean allowInline) {
		this.registryKey = registryKey;
		this.elementCodec = elementCodec;
		this.allowInline = allowInline;
	}

	@SuppressWarnings("unchecked")
	private Optional<HolderGetter<E>> getter(DynamicOps<?> ops) {
		if (ops instanceof RegistryOps<?> registryOps) {
			Optional<HolderGetter<E>> getter = registryOps.getter(registryKey);
			if (getter.isPresent())
				return getter;
		}
		Registry<E> builtIn = (Registry<E>) BuiltInRegistries.REGISTRY.get(registryKey.location());
		return builtIn == null ? Optional.empty() : Optional.of(builtIn.asLookup());
	}

	@Override
	public <T> DataResult<T> encode(Holder<E> input, DynamicOps<T> ops, T prefix) {
		Optional<ResourceKey<E>> key = input.unwrapKey();
		if (key.isPresent())
			return ResourceLocation.CODEC.encode(key.get().location(), ops, prefix);
		if (!allowInline)
			return DataResult.error(() -> "Elements from registry " + registryKey + " can't be serialized to a value");
		return elementCodec.encode(input.value(), ops, prefix);
	}

	@Override
	public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
		DataResult<Pair<ResourceLocation, T>> id = ResourceLocation.CODEC.decode(ops, input);
		if (id.isSuccess()) {
			ResourceKey<E> key = ResourceKey.create(registryKey, id.result().get().getFirst());
			Optional<HolderGetter<E>> getter = getter(ops);
			if (getter.isEmpty())
				return DataResult.error(() -> "Registry does not exist: " + registryKey);
			return getter.get().get(key).<DataResult<Pair<Holder<E>, T>>>map(holder -> DataResult.success(Pair.of(holder, id.result().get().getSecond())))
					.orElseGet(() -> DataResult.error(() -> "Failed to get element " + key));
		}
		if (!allowInline)
			return DataResult.error(() -> "Inline definitions not allowed here");
		return elementCodec.decode(ops, input).map(pair -> pair.mapFirst(Holder::direct));
	}

	@Override
	public String toString() {
		return "RegistryFileCodec[" + registryKey + " " + elementCodec + "]";
	}
}
