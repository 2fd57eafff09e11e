// Stand-in for Minecraft 1.21.1: the behaviour shared by all blocks, their building properties and the state base class.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final boolean hasCollision;
	protected final float explosionResistance;
	protected final boolean isRandomlyTicking;
	protected final SoundType soundType;
	protected final float friction;
	protected final float speedFactor;
	protected final float jumpFactor;
	protected final boolean dynamicShape;
	protected final BlockBehaviour.Properties properties;

	public BlockBehaviour(BlockBehaviour.Properties properties) {
		this.hasCollision = properties.hasCollision;
		this.explosionResistance = properties.explosionResistance;
		this.isRandomlyTicking = properties.isRandomlyTicking;
		this.soundType = properties.soundType;
		this.friction = properties.friction;
		this.speedFactor = properties.speedFactor;
		this.jumpFactor = properties.jumpFactor;
		this.dynamicShape = properties.dynamicShape;
		this.properties = properties;
	}

	public BlockBehaviour.Properties properties() {
		return this.properties;
	}


	public abstract Item asItem();




	// ---- behaviour hooks (blocks override these)

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return this.hasCollision ? state.getShape(level, pos) : Shapes.empty();
	}




	protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
		return !Block.isShapeFullBlock(state.getShape(level, pos)) && state.getFluidState().isEmpty();
	}

	protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
		if (state.canOcclude() && Block.isShapeFullBlock(state.getShape(level, pos))) {
			return level.getMaxLightLevel();
		}
		return state.propagatesSkylightDown(level, pos) ? 0 : 1;
	}



	protected FluidState getFluidState(BlockState state) {
		return Fluids.EMPTY.defaultFluidState();
	}



	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}



	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
	}

	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		if (state.hasBlockEntity() && !state.is(newState.getBlock())) {
			level.removeBlockEntity(pos);
		}
	}

	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}









	protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
	}






	// ---- building properties

	public interface StatePredicate {
		boolean test(BlockState state, BlockGetter level, BlockPos pos);
	}

	public enum OffsetType {
		NONE,
		XZ,
		XYZ
	}

	public static class Properties {
		Function<BlockState, MapColor> mapColor = state -> MapColor.NONE;
		boolean hasCollision = true;
		SoundType soundType = SoundType.STONE;
		ToIntFunction<BlockState> lightEmission = state -> 0;
		float explosionResistance;
		float destroyTime;
		boolean requiresCorrectToolForDrops;
		boolean isRandomlyTicking;
		float friction = 0.6F;
		float speedFactor = 1.0F;
		float jumpFactor = 1.0F;
		boolean canOcclude = true;
		boolean isAir;
		boolean ignitedByLava;
		boolean liquid;
		boolean forceSolidOff;
		boolean forceSolidOn;
		PushReaction pushReaction = PushReaction.NORMAL;
		boolean spawnTerrainParticles = true;
		boolean dynamicShape;
		boolean replaceable;
		boolean noLootTable;
		BlockBehaviour.StatePredicate isRedstoneConductor = (state, level, pos) -> state.isCollisionShapeFullBlock(level, pos);
		BlockBehaviour.StatePredicate isSuffocating = (state, level, pos) -> state.blocksMotion() && state.isCollisionShapeFullBlock(level, pos);
		BlockBehaviour.StatePredicate isViewBlocking = this.isSuffocating;
		BlockBehaviour.StatePredicate hasPostProcess = (state, level, pos) -> false;
		BlockBehaviour.StatePredicate emissiveRendering = (state, level, pos) -> false;
		BlockBehaviour.OffsetType offsetType = BlockBehaviour.OffsetType.NONE;

		private Properties() {
		}

		public static BlockBehaviour.Properties of() {
			return new BlockBehaviour.Properties();
		}



		public BlockBehaviour.Properties mapColor(MapColor mapColor) {
			this.mapColor = state -> mapColor;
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

		public BlockBehaviour.Properties friction(float friction) {
			this.friction = friction;
			return this;
		}

		public BlockBehaviour.Properties speedFactor(float speedFactor) {
			this.speedFactor = speedFactor;
			return this;
		}


		public BlockBehaviour.Properties sound(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}

		public BlockBehaviour.Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
			this.lightEmission = lightEmission;
			return this;
		}

		public BlockBehaviour.Properties strength(float destroyTime, float explosionResistance) {
			return this.destroyTime(destroyTime).explosionResistance(explosionResistance);
		}

		public BlockBehaviour.Properties instabreak() {
			return this.strength(0.0F);
		}

		public BlockBehaviour.Properties strength(float strength) {
			this.strength(strength, strength);
			return this;
		}

		public BlockBehaviour.Properties randomTicks() {
			this.isRandomlyTicking = true;
			return this;
		}


		public BlockBehaviour.Properties noLootTable() {
			this.noLootTable = true;
			return this;
		}


		public BlockBehaviour.Properties ignitedByLava() {
			this.ignitedByLava = true;
			return this;
		}

		public BlockBehaviour.Properties liquid() {
			this.liquid = true;
			return this;
		}

		public BlockBehaviour.Properties forceSolidOn() {
			this.forceSolidOn = true;
			return this;
		}


		public BlockBehaviour.Properties pushReaction(PushReaction pushReaction) {
			this.pushReaction = pushReaction;
			return this;
		}

		public BlockBehaviour.Properties air() {
			this.isAir = true;
			return this;
		}






		public BlockBehaviour.Properties requiresCorrectToolForDrops() {
			this.requiresCorrectToolForDrops = true;
			return this;
		}

		public BlockBehaviour.Properties destroyTime(float destroyTime) {
			this.destroyTime = destroyTime;
			return this;
		}

		public BlockBehaviour.Properties explosionResistance(float explosionResistance) {
			this.explosionResistance = Math.max(0.0F, explosionResistance);
			return this;
		}



		public BlockBehaviour.Properties replaceable() {
			this.replaceable = true;
			return this;
		}

		/** Stand-in reader: whether the block leaves no drops. */
		public boolean hasNoLootTable() {
			return this.noLootTable;
		}
	}

	// ---- the state base class

	public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
		private int lightEmission = -1;

		protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
			super(owner, values);
		}

		protected abstract BlockState asState();

		public Block getBlock() {
			return this.owner;
		}

		public Holder<Block> getBlockHolder() {
			return BuiltInRegistries.BLOCK.wrapAsHolder(this.owner);
		}

		public boolean is(Block block) {
			return this.owner == block;
		}

		public boolean is(TagKey<Block> tag) {
			return this.getBlockHolder().is(tag);
		}





		public boolean isAir() {
			return this.owner.properties.isAir;
		}




		public boolean canOcclude() {
			return this.owner.properties.canOcclude;
		}


		public boolean isSolid() {
			BlockBehaviour.Properties properties = this.owner.properties;
			if (properties.forceSolidOn) {
				return true;
			}
			if (properties.forceSolidOff) {
				return false;
			}
			VoxelShape shape = this.getCollisionShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
			if (shape.isEmpty()) {
				return false;
			}
			AABB bounds = shape.bounds();
			return bounds.getSize() >= 0.7291666666666666D || bounds.getYsize() >= 1.0D;
		}

		@Deprecated
		public boolean blocksMotion() {
			Block block = this.owner;
			return block != net.minecraft.world.level.block.Blocks.COBWEB && this.isSolid();
		}

		public boolean hasBlockEntity() {
			return this.owner instanceof EntityBlock;
		}


		public int getLightEmission() {
			if (this.lightEmission < 0) {
				this.lightEmission = this.owner.properties.lightEmission.applyAsInt(this.asState());
			}
			return this.lightEmission;
		}


		public int getLightBlock(BlockGetter level, BlockPos pos) {
			return this.owner.getLightBlock(this.asState(), level, pos);
		}

		public boolean propagatesSkylightDown(BlockGetter level, BlockPos pos) {
			return this.owner.propagatesSkylightDown(this.asState(), level, pos);
		}


		public float getDestroySpeed(BlockGetter level, BlockPos pos) {
			return this.owner.properties.destroyTime;
		}






		public FluidState getFluidState() {
			return this.owner.getFluidState(this.asState());
		}


		public VoxelShape getShape(BlockGetter level, BlockPos pos) {
			return this.getShape(level, pos, CollisionContext.empty());
		}

		public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
			return this.owner.getShape(this.asState(), level, pos, context);
		}

		public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
			return this.getCollisionShape(level, pos, CollisionContext.empty());
		}

		public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
			return this.owner.getCollisionShape(this.asState(), level, pos, context);
		}




		public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
			return Block.isShapeFullBlock(this.getCollisionShape(level, pos));
		}












		public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
			this.owner.onPlace(this.asState(), level, pos, oldState, movedByPiston);
		}

		public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
			this.owner.onRemove(this.asState(), level, pos, newState, movedByPiston);
		}

		public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
			this.owner.tick(this.asState(), level, pos, random);
		}









		public void spawnAfterBreak(ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
			this.owner.spawnAfterBreak(this.asState(), level, pos, stack, dropExperience);
		}





	}
}
