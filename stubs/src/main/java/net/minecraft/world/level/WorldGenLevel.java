// Stand-in for Minecraft 1.21.1: the level features place blocks into.
package net.minecraft.world.level;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

public interface WorldGenLevel extends ServerLevelAccessor {

	default boolean ensureCanWrite(BlockPos pos) {
		return true;
	}

}
