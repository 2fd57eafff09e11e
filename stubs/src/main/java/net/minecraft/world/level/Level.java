// Stand-in for Minecraft 1.21.1: a level (both sides): entities, blocks, block entities, time, light, biomes.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public abstract class Level extends AttachmentHolder implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	private final ResourceKey<Level> dimension;
	private final String dimensionPath;
	private final RegistryAccess registryAccess;
	private final DimensionType dimensionType;
	private DamageSources damageSources;
	private Holder<Biome> biome;
	private BiomeSource biomeSource;
	private Climate.Sampler climateSampler;
	private long gameTime;
	private long dayTime;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
	/** Placed blocks by position (absent: air), light emitters, block entities. */
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, Integer> lightSources = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

	protected Level(RegistryAccess registryAccess, ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.dimensionPath = dimension.location().getPath();
		this.registryAccess = registryAccess;
		this.isClientSide = isClientSide;
		this.dimensionType = switch (this.dimensionPath) {
			case "the_nether" -> DimensionType.nether();
			case "the_end" -> DimensionType.end();
			default -> DimensionType.overworld();
		};
	}

	public ResourceKey<Level> dimension() {
		return this.dimension;
	}

	@Override
	public boolean isClientSide() {
		return this.isClientSide;
	}

	@Override
	public RegistryAccess registryAccess() {
		return this.registryAccess;
	}

	@Override
	public DimensionType dimensionType() {
		return this.dimensionType;
	}

	public DamageSources damageSources() {
		if (this.damageSources == null)
			this.damageSources = new DamageSources(this.registryAccess);
		return this.damageSources;
	}

	@Override
	public RandomSource getRandom() {
		return this.random;
	}

	@Override
	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		// Difficulty is always NORMAL and inhabited time always zero here; the game reads the
		// world's difficulty and the chunk's inhabited time.
		return new DifficultyInstance(Difficulty.NORMAL, this.dayTime, 0L, DimensionType.MOON_BRIGHTNESS_PER_PHASE[this.dimensionType.moonPhase(this.dayTime)]);
	}

	/** The recipe manager of this side (the server level answers with the server's). */
	@Nullable
	public RecipeManager getRecipeManager() {
		// Always null in this stub, whereas every level in the game returns a recipe manager.
		return null;
	}

	@Override
	public int getHeight() {
		return this.dimensionType.height();
	}

	@Override
	public int getMinBuildHeight() {
		return this.dimensionType.minY();
	}

	@Override
	public int getSeaLevel() {
		// Fixed by dimension path here; the game takes the sea level from the chunk generator's
		// settings.
		return this.dimensionPath.equals("the_nether") ? 32 : this.dimensionPath.equals("the_end") ? 0 : 63;
	}

	// ---- time

	@Override
	public long getGameTime() {
		return this.gameTime;
	}

	public long getDayTime() {
		return this.dayTime;
	}

	/** How much the sun's angle darkens the sky (0 at noon, 11 at midnight; no weather). */
	@Override
	public int getSkyDarken() {
		// Rain and thunder are ignored here; in the game they add to the darkening.
		double sun = 0.5D + 2.0D * Math.max(-0.25D, Math.min(0.25D, Math.cos(this.dimensionType.timeOfDay(this.dayTime) * Math.PI * 2.0D)));
		return (int) ((1.0D - sun) * 11.0D);
	}

	public boolean isDay() {
		return !this.dimensionType.hasFixedTime() && this.getSkyDarken() < 4;
	}

	public boolean isNight() {
		return !this.dimensionType.hasFixedTime() && !this.isDay();
	}

	public BlockPos getSharedSpawnPos() {
		// Always the origin in this stub; the game reads the spawn point from the level data.
		return BlockPos.ZERO;
	}

	/**
	 * One level tick (server and client level alike): time advances, every live entity ticks between EntityTickEvent.Pre
	 * and .Post, block entities with a ticker tick, removed entities are dropped.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void tick(BooleanSupplier hasTimeLeft) {
		this.gameTime++;
		this.dayTime++;
		for (Entity entity : new ArrayList<>(this.entities)) {
			if (!entity.isRemoved() && !NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) {
				entity.tick();
				NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
			}
		}
		for (BlockEntity blockEntity : new ArrayList<>(this.blockEntities.values())) {
			BlockState state = this.getBlockState(blockEntity.getBlockPos());
			BlockEntityTicker ticker = state.getBlock() instanceof EntityBlock block ? block.getTicker(this, state, blockEntity.getType()) : null;
			if (ticker != null && !blockEntity.isRemoved())
				ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
		}
		for (Entity entity : new ArrayList<>(this.entities)) {
			if (entity.isRemoved())
				this.removeEntityFromLevel(entity);
		}
	}

	// ---- entities

	@Override
	public boolean addFreshEntity(Entity entity) {
		Entity existing = this.entitiesByUuid.get(entity.getUUID());
		if (entity.isRemoved() || existing != null && !existing.isRemoved())
			return existing == entity;
		this.entities.add(entity);
		this.entitiesByUuid.put(entity.getUUID(), entity);
		return true;
	}

	/** Takes the entity out of this level's lists at once (the entity itself is not changed). */
	public void removeEntityFromLevel(Entity entity) {
		this.entities.remove(entity);
		this.entitiesByUuid.remove(entity.getUUID(), entity);
	}

	@Nullable
	public Entity getEntity(UUID uuid) {
		Entity entity = this.entitiesByUuid.get(uuid);
		return entity != null && !entity.isRemoved() ? entity : null;
	}

	@Override
	public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
		return this.getEntitiesOfClass(Entity.class, box, entity -> entity != except && predicate.test(entity));
	}

	@Override
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> predicate) {
		List<T> out = new ArrayList<>();
		for (Entity entity : this.entities) {
			if (!entity.isRemoved() && cls.isInstance(entity) && entity.getBoundingBox().intersects(box) && predicate.test(cls.cast(entity)))
				out.add(cls.cast(entity));
		}
		return out;
	}

	@Override
	public List<? extends Player> players() {
		List<Player> out = new ArrayList<>();
		for (Entity entity : this.entities) {
			if (entity instanceof Player player && !entity.isRemoved())
				out.add(player);
		}
		return out;
	}

	/** True when no other live living entity is inside the entity's box. */
	@Override
	public boolean isUnobstructed(Entity entity) {
		return this.getEntities(entity, entity.getBoundingBox(), other -> other instanceof LivingEntity && other.isAlive()).isEmpty();
	}

	// ---- blocks

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public FluidState getFluidState(BlockPos pos) {
		return this.getBlockState(pos).getFluidState();
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// The flags are ignored: no neighbour or client updates and no onPlace or onRemove calls
		// run here, as they do in the game.
		if (pos.getY() < this.getMinBuildHeight() || pos.getY() >= this.getMinBuildHeight() + this.getHeight())
			return false;
		BlockPos at = pos.immutable();
		BlockState old = state.isAir() ? this.blocks.remove(at) : this.blocks.put(at, state);
		if (old == null ? state.isAir() : old == state)
			return false;
		if (state.getLightEmission() > 0)
			this.lightSources.put(at, state.getLightEmission());
		else
			this.lightSources.remove(at);
		BlockEntity existing = this.blockEntities.get(at);
		if (existing != null && (old == null || old.getBlock() != state.getBlock())) {
			existing.setRemoved();
			this.blockEntities.remove(at);
			existing = null;
		}
		if (existing != null)
			existing.setBlockState(state);
		else if (state.getBlock() instanceof EntityBlock block && (existing = block.newBlockEntity(at, state)) != null)
			this.setBlockEntity(existing);
		return true;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		return this.setBlock(pos, state, 3);
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		// Always leaves air and ignores isMoving; the game leaves the block of the fluid that was
		// there, such as water.
		return this.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}

	/** Breaks the block; with dropBlock its item pops out (blocks without a loot table drop nothing). */
	@Override
	public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
		BlockState state = this.getBlockState(pos);
		if (state.isAir())
			return false;
		Item item = state.getBlock().asItem();
		if (dropBlock && !this.isClientSide && !state.getBlock().properties().hasNoLootTable() && item != Items.AIR)
			this.addFreshEntity(new ItemEntity(this, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, new ItemStack(item)));
		// Like removeBlock, this leaves air where the game leaves the fluid's block, and it plays
		// no break effects.
		return this.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}

	@Nullable
	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		BlockEntity blockEntity = this.blockEntities.get(pos);
		return blockEntity != null && !blockEntity.isRemoved() ? blockEntity : null;
	}

	public void setBlockEntity(BlockEntity blockEntity) {
		BlockEntity old = this.blockEntities.put(blockEntity.getBlockPos().immutable(), blockEntity);
		if (old != null && old != blockEntity)
			old.setRemoved();
		blockEntity.setLevel(this);
		blockEntity.clearRemoved();
		if (old != blockEntity)
			blockEntity.onLoad();
	}

	/** One above the highest block of the column that counts for the heightmap type. */
	@Override
	public int getHeight(Heightmap.Types type, int x, int z) {
		for (int y = this.getMinBuildHeight() + this.getHeight() - 1; y >= this.getMinBuildHeight(); y--) {
			if (type.isOpaque().test(this.getBlockState(new BlockPos(x, y, z))))
				return y + 1;
		}
		return this.getMinBuildHeight();
	}

	/** The first block face the segment from..to hits (fluids are not picked), else a miss at the end. */
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom(), d = context.getTo().subtract(from);
		AABB span = new AABB(from, context.getTo()).inflate(1.0D);
		BlockHitResult best = null;
		double bestT = Double.MAX_VALUE;
		for (Map.Entry<BlockPos, BlockState> entry : this.blocks.entrySet()) {
			BlockPos pos = entry.getKey();
			if (!span.intersects(new AABB(pos)))
				continue;
			for (AABB box : context.getBlockShape(entry.getValue(), this, pos).toAabbs()) {
				double[] lo = {box.minX + pos.getX() - from.x, box.minY + pos.getY() - from.y, box.minZ + pos.getZ() - from.z};
				double[] hi = {box.maxX + pos.getX() - from.x, box.maxY + pos.getY() - from.y, box.maxZ + pos.getZ() - from.z};
				double[] dir = {d.x, d.y, d.z};
				double tMin = 0.0D, tMax = 1.0D;
				int axis = -1;
				for (int a = 0; a < 3; a++) {
					if (Math.abs(dir[a]) < 1.0E-12D) {
						if (lo[a] > 0.0D || hi[a] < 0.0D)
							tMax = -1.0D;
						continue;
					}
					double t1 = (dir[a] > 0.0D ? lo[a] : hi[a]) / dir[a], t2 = (dir[a] > 0.0D ? hi[a] : lo[a]) / dir[a];
					if (t1 > tMin) {
						tMin = t1;
						axis = a;
					}
					tMax = Math.min(tMax, t2);
				}
				if (tMin <= tMax && tMin < bestT) {
					bestT = tMin;
					Direction face = Direction.getNearest(axis <= 0 ? -d.x : 0.0D, axis == -1 || axis == 1 ? -d.y : 0.0D, axis == -1 || axis == 2 ? -d.z : 0.0D);
					best = new BlockHitResult(from.add(d.scale(tMin)), face, pos, axis == -1);
				}
			}
		}
		return best != null ? best : BlockHitResult.miss(context.getTo(), Direction.getNearest(-d.x, -d.y, -d.z), BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z));
	}

	// ---- light and biome

	@Override
	public int getRawBrightness(BlockPos pos, int skyDarken) {
		int light = 0;
		for (Map.Entry<BlockPos, Integer> source : this.lightSources.entrySet()) {
			BlockPos at = source.getKey();
			// Block light falls by one per block of Manhattan distance from each emitter, passing
			// through walls; the game's light engine is stopped by opaque blocks and spreads
			// around them.
			light = Math.max(light, source.getValue() - Math.abs(at.getX() - pos.getX()) - Math.abs(at.getY() - pos.getY()) - Math.abs(at.getZ() - pos.getZ()));
		}
		return Math.max(light, this.skyLight(pos) - skyDarken);
	}

	@Override
	public boolean canSeeSky(BlockPos pos) {
		return this.skyLight(pos) >= 15;
	}

	/** Sky light straight down the column: each block at or above pos dims it by its light block (no sideways spread). */
	private int skyLight(BlockPos pos) {
		int light = this.dimensionType.hasSkyLight() ? 15 : 0;
		for (int y = pos.getY(); y < this.getMinBuildHeight() + this.getHeight() && light > 0; y++) {
			BlockPos at = new BlockPos(pos.getX(), y, pos.getZ());
			BlockState state = this.blocks.get(at);
			if (state != null)
				light -= state.getLightBlock(this, at);
		}
		return Math.max(0, light);
	}

	/** The biome from the biome source set, else the dimension's default biome (plains, nether wastes, the end). */
	@Override
	public Holder<Biome> getBiome(BlockPos pos) {
		if (this.biomeSource != null)
			return this.biomeSource.getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2, this.climateSampler);
		if (this.biome == null) {
			ResourceKey<Biome> key = this.dimensionPath.equals("the_nether") ? Biomes.NETHER_WASTES : this.dimensionPath.equals("the_end") ? Biomes.THE_END : Biomes.PLAINS;
			this.biome = this.registryAccess.registryOrThrow(Registries.BIOME).getHolderOrThrow(key);
		}
		return this.biome;
	}

	/** Stand-in: no generator runs, so a test gives the level the biome source and climate sampler a generator would use. */
	public void setBiomeSource(BiomeSource biomeSource, Climate.Sampler climateSampler) {
		this.biomeSource = biomeSource;
		this.climateSampler = climateSampler;
	}

	// ---- explosions, sounds, particles

	/** Hurts and pushes the entities in range by distance (blocks are not broken); returns the explosion. */
	public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		// Any interaction but NONE becomes DESTROY, with no game rule checks; the game maps
		// TRIGGER to TRIGGER_BLOCK and decides MOB by the mobGriefing rule.
		Explosion explosion = new Explosion(this, source, x, y, z, radius, false, interaction == ExplosionInteraction.NONE ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY);
		explosion.explode();
		return explosion;
	}

	public enum ExplosionInteraction {
		NONE,
		BLOCK,
		MOB,
		TNT,
		TRIGGER
	}

	/**
	 * These sound and particle methods have empty bodies, so nothing is played or sent, unlike the
	 * game.
	 */
	@Override
	public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
	}

	@Override
	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
	}
}
