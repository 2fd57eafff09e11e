// Stand-in for Minecraft 1.21.1: a level (both sides): entities, blocks, block entities, time, weather, light, biomes.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public abstract class Level extends AttachmentHolder implements LevelAccessor, AutoCloseable {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
	public static final int MAX_LEVEL_SIZE = 30000000;
	public static final int MAX_BRIGHTNESS = 15;
	public static final int TICKS_PER_DAY = 24000;

	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	protected float oRainLevel;
	protected float rainLevel;
	protected float oThunderLevel;
	protected float thunderLevel;

	private final ResourceKey<Level> dimension;
	private final RegistryAccess registryAccess;
	private final Holder<DimensionType> dimensionTypeRegistration;
	private DamageSources damageSources;
	private final GameRules gameRules = new GameRules();
	private Difficulty difficulty = Difficulty.NORMAL;
	private long gameTime;
	private long dayTime;
	private BlockPos sharedSpawnPos = BlockPos.ZERO;

	// entities, in the order they were added
	private final List<Entity> entities = new ArrayList<>();
	private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
	private final Map<Integer, Entity> entitiesById = new HashMap<>();
	// blocks: one sorted column per (x, z); absent = air
	private final Map<Long, TreeMap<Integer, BlockState>> columns = new HashMap<>();
	private final Map<BlockPos, Integer> lightSources = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	// biome answers: areas set for tests, else a biome source, else the default biome
	private final List<Map.Entry<AABB, Holder<Biome>>> biomeAreas = new ArrayList<>();
	@Nullable
	private BiomeSource biomeSource;
	@Nullable
	private Climate.Sampler climateSampler;
	@Nullable
	private Holder<Biome> defaultBiome;
	private final List<Explosion> explosions = new ArrayList<>();

	protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide) {
		this.dimension = dimension;
		this.registryAccess = registryAccess;
		this.isClientSide = isClientSide;
		this.dimensionTypeRegistration = resolveDimensionType(registryAccess, dimension);
	}

	protected Level(RegistryAccess registryAccess, ResourceKey<Level> dimension, boolean isClientSide) {
		this(dimension, registryAccess, isClientSide);
	}

	private static Holder<DimensionType> resolveDimensionType(RegistryAccess access, ResourceKey<Level> dimension) {
		String path = dimension.location().getPath();
		ResourceKey<DimensionType> typeKey = ResourceKey.create(Registries.DIMENSION_TYPE, dimension.location());
		if (access != null) {
			Optional<? extends Registry<DimensionType>> registry = access.registry(Registries.DIMENSION_TYPE);
			if (registry.isPresent()) {
				Optional<? extends Holder<DimensionType>> holder = registry.get().getHolder(typeKey);
				if (holder.isPresent()) {
					return holder.get();
				}
			}
		}
		return Holder.direct(path.equals("the_nether") ? DimensionType.nether() : path.equals("the_end") ? DimensionType.end() : DimensionType.overworld());
	}

	// ---------------------------------------------------------------- identity, registries, sides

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
		return this.dimensionTypeRegistration.value();
	}


	public DamageSources damageSources() {
		if (this.damageSources == null) {
			this.damageSources = new DamageSources(this.registryAccess);
		}
		return this.damageSources;
	}

	@Override
	public RandomSource getRandom() {
		return this.random;
	}

	@Nullable
	@Override
	public MinecraftServer getServer() {
		return null;
	}

	public GameRules getGameRules() {
		return this.gameRules;
	}

	@Override
	public Difficulty getDifficulty() {
		return this.difficulty;
	}


	@Override
	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		return new DifficultyInstance(this.getDifficulty(), this.getDayTime(), 0L, this.getMoonBrightness());
	}


	/** The recipe manager of this side; null when the side has none (the server level answers with the server's). */
	@Nullable
	public RecipeManager getRecipeManager() {
		return null;
	}



	@Override
	public void close() {
	}

	// ---------------------------------------------------------------- heights

	@Override
	public int getHeight() {
		return this.dimensionType().height();
	}

	@Override
	public int getMinBuildHeight() {
		return this.dimensionType().minY();
	}

	@Override
	public int getSeaLevel() {
		String path = this.dimension.location().getPath();
		return path.equals("the_nether") ? 32 : path.equals("the_end") ? 0 : 63;
	}

	public boolean isInWorldBounds(BlockPos pos) {
		return !this.isOutsideBuildHeight(pos) && pos.getX() >= -MAX_LEVEL_SIZE && pos.getZ() >= -MAX_LEVEL_SIZE && pos.getX() < MAX_LEVEL_SIZE && pos.getZ() < MAX_LEVEL_SIZE;
	}


	// ---------------------------------------------------------------- time and weather

	public long getGameTime() {
		return this.gameTime;
	}


	public long getDayTime() {
		return this.dayTime;
	}


	@Override
	public long dayTime() {
		return this.dayTime;
	}

	@Override
	public int getSkyDarken() {
		double rain = 1.0D - (double) (this.getRainLevel(1.0F) * 5.0F) / 16.0D;
		double thunder = 1.0D - (double) (this.getThunderLevel(1.0F) * 5.0F) / 16.0D;
		double sun = 0.5D + 2.0D * Math.max(-0.25D, Math.min(0.25D, Math.cos(this.getTimeOfDay(1.0F) * (Math.PI * 2.0D))));
		return (int) ((1.0D - sun * rain * thunder) * 11.0D);
	}


	public boolean isDay() {
		return !this.dimensionType().hasFixedTime() && this.getSkyDarken() < 4;
	}

	public boolean isNight() {
		return !this.dimensionType().hasFixedTime() && !this.isDay();
	}

	public float getRainLevel(float partialTick) {
		return this.oRainLevel + (this.rainLevel - this.oRainLevel) * partialTick;
	}


	public float getThunderLevel(float partialTick) {
		return (this.oThunderLevel + (this.thunderLevel - this.oThunderLevel) * partialTick) * this.getRainLevel(partialTick);
	}





	public BlockPos getSharedSpawnPos() {
		return this.sharedSpawnPos;
	}



	// ---------------------------------------------------------------- ticking

	/**
	 * One level tick (shared by the server and the client level), between LevelTickEvent.Pre and .Post: game and day
	 * time advance, due block ticks run (server), every live entity ticks
	 * between EntityTickEvent.Pre and .Post, block entities with a ticker tick, removed entities are dropped.
	 */
	public void tick(BooleanSupplier hasTimeLeft) {
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(hasTimeLeft, this));
		this.tickTime();
		this.tickBlocks();
		this.tickEntities();
		this.tickBlockEntities();
		this.removeRemovedEntities();
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(hasTimeLeft, this));
	}

	protected void tickTime() {
		this.gameTime++;
		if (this.advanceDaylight()) {
			this.dayTime++;
		}
	}

	/** Block and fluid ticks that are due (the server level runs its scheduled ticks here). */
	protected void tickBlocks() {
	}

	protected boolean advanceDaylight() {
		return this.getGameRules().getBoolean(GameRules.RULE_DAYLIGHT);
	}

	public void tickEntities() {
		for (Entity entity : new ArrayList<>(this.entities)) {
			if (entity.isRemoved()) {
				continue;
			}
			this.guardEntityTick(entity);
		}
	}

	protected void guardEntityTick(Entity entity) {
		EntityTickEvent.Pre pre = NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity));
		if (pre.isCanceled()) {
			return;
		}
		entity.tick();
		NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void tickBlockEntities() {
		for (BlockEntity blockEntity : new ArrayList<>(this.blockEntities.values())) {
			if (blockEntity.isRemoved()) {
				continue;
			}
			BlockPos pos = blockEntity.getBlockPos();
			BlockState state = this.getBlockState(pos);
			if (state.getBlock() instanceof EntityBlock entityBlock) {
				BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
				if (ticker != null) {
					ticker.tick(this, pos, state, blockEntity);
				}
			}
		}
		this.blockEntities.values().removeIf(BlockEntity::isRemoved);
	}

	/** Runs the block and fluid ticks that are due (the server level calls this each tick). */
	protected void runScheduledTicks() {
		List<ScheduledTick> due = new ArrayList<>();
		for (Iterator<ScheduledTick> it = this.scheduledTicks.iterator(); it.hasNext();) {
			ScheduledTick tick = it.next();
			if (tick.dueTime <= this.gameTime) {
				due.add(tick);
				it.remove();
			}
		}
		for (ScheduledTick tick : due) {
			BlockState state = this.getBlockState(tick.pos);
			if (tick.block != null && state.is(tick.block) && this instanceof net.minecraft.server.level.ServerLevel serverLevel) {
				state.tick(serverLevel, tick.pos, this.random);
			}
		}
	}



	private record ScheduledTick(BlockPos pos, @Nullable Block block, long dueTime) {
	}

	protected void removeRemovedEntities() {
		for (Iterator<Entity> it = this.entities.iterator(); it.hasNext();) {
			Entity entity = it.next();
			if (entity.isRemoved()) {
				it.remove();
				if (this.entitiesByUuid.get(entity.getUUID()) == entity) {
					this.entitiesByUuid.remove(entity.getUUID());
				}
				if (this.entitiesById.get(entity.getId()) == entity) {
					this.entitiesById.remove(entity.getId());
				}
			}
		}
	}

	// ---------------------------------------------------------------- entities

	@Override
	public boolean addFreshEntity(Entity entity) {
		if (entity.isRemoved()) {
			return false;
		}
		Entity existing = this.entitiesByUuid.get(entity.getUUID());
		if (existing != null && !existing.isRemoved()) {
			return existing == entity;
		}
		this.entities.add(entity);
		this.entitiesByUuid.put(entity.getUUID(), entity);
		this.entitiesById.put(entity.getId(), entity);
		return true;
	}

	/** Takes the entity out of this level's lists at once (the entity itself is not changed). */
	public void removeEntityFromLevel(Entity entity) {
		this.entities.remove(entity);
		this.entitiesByUuid.remove(entity.getUUID(), entity);
		this.entitiesById.remove(entity.getId(), entity);
	}

	/** Every entity of this level that is not removed, in the order they were added. */
	public Iterable<Entity> getAllEntities() {
		List<Entity> live = new ArrayList<>();
		for (Entity entity : this.entities) {
			if (!entity.isRemoved()) {
				live.add(entity);
			}
		}
		return live;
	}


	@Nullable
	public Entity getEntity(UUID uuid) {
		Entity entity = this.entitiesByUuid.get(uuid);
		return entity != null && !entity.isRemoved() ? entity : null;
	}

	@Override
	public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
		List<Entity> out = new ArrayList<>();
		for (Entity entity : this.entities) {
			if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && predicate.test(entity)) {
				out.add(entity);
			}
		}
		return out;
	}

	@Override
	public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
		List<T> out = new ArrayList<>();
		for (Entity entity : this.entities) {
			if (entity.isRemoved()) {
				continue;
			}
			T typed = test.tryCast(entity);
			if (typed != null && entity.getBoundingBox().intersects(box) && predicate.test(typed)) {
				out.add(typed);
			}
		}
		return out;
	}


	@Override
	public List<? extends Player> players() {
		List<Player> out = new ArrayList<>();
		for (Entity entity : this.entities) {
			if (entity instanceof Player player && !entity.isRemoved()) {
				out.add(player);
			}
		}
		return out;
	}



	// ---------------------------------------------------------------- blocks

	private static long columnKey(int x, int z) {
		return ((long) x << 32) | (z & 0xFFFFFFFFL);
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		TreeMap<Integer, BlockState> column = this.columns.get(columnKey(pos.getX(), pos.getZ()));
		if (column != null) {
			BlockState state = column.get(pos.getY());
			if (state != null) {
				return state;
			}
		}
		return Blocks.AIR.defaultBlockState();
	}

	@Override
	public FluidState getFluidState(BlockPos pos) {
		return this.getBlockState(pos).getFluidState();
	}


	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
		if (this.isOutsideBuildHeight(pos)) {
			return false;
		}
		BlockPos at = pos.immutable();
		BlockState old = this.getBlockState(at);
		if (old == state) {
			return false;
		}
		long key = columnKey(at.getX(), at.getZ());
		if (state.isAir()) {
			TreeMap<Integer, BlockState> column = this.columns.get(key);
			if (column != null) {
				column.remove(at.getY());
				if (column.isEmpty()) {
					this.columns.remove(key);
				}
			}
		} else {
			this.columns.computeIfAbsent(key, k -> new TreeMap<>()).put(at.getY(), state);
		}
		int emission = state.getLightEmission();
		if (emission > 0) {
			this.lightSources.put(at, emission);
		} else {
			this.lightSources.remove(at);
		}
		boolean sameBlock = old.getBlock() == state.getBlock();
		if (!this.isClientSide && !sameBlock) {
			old.onRemove(this, at, state, (flags & 64) != 0);
		}
		BlockEntity existing = this.blockEntities.get(at);
		if (existing != null && (!sameBlock || !state.hasBlockEntity())) {
			existing.setRemoved();
			this.blockEntities.remove(at);
			existing = null;
		}
		if (state.hasBlockEntity()) {
			if (existing == null) {
				if (state.getBlock() instanceof EntityBlock entityBlock) {
					BlockEntity created = entityBlock.newBlockEntity(at, state);
					if (created != null) {
						this.setBlockEntity(created);
					}
				}
			} else {
				existing.setBlockState(state);
			}
		}
		if (!this.isClientSide && !sameBlock) {
			state.onPlace(this, at, old, (flags & 64) != 0);
		}
		return true;
	}


	@Override
	public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
		BlockState state = this.getBlockState(pos);
		if (state.isAir()) {
			return false;
		}
		FluidState fluid = this.getFluidState(pos);
		if (dropBlock) {
			BlockEntity blockEntity = state.hasBlockEntity() ? this.getBlockEntity(pos) : null;
			Block.dropResources(state, this, pos, blockEntity, entity, net.minecraft.world.item.ItemStack.EMPTY);
		}
		return this.setBlock(pos, fluid.createLegacyBlock(), 3, recursionLeft);
	}

	@Nullable
	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		BlockEntity blockEntity = this.blockEntities.get(pos instanceof BlockPos.MutableBlockPos ? pos.immutable() : pos);
		return blockEntity != null && !blockEntity.isRemoved() ? blockEntity : null;
	}

	public void setBlockEntity(BlockEntity blockEntity) {
		BlockPos pos = blockEntity.getBlockPos().immutable();
		BlockEntity old = this.blockEntities.get(pos);
		if (old != null && old != blockEntity) {
			old.setRemoved();
		}
		blockEntity.setLevel(this);
		blockEntity.clearRemoved();
		this.blockEntities.put(pos, blockEntity);
		if (old != blockEntity) {
			blockEntity.onLoad();
		}
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity old = this.blockEntities.remove(pos.immutable());
		if (old != null) {
			old.setRemoved();
		}
	}






	@Override
	public int getHeight(Heightmap.Types type, int x, int z) {
		TreeMap<Integer, BlockState> column = this.columns.get(columnKey(x, z));
		if (column != null) {
			for (Map.Entry<Integer, BlockState> entry : column.descendingMap().entrySet()) {
				if (type.isOpaque().test(entry.getValue())) {
					return entry.getKey() + 1;
				}
			}
		}
		return this.getMinBuildHeight();
	}

	// ---------------------------------------------------------------- light

	@Override
	public int getBrightness(LightLayer layer, BlockPos pos) {
		BlockState here = this.getBlockState(pos);
		boolean opaqueHere = here.getLightBlock(this, pos) >= 15;
		if (layer == LightLayer.BLOCK) {
			int best = here.getLightEmission();
			if (opaqueHere) {
				return best;
			}
			for (Map.Entry<BlockPos, Integer> source : this.lightSources.entrySet()) {
				BlockPos at = source.getKey();
				int distance = Math.abs(at.getX() - pos.getX()) + Math.abs(at.getY() - pos.getY()) + Math.abs(at.getZ() - pos.getZ());
				best = Math.max(best, source.getValue() - distance);
			}
			return Math.max(0, Math.min(15, best));
		}
		if (!this.dimensionType().hasSkyLight() || opaqueHere) {
			return 0;
		}
		// straight down from the sky, then spread sideways losing one level a block (walls are not traced)
		int best = this.directSkyLight(pos.getX(), pos.getY(), pos.getZ());
		for (int radius = 1; radius < 15 && best < 15 - radius; radius++) {
			for (int dx = -radius; dx <= radius; dx++) {
				int dz = radius - Math.abs(dx);
				best = Math.max(best, this.directSkyLight(pos.getX() + dx, pos.getY(), pos.getZ() + dz) - radius);
				if (dz != 0) {
					best = Math.max(best, this.directSkyLight(pos.getX() + dx, pos.getY(), pos.getZ() - dz) - radius);
				}
			}
		}
		return Math.max(0, best);
	}

	private int directSkyLight(int x, int y, int z) {
		TreeMap<Integer, BlockState> column = this.columns.get(columnKey(x, z));
		if (column == null) {
			return 15;
		}
		int light = 15;
		// the block at the position itself dims the light too (water: 14 in the top water block)
		NavigableMap<Integer, BlockState> above = column.tailMap(y, true);
		for (Map.Entry<Integer, BlockState> entry : above.entrySet()) {
			light -= entry.getValue().getLightBlock(this, new BlockPos(x, entry.getKey(), z));
			if (light <= 0) {
				return 0;
			}
		}
		return light;
	}

	// ---------------------------------------------------------------- biomes

	@Override
	public Holder<Biome> getBiome(BlockPos pos) {
		double cx = pos.getX() + 0.5D;
		double cy = pos.getY() + 0.5D;
		double cz = pos.getZ() + 0.5D;
		for (int i = this.biomeAreas.size() - 1; i >= 0; i--) {
			AABB area = this.biomeAreas.get(i).getKey();
			if (cx >= area.minX && cx < area.maxX && cy >= area.minY && cy < area.maxY && cz >= area.minZ && cz < area.maxZ) {
				return this.biomeAreas.get(i).getValue();
			}
		}
		return this.getUncachedNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2);
	}

	@Override
	public Holder<Biome> getUncachedNoiseBiome(int quartX, int quartY, int quartZ) {
		if (this.biomeSource != null && this.climateSampler != null) {
			return this.biomeSource.getNoiseBiome(quartX, quartY, quartZ, this.climateSampler);
		}
		return this.getDefaultBiome();
	}

	private Holder<Biome> getDefaultBiome() {
		if (this.defaultBiome == null) {
			String path = this.dimension.location().getPath();
			ResourceKey<Biome> key = path.equals("the_nether") ? Biomes.NETHER_WASTES : path.equals("the_end") ? Biomes.THE_END : Biomes.PLAINS;
			Optional<? extends Registry<Biome>> registry = this.registryAccess == null ? Optional.empty() : this.registryAccess.registry(Registries.BIOME);
			Optional<? extends Holder<Biome>> holder = registry.isPresent() ? registry.get().getHolder(key) : Optional.empty();
			this.defaultBiome = holder.isPresent() ? holder.get() : Holder.direct(Biomes.createVanilla(key));
		}
		return this.defaultBiome;
	}





	// ---------------------------------------------------------------- explosions

	public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		return this.explode(source, null, null, x, y, z, radius, false, interaction);
	}



	public Explosion explode(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
		Explosion.BlockInteraction blockInteraction = switch (interaction) {
			case NONE -> Explosion.BlockInteraction.KEEP;
			case BLOCK -> this.getDestroyType(GameRules.RULE_BLOCK_EXPLOSION_DROP_DECAY);
			case MOB -> this.getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING) ? this.getDestroyType(GameRules.RULE_MOB_EXPLOSION_DROP_DECAY) : Explosion.BlockInteraction.KEEP;
			case TNT -> this.getDestroyType(GameRules.RULE_TNT_EXPLOSION_DROP_DECAY);
			case TRIGGER -> Explosion.BlockInteraction.TRIGGER_BLOCK;
		};
		Explosion explosion = new Explosion(this, source, damageSource, calculator, x, y, z, radius, fire, blockInteraction);
		explosion.explode();
		explosion.finalizeExplosion(this.isClientSide);
		this.explosions.add(explosion);
		return explosion;
	}

	private Explosion.BlockInteraction getDestroyType(GameRules.Key<GameRules.BooleanValue> rule) {
		return this.getGameRules().getBoolean(rule) ? Explosion.BlockInteraction.DESTROY_WITH_DECAY : Explosion.BlockInteraction.DESTROY;
	}


	public enum ExplosionInteraction {
		NONE,
		BLOCK,
		MOB,
		TNT,
		TRIGGER
	}

	// ---------------------------------------------------------------- sounds, particles, events (nothing to hear or see)

	@Override
	public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		this.playSound(player, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, source, volume, pitch);
	}

	public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}






	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
	}



	@Override
	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
	}






	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "[" + this.dimension.location() + "]";
	}
}
