// Stand-in for Minecraft 1.21.1: the six block faces, with axes and planes.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.phys.Vec3;

public enum Direction implements StringRepresentable {
	DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
	UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
	NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
	SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
	WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
	EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

	public static final StringRepresentable.EnumCodec<Direction> CODEC = StringRepresentable.fromEnum(Direction::values);
	private static final Direction[] BY_3D_DATA = new Direction[] { DOWN, UP, NORTH, SOUTH, WEST, EAST };
	private static final Direction[] BY_2D_DATA = new Direction[] { SOUTH, WEST, NORTH, EAST };
	private final int data3d;
	private final int oppositeIndex;
	private final int data2d;
	private final String name;
	private final Axis axis;
	private final AxisDirection axisDirection;
	private final Vec3i normal;

	Direction(int data3d, int oppositeIndex, int data2d, String name, AxisDirection axisDirection, Axis axis, Vec3i normal) {
		this.data3d = data3d;
		this.data2d = data2d;
		this.oppositeIndex = oppositeIndex;
		this.name = name;
		this.axis = axis;
		this.axisDirection = axisDirection;
		this.normal = normal;
	}

	public int get3DDataValue() {
		return data3d;
	}

	public int get2DDataValue() {
		return data2d;
	}

	public AxisDirection getAxisDirection() {
		return axisDirection;
	}

	public Direction getOpposite() {
		return from3DDataValue(oppositeIndex);
	}

	public Direction getClockWise(Axis axis) {
		return switch (axis) {
			case X -> this != WEST && this != EAST ? getClockWiseX() : this;
			case Y -> this != UP && this != DOWN ? getClockWise() : this;
			case Z -> this != NORTH && this != SOUTH ? getClockWiseZ() : this;
		};
	}

	public Direction getCounterClockWise(Axis axis) {
		return switch (axis) {
			case X -> this != WEST && this != EAST ? getCounterClockWiseX() : this;
			case Y -> this != UP && this != DOWN ? getCounterClockWise() : this;
			case Z -> this != NORTH && this != SOUTH ? getCounterClockWiseZ() : this;
		};
	}

	public Direction getClockWise() {
		return switch (this) {
			case NORTH -> EAST;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			case EAST -> SOUTH;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}

	private Direction getClockWiseX() {
		return switch (this) {
			case DOWN -> SOUTH;
			case UP -> NORTH;
			case NORTH -> DOWN;
			case SOUTH -> UP;
			default -> throw new IllegalStateException("Unable to get X-rotated facing of " + this);
		};
	}

	private Direction getCounterClockWiseX() {
		return switch (this) {
			case DOWN -> NORTH;
			case UP -> SOUTH;
			case NORTH -> UP;
			case SOUTH -> DOWN;
			default -> throw new IllegalStateException("Unable to get X-rotated facing of " + this);
		};
	}

	private Direction getClockWiseZ() {
		return switch (this) {
			case DOWN -> WEST;
			case UP -> EAST;
			case WEST -> UP;
			case EAST -> DOWN;
			default -> throw new IllegalStateException("Unable to get Z-rotated facing of " + this);
		};
	}

	private Direction getCounterClockWiseZ() {
		return switch (this) {
			case DOWN -> EAST;
			case UP -> WEST;
			case WEST -> DOWN;
			case EAST -> UP;
			default -> throw new IllegalStateException("Unable to get Z-rotated facing of " + this);
		};
	}

	public Direction getCounterClockWise() {
		return switch (this) {
			case NORTH -> WEST;
			case SOUTH -> EAST;
			case WEST -> SOUTH;
			case EAST -> NORTH;
			default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
		};
	}

	public int getStepX() {
		return normal.getX();
	}

	public int getStepY() {
		return normal.getY();
	}

	public int getStepZ() {
		return normal.getZ();
	}

	public String getName() {
		return name;
	}

	public Axis getAxis() {
		return axis;
	}

	@Nullable
	public static Direction byName(@Nullable String name) {
		return CODEC.byName(name);
	}

	public static Direction from3DDataValue(int index) {
		return BY_3D_DATA[Math.abs(index % BY_3D_DATA.length)];
	}

	public static Direction from2DDataValue(int horizontalIndex) {
		return BY_2D_DATA[Math.abs(horizontalIndex % BY_2D_DATA.length)];
	}

	public static Direction fromYRot(double angle) {
		return from2DDataValue(Mth.floor(angle / 90.0 + 0.5) & 3);
	}

	public static Direction fromAxisAndDirection(Axis axis, AxisDirection axisDirection) {
		return switch (axis) {
			case X -> axisDirection == AxisDirection.POSITIVE ? EAST : WEST;
			case Y -> axisDirection == AxisDirection.POSITIVE ? UP : DOWN;
			case Z -> axisDirection == AxisDirection.POSITIVE ? SOUTH : NORTH;
		};
	}

	public float toYRot() {
		return (float) ((data2d & 3) * 90);
	}

	public static Direction getRandom(RandomSource random) {
		return values()[random.nextInt(values().length)];
	}

	public static Direction getNearest(double x, double y, double z) {
		return getNearest((float) x, (float) y, (float) z);
	}

	public static Direction getNearest(float x, float y, float z) {
		Direction result = NORTH;
		float best = Float.MIN_VALUE;
		for (Direction direction : values()) {
			float dot = x * direction.normal.getX() + y * direction.normal.getY() + z * direction.normal.getZ();
			if (dot > best) {
				best = dot;
				result = direction;
			}
		}
		return result;
	}

	public static Direction getNearest(Vec3 vector) {
		return getNearest(vector.x, vector.y, vector.z);
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public String getSerializedName() {
		return name;
	}

	public static Direction get(AxisDirection axisDirection, Axis axis) {
		return fromAxisAndDirection(axis, axisDirection);
	}

	public Vec3i getNormal() {
		return normal;
	}

	public boolean isFacingAngle(float degrees) {
		float f = degrees * (float) (Math.PI / 180.0);
		float dx = -Mth.sin(f);
		float dz = Mth.cos(f);
		return normal.getX() * dx + normal.getZ() * dz > 0.0F;
	}

	public static Stream<Direction> stream() {
		return Stream.of(values());
	}

	public enum Axis implements StringRepresentable, Predicate<Direction> {
		X("x") {
			public int choose(int x, int y, int z) {
				return x;
			}

			public double choose(double x, double y, double z) {
				return x;
			}
		},
		Y("y") {
			public int choose(int x, int y, int z) {
				return y;
			}

			public double choose(double x, double y, double z) {
				return y;
			}
		},
		Z("z") {
			public int choose(int x, int y, int z) {
				return z;
			}

			public double choose(double x, double y, double z) {
				return z;
			}
		};

		public static final Axis[] VALUES = values();
		public static final StringRepresentable.EnumCodec<Axis> CODEC = StringRepresentable.fromEnum(Axis::values);
		private final String name;

		Axis(String name) {
			this.name = name;
		}

		@Nullable
		public static Axis byName(String name) {
			return CODEC.byName(name);
		}

		public String getName() {
			return name;
		}

		public boolean isVertical() {
			return this == Y;
		}

		public boolean isHorizontal() {
			return this == X || this == Z;
		}

		@Override
		public String toString() {
			return name;
		}

		public static Axis getRandom(RandomSource random) {
			return VALUES[random.nextInt(VALUES.length)];
		}

		@Override
		public boolean test(@Nullable Direction direction) {
			return direction != null && direction.getAxis() == this;
		}

		public Plane getPlane() {
			return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL;
		}

		@Override
		public String getSerializedName() {
			return name;
		}

		public abstract int choose(int x, int y, int z);

		public abstract double choose(double x, double y, double z);
	}

	public enum AxisDirection {
		POSITIVE(1, "Towards positive"),
		NEGATIVE(-1, "Towards negative");

		private final int step;
		private final String name;

		AxisDirection(int step, String name) {
			this.step = step;
			this.name = name;
		}

		public int getStep() {
			return step;
		}

		public String getName() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}

		public AxisDirection opposite() {
			return this == POSITIVE ? NEGATIVE : POSITIVE;
		}
	}

	public enum Plane implements Iterable<Direction>, Predicate<Direction> {
		HORIZONTAL(new Direction[] { NORTH, EAST, SOUTH, WEST }, new Axis[] { Axis.X, Axis.Z }),
		VERTICAL(new Direction[] { UP, DOWN }, new Axis[] { Axis.Y });

		private final Direction[] faces;
		private final Axis[] axis;

		Plane(Direction[] faces, Axis[] axis) {
			this.faces = faces;
			this.axis = axis;
		}

		public Direction getRandomDirection(RandomSource random) {
			return faces[random.nextInt(faces.length)];
		}

		public Axis getRandomAxis(RandomSource random) {
			return axis[random.nextInt(axis.length)];
		}

		@Override
		public boolean test(@Nullable Direction direction) {
			return direction != null && direction.getAxis().getPlane() == this;
		}

		@Override
		public Iterator<Direction> iterator() {
			return Arrays.asList(faces).iterator();
		}

		public Stream<Direction> stream() {
			return Arrays.stream(faces);
		}

		public List<Direction> shuffledCopy(RandomSource random) {
			List<Direction> list = new java.util.ArrayList<>(Arrays.asList(faces));
			for (int i = list.size() - 1; i > 0; i--)
				java.util.Collections.swap(list, i, random.nextInt(i + 1));
			return list;
		}

		public int length() {
			return faces.length;
		}
	}
}
