// Stand-in for Minecraft 1.21.1: reads and writes values of V on buffers of B.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.VarInt;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
	static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
		return new StreamCodec<B, V>() {
			public V decode(B buffer) {
				return decoder.decode(buffer);
			}

			public void encode(B buffer, V value) {
				encoder.encode(buffer, value);
			}
		};
	}


	static <B, V> StreamCodec<B, V> unit(V expectedValue) {
		return new StreamCodec<B, V>() {
			public V decode(B buffer) {
				return expectedValue;
			}

			public void encode(B buffer, V value) {
				if (!value.equals(expectedValue))
					throw new IllegalStateException("Can't encode '" + value + "', expected '" + expectedValue + "'");
			}
		};
	}


	default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> factory, Function<? super O, ? extends V> getter) {
		StreamCodec<B, V> self = this;
		return new StreamCodec<B, O>() {
			public O decode(B buffer) {
				return factory.apply(self.decode(buffer));
			}

			public void encode(B buffer, O value) {
				self.encode(buffer, getter.apply(value));
			}
		};
	}






	static <B, C, T1, T2> StreamCodec<B, C> composite(
			StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
			StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
			BiFunction<T1, T2, C> factory) {
		return new StreamCodec<B, C>() {
			public C decode(B buffer) {
				T1 v1 = codec1.decode(buffer);
				T2 v2 = codec2.decode(buffer);
				return factory.apply(v1, v2);
			}

			public void encode(B buffer, C value) {
				codec1.encode(buffer, getter1.apply(value));
				codec2.encode(buffer, getter2.apply(value));
			}
		};
	}





}
