// Stand-in for Minecraft 1.21.1: an integer block position.
package net.minecraft.core;

import java.util.stream.IntStream;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
	public static final Codec<BlockPos> CODEC = Codec.INT_STREAM.comapFlatMap(stream -> {
		int[] values = stream.toArray();
		return values.length == 3 ? DataResult.success(new BlockPos(values[0], values[1], values[2])) : DataResult.error(() -> "Input is not a list of 3 ints");
	}, pos -> IntStream.of(pos.getX(), pos.getY(), pos.getZ()));
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	/** Unpacks x (26 bits), z (26 bits), y (12 bits) as the game packs them. */
	public static BlockPos of(long packedPos) {
		return new BlockPos((int) (packedPos >> 38), (int) (packedPos << 52 >> 52), (int) (packedPos << 26 >> 38));
	}

	public long asLong() {
		return ((long) getX() & 0x3FFFFFFL) << 38 | ((long) getZ() & 0x3FFFFFFL) << 12 | (long) getY() & 0xFFFL;
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
	}

	public static BlockPos containing(Position position) {
		return containing(position.x(), position.y(), position.z());
	}

	/**
	 * Always returns a new position, even for a zero offset; the game's returns this position
	 * unchanged when all three steps are zero.
	 */
	public BlockPos offset(int dx, int dy, int dz) {
		return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
	}

	public BlockPos above() {
		return above(1);
	}

	public BlockPos above(int distance) {
		return relative(Direction.UP, distance);
	}

	public BlockPos below() {
		return below(1);
	}

	public BlockPos below(int distance) {
		return relative(Direction.DOWN, distance);
	}

	public BlockPos relative(Direction direction) {
		return relative(direction, 1);
	}

	public BlockPos relative(Direction direction, int distance) {
		return offset(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);
	}

	public BlockPos immutable() {
		return this;
	}

	public MutableBlockPos mutable() {
		return new MutableBlockPos(getX(), getY(), getZ());
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos(int x, int y, int z) {
			super(x, y, z);
		}

		public MutableBlockPos move(int dx, int dy, int dz) {
			setX(getX() + dx);
			setY(getY() + dy);
			setZ(getZ() + dz);
			return this;
		}

		public BlockPos immutable() {
			return new BlockPos(getX(), getY(), getZ());
		}
	}
}
