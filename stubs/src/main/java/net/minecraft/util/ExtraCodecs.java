// Stand-in for Minecraft 1.21.1: extra codecs (int ranges).
package net.minecraft.util;

import com.mojang.serialization.Codec;

public class ExtraCodecs {
	public static final Codec<Integer> NON_NEGATIVE_INT = intRange(0, Integer.MAX_VALUE);
	public static final Codec<Integer> POSITIVE_INT = intRange(1, Integer.MAX_VALUE);

	public static Codec<Integer> intRange(int min, int max) {
		return Codec.intRange(min, max);
	}
}
