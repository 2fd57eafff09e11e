// Stand-in for Minecraft 1.21.1: the behaviour shared by all blocks, their building properties and the state base class.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final BlockBehaviour.Properties properties;

	public BlockBehaviour(BlockBehaviour.Properties properties) {
		this.properties = properties;
	}

	public BlockBehaviour.Properties properties() {
		return this.properties;
	}

	public abstract Item asItem();

	// ---- hooks blocks override

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return this.properties.hasCollision ? state.getShape(level, pos) : Shapes.empty();
	}

	/** 15 for an opaque full cube, 0 for what lets sky light through, 1 for the rest (full see-through cubes, fluids). */
	protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
		boolean full = isFullBlock(state.getShape(level, pos));
		return full && state.canOcclude() ? 15 : !full && state.getFluidState().isEmpty() ? 0 : 1;
	}

	protected FluidState getFluidState(BlockState state) {
		return Fluids.EMPTY.defaultFluidState();
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	/**
	 * Only a shape that is exactly one unit box counts as full here; vanilla compares the shapes
	 * themselves, so several boxes that together fill the cube count as full there too.
	 */
	static boolean isFullBlock(VoxelShape shape) {
		List<AABB> boxes = shape.toAabbs();
		return boxes.size() == 1 && boxes.get(0).equals(new AABB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D));
	}

	/** The building properties; map colour, sound and tool settings carry nothing a caller reads. */
	public static class Properties {
		boolean hasCollision = true;
		boolean canOcclude = true;
		boolean isAir;
		boolean noLootTable;
		float destroyTime;
		ToIntFunction<BlockState> lightEmission = state -> 0;

		private Properties() {
		}

		public static BlockBehaviour.Properties of() {
			return new BlockBehaviour.Properties();
		}

		public BlockBehaviour.Properties mapColor(MapColor mapColor) {
			return this;
		}

		public BlockBehaviour.Properties sound(SoundType soundType) {
			return this;
		}

		public BlockBehaviour.Properties requiresCorrectToolForDrops() {
			return this;
		}

		public BlockBehaviour.Properties noCollission() {
			this.hasCollision = false;
			this.canOcclude = false;
			return this;
		}

		public BlockBehaviour.Properties noOcclusion() {
			this.canOcclude = false;
			return this;
		}

		public BlockBehaviour.Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
			this.lightEmission = lightEmission;
			return this;
		}

		/**
		 * explosionResistance is dropped here; vanilla keeps it, so strength(1.5F) sets both
		 * destroy time and resistance to 1.5 there but only the destroy time here.
		 */
		public BlockBehaviour.Properties strength(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			return this;
		}

		public BlockBehaviour.Properties strength(float strength) {
			return this.strength(strength, strength);
		}

		public BlockBehaviour.Properties noLootTable() {
			this.noLootTable = true;
			return this;
		}

		public BlockBehaviour.Properties air() {
			this.isAir = true;
			return this;
		}

		/** Stand-in reader: whether the block leaves no drops. */
		public boolean hasNoLootTable() {
			return this.noLootTable;
		}
	}

	/** A block's state (the stand-in's blocks have one state each: no state properties). */
	public abstract static class BlockStateBase {
		protected final Block owner;

		protected BlockStateBase(Block owner) {
			this.owner = owner;
		}

		protected abstract BlockState asState();

		public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
			return this.owner.useWithoutItem(this.asState(), level, hitResult.getBlockPos(), player, hitResult);
		}

		public Block getBlock() {
			return this.owner;
		}

		public boolean is(Block block) {
			return this.owner == block;
		}

		public boolean is(TagKey<Block> tag) {
			return BuiltInRegistries.BLOCK.wrapAsHolder(this.owner).is(tag);
		}

		public boolean isAir() {
			return this.owner.properties.isAir;
		}

		public boolean canOcclude() {
			return this.owner.properties.canOcclude;
		}

		/** Solid as vanilla's isSolid: the collision box is big on average or a full block high. */
		public boolean blocksMotion() {
			VoxelShape shape = this.getCollisionShape(null, BlockPos.ZERO);
			return !shape.isEmpty() && (shape.bounds().getSize() >= 0.7291666666666666D || shape.bounds().getYsize() >= 1.0D);
		}

		public int getLightEmission() {
			return this.owner.properties.lightEmission.applyAsInt(this.asState());
		}

		public int getLightBlock(BlockGetter level, BlockPos pos) {
			return this.owner.getLightBlock(this.asState(), level, pos);
		}

		public float getDestroySpeed(BlockGetter level, BlockPos pos) {
			return this.owner.properties.destroyTime;
		}

		public FluidState getFluidState() {
			return this.owner.getFluidState(this.asState());
		}

		public VoxelShape getShape(BlockGetter level, BlockPos pos) {
			return this.owner.getShape(this.asState(), level, pos, CollisionContext.empty());
		}

		public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
			return this.owner.getCollisionShape(this.asState(), level, pos, CollisionContext.empty());
		}
	}
}
