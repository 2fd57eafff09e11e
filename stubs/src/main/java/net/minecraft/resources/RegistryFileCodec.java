// Stand-in for Minecraft 1.21.1: a codec for a holder written as a registry id (or inline as the element itself).
package net.minecraft.resources;

import java.util.Optional;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class RegistryFileCodec<E> implements Codec<Holder<E>> {
	private final ResourceKey<? extends Registry<E>> registryKey;
	private final Codec<E> elementCodec;

	private RegistryFileCodec(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
		this.registryKey = registryKey;
		this.elementCodec = elementCodec;
	}

	public static <E> RegistryFileCodec<E> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
		return new RegistryFileCodec<>(registryKey, elementCodec);
	}

	public <T> DataResult<T> encode(Holder<E> input, DynamicOps<T> ops, T prefix) {
		Optional<ResourceKey<E>> key = input.unwrapKey();
		// An id is written for any keyed holder, whatever the ops; Minecraft does so only under
		// RegistryOps and otherwise writes the element inline.
		return key.isPresent() ? ResourceLocation.CODEC.encode(key.get().location(), ops, prefix) : elementCodec.encode(input.value(), ops, prefix);
	}

	/** An id is looked up in the registries of the RegistryOps (else the built-in ones); anything else is read inline. */
	@SuppressWarnings("unchecked")
	public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
		DataResult<ResourceLocation> id = ResourceLocation.CODEC.parse(ops, input);
		if (id.isError())
			return elementCodec.decode(ops, input).map(pair -> Pair.of(Holder.direct(pair.getFirst()), pair.getSecond()));
		ResourceKey<E> key = ResourceKey.create(registryKey, id.getOrThrow());
		// Without RegistryOps this falls back to the built-in registries, where Minecraft only
		// decodes inline.
		Optional<HolderGetter<E>> getter = ops instanceof RegistryOps<T> registryOps ? registryOps.getter(registryKey) : Optional.empty();
		Registry<E> builtIn = (Registry<E>) BuiltInRegistries.REGISTRY.get(registryKey.location());
		Optional<? extends Holder<E>> holder = getter.isPresent() ? getter.get().get(key) : builtIn != null ? builtIn.getHolder(key) : Optional.empty();
		return holder.<DataResult<Pair<Holder<E>, T>>>map(h -> DataResult.success(Pair.of(h, input))).orElseGet(() -> DataResult.error(() -> "Failed to get element " + key));
	}
}
