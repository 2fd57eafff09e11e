// Stand-in for Minecraft 1.21.1: NBT helpers (UUIDs, block positions, comparison).
package net.minecraft.nbt;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;

public final class NbtUtils {
	private NbtUtils() {
	}


	public static IntArrayTag createUUID(UUID uuid) {
		return new IntArrayTag(UUIDUtil.uuidToIntArray(uuid));
	}

	public static UUID loadUUID(Tag tag) {
		if (!(tag instanceof IntArrayTag array))
			throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArrayTag, but found " + (tag == null ? "null" : tag.getClass().getSimpleName()) + ".");
		int[] values = array.getAsIntArray();
		if (values.length != 4)
			throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + values.length + ".");
		return UUIDUtil.uuidFromIntArray(values);
	}





}
