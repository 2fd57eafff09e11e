// Stand-in for DataFixerUpper: a codec for one primitive value.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;

public interface PrimitiveCodec<A> extends Codec<A> {
	<T> DataResult<A> read(DynamicOps<T> ops, T input);

	<T> T write(DynamicOps<T> ops, A value);

	default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
		return read(ops, input).map(r -> Pair.of(r, ops.empty()));
	}

	default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
		return ops.mergeToPrimitive(prefix, write(ops, input));
	}
}
