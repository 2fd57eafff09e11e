// Stand-in for Minecraft 1.21.1: extra codecs (number ranges, non-empty strings/lists).
package net.minecraft.util;

import java.util.List;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class ExtraCodecs {
	public static final Codec<Integer> NON_NEGATIVE_INT = intRangeWithMessage(0, Integer.MAX_VALUE, n -> "Value must be non-negative: " + n);
	public static final Codec<Integer> POSITIVE_INT = intRangeWithMessage(1, Integer.MAX_VALUE, n -> "Value must be positive: " + n);

	public static Codec<Integer> intRange(int min, int max) {
		return intRangeWithMessage(min, max, n -> "Value must be within range [" + min + ";" + max + "]: " + n);
	}

	private static Codec<Integer> intRangeWithMessage(int min, int max, Function<Integer, String> errorMessage) {
		return Codec.INT.validate(n -> n.compareTo(min) >= 0 && n.compareTo(max) <= 0 ? DataResult.success(n) : DataResult.error(() -> errorMessage.apply(n)));
	}



}
