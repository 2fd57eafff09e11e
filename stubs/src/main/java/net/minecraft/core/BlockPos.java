// Stand-in for Minecraft 1.21.1: an integer block position.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
	public static final Codec<BlockPos> CODEC = Codec.INT_STREAM.comapFlatMap(
			stream -> {
				int[] values = stream.limit(4).toArray();
				if (values.length != 3)
					return DataResult.error(() -> "Input is not a list of 3 ints");
				return DataResult.success(new BlockPos(values[0], values[1], values[2]));
			},
			pos -> IntStream.of(pos.getX(), pos.getY(), pos.getZ())).stable();
	public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<>() {
		public BlockPos decode(ByteBuf buffer) {
			return FriendlyByteBuf.readBlockPos(buffer);
		}

		public void encode(ByteBuf buffer, BlockPos pos) {
			FriendlyByteBuf.writeBlockPos(buffer, pos);
		}
	};
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	private static final int PACKED_X_LENGTH = 26;
	private static final int PACKED_Z_LENGTH = 26;
	private static final int PACKED_Y_LENGTH = 12;
	private static final long PACKED_X_MASK = (1L << PACKED_X_LENGTH) - 1L;
	private static final long PACKED_Y_MASK = (1L << PACKED_Y_LENGTH) - 1L;
	private static final long PACKED_Z_MASK = (1L << PACKED_Z_LENGTH) - 1L;
	private static final int Z_OFFSET = PACKED_Y_LENGTH;
	private static final int X_OFFSET = PACKED_Y_LENGTH + PACKED_Z_LENGTH;

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockPos(Vec3i vector) {
		this(vector.getX(), vector.getY(), vector.getZ());
	}



	public static int getX(long packedPos) {
		return (int) (packedPos << 64 - X_OFFSET - PACKED_X_LENGTH >> 64 - PACKED_X_LENGTH);
	}

	public static int getY(long packedPos) {
		return (int) (packedPos << 64 - PACKED_Y_LENGTH >> 64 - PACKED_Y_LENGTH);
	}

	public static int getZ(long packedPos) {
		return (int) (packedPos << 64 - Z_OFFSET - PACKED_Z_LENGTH >> 64 - PACKED_Z_LENGTH);
	}

	public static BlockPos of(long packedPos) {
		return new BlockPos(getX(packedPos), getY(packedPos), getZ(packedPos));
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
	}

	public static BlockPos containing(Position position) {
		return containing(position.x(), position.y(), position.z());
	}



	public long asLong() {
		return asLong(getX(), getY(), getZ());
	}

	public static long asLong(int x, int y, int z) {
		long packed = 0L;
		packed |= ((long) x & PACKED_X_MASK) << X_OFFSET;
		packed |= ((long) y & PACKED_Y_MASK);
		return packed | ((long) z & PACKED_Z_MASK) << Z_OFFSET;
	}


	@Override
	public BlockPos offset(int dx, int dy, int dz) {
		return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
	}



	@Override
	public BlockPos offset(Vec3i vector) {
		return offset(vector.getX(), vector.getY(), vector.getZ());
	}



	@Override
	public BlockPos above() {
		return relative(Direction.UP);
	}

	@Override
	public BlockPos above(int distance) {
		return relative(Direction.UP, distance);
	}

	@Override
	public BlockPos below() {
		return relative(Direction.DOWN);
	}

	@Override
	public BlockPos below(int distance) {
		return relative(Direction.DOWN, distance);
	}









	@Override
	public BlockPos relative(Direction direction) {
		return new BlockPos(getX() + direction.getStepX(), getY() + direction.getStepY(), getZ() + direction.getStepZ());
	}

	@Override
	public BlockPos relative(Direction direction, int distance) {
		return distance == 0 ? this : new BlockPos(getX() + direction.getStepX() * distance, getY() + direction.getStepY() * distance, getZ() + direction.getStepZ() * distance);
	}

	@Override
	public BlockPos relative(Direction.Axis axis, int amount) {
		if (amount == 0)
			return this;
		int dx = axis == Direction.Axis.X ? amount : 0;
		int dy = axis == Direction.Axis.Y ? amount : 0;
		int dz = axis == Direction.Axis.Z ? amount : 0;
		return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
	}



	public BlockPos immutable() {
		return this;
	}

	public MutableBlockPos mutable() {
		return new MutableBlockPos(getX(), getY(), getZ());
	}






	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() {
			this(0, 0, 0);
		}

		public MutableBlockPos(int x, int y, int z) {
			super(x, y, z);
		}


		@Override
		public BlockPos offset(int dx, int dy, int dz) {
			return super.offset(dx, dy, dz).immutable();
		}


		@Override
		public BlockPos relative(Direction direction, int distance) {
			return super.relative(direction, distance).immutable();
		}

		@Override
		public BlockPos relative(Direction.Axis axis, int amount) {
			return super.relative(axis, amount).immutable();
		}

		public MutableBlockPos set(int x, int y, int z) {
			setX(x);
			setY(y);
			setZ(z);
			return this;
		}









		public MutableBlockPos move(int dx, int dy, int dz) {
			return set(getX() + dx, getY() + dy, getZ() + dz);
		}



		@Override
		public MutableBlockPos setX(int x) {
			super.setX(x);
			return this;
		}

		@Override
		public MutableBlockPos setY(int y) {
			super.setY(y);
			return this;
		}

		@Override
		public MutableBlockPos setZ(int z) {
			super.setZ(z);
			return this;
		}

		@Override
		public BlockPos immutable() {
			return new BlockPos(this);
		}
	}
}
