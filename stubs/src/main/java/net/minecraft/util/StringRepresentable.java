// Stand-in for Minecraft 1.21.1: something with a lower-case serialized name (enums used in codecs and block states).
package net.minecraft.util;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Keyable;

public interface StringRepresentable {
	String getSerializedName();

	static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> elementsSupplier) {
		return fromEnumWithMapping(elementsSupplier, s -> s);
	}

	static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnumWithMapping(Supplier<E[]> elementsSupplier, Function<String, String> keyFunction) {
		E[] values = elementsSupplier.get();
		Map<String, E> byName = Arrays.stream(values).collect(Collectors.toMap(e -> keyFunction.apply(e.getSerializedName()), e -> e));
		return new EnumCodec<>(values, name -> name == null ? null : byName.get(name));
	}



	class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
		private final Codec<E> codec;
		private final Function<String, E> resolver;

		public EnumCodec(E[] values, Function<String, E> nameLookup) {
			this.codec = Codec.stringResolver(StringRepresentable::getSerializedName, nameLookup);
			this.resolver = nameLookup;
		}

		public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
			return codec.decode(ops, input);
		}

		public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
			return codec.encode(input, ops, prefix);
		}

		@Nullable
		public E byName(@Nullable String name) {
			return resolver.apply(name);
		}

	}
}
