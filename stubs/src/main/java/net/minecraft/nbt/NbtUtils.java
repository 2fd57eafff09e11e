// Stand-in for Minecraft 1.21.1: NBT helpers (UUIDs as int arrays).
package net.minecraft.nbt;

import java.util.UUID;
import net.minecraft.core.UUIDUtil;

public final class NbtUtils {
	public static IntArrayTag createUUID(UUID uuid) {
		return new IntArrayTag(UUIDUtil.uuidToIntArray(uuid));
	}

	public static UUID loadUUID(Tag tag) {
		if (tag instanceof IntArrayTag array && array.size() == 4)
			return UUIDUtil.uuidFromIntArray(array.getAsIntArray());
		// The game throws this exception too, worded per failed check.
		throw new IllegalArgumentException("Expected a UUID as an int array of length 4, found " + tag);
	}
}
