// Stand-in for Minecraft 1.21.1: UUID conversions (UUIDs are four ints in NBT).
package net.minecraft.core;

import java.util.UUID;

public final class UUIDUtil {
	public static UUID uuidFromIntArray(int[] bits) {
		return new UUID((long) bits[0] << 32 | bits[1] & 0xFFFFFFFFL, (long) bits[2] << 32 | bits[3] & 0xFFFFFFFFL);
	}

	public static int[] uuidToIntArray(UUID uuid) {
		long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
		return new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least};
	}
}
