// Stand-in for Minecraft 1.21.1: the server side of a level (players, scheduled block ticks, saved data, placed structures).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;
	private final List<PlacedStructure> structures = new ArrayList<>();
	private int clearWeatherTime;
	private int rainTime;
	private int thunderTime;
	private boolean raining;
	private boolean thundering;

	/** Stand-in constructor: the level of the given dimension on the server, sharing the server's registries. */
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, server.registryAccess(), false);
		this.server = server;
		this.dataStorage = new DimensionDataStorage(server.registryAccess());
	}

	@Override
	public MinecraftServer getServer() {
		return this.server;
	}



	@Override
	public GameRules getGameRules() {
		return this.server.getGameRules();
	}

	@Override
	public Difficulty getDifficulty() {
		return this.server.getWorldData().getDifficulty();
	}

	@Override
	public RecipeManager getRecipeManager() {
		return this.server.getRecipeManager();
	}




	// ---------------------------------------------------------------- ticking

	@Override
	public void tick(BooleanSupplier hasTimeLeft) {
		this.advanceWeatherCycle();
		super.tick(hasTimeLeft);
	}

	@Override
	protected void tickBlocks() {
		this.runScheduledTicks();
	}

	private void advanceWeatherCycle() {
		if (!this.dimensionType().hasSkyLight() || !this.getGameRules().getBoolean(GameRules.RULE_WEATHER_CYCLE)) {
			return;
		}
		if (this.clearWeatherTime > 0) {
			this.clearWeatherTime--;
			this.rainTime = this.raining ? 0 : 1;
			this.thunderTime = this.thundering ? 0 : 1;
			this.raining = false;
			this.thundering = false;
		} else {
			if (this.thunderTime > 0) {
				if (--this.thunderTime == 0) {
					this.thundering = !this.thundering;
				}
			} else if (this.thundering) {
				this.thunderTime = 3600 + this.random.nextInt(12000);
			} else {
				this.thunderTime = 12000 + this.random.nextInt(168000);
			}
			if (this.rainTime > 0) {
				if (--this.rainTime == 0) {
					this.raining = !this.raining;
				}
			} else if (this.raining) {
				this.rainTime = 12000 + this.random.nextInt(12000);
			} else {
				this.rainTime = 12000 + this.random.nextInt(168000);
			}
		}
		this.oThunderLevel = this.thunderLevel;
		this.thunderLevel = Math.max(0.0F, Math.min(1.0F, this.thunderLevel + (this.thundering ? 0.01F : -0.01F)));
		this.oRainLevel = this.rainLevel;
		this.rainLevel = Math.max(0.0F, Math.min(1.0F, this.rainLevel + (this.raining ? 0.01F : -0.01F)));
	}


	// ---------------------------------------------------------------- players and entities

	@Override
	public List<ServerPlayer> players() {
		List<ServerPlayer> out = new ArrayList<>();
		for (Entity entity : this.getAllEntities()) {
			if (entity instanceof ServerPlayer player) {
				out.add(player);
			}
		}
		return out;
	}



	public void addNewPlayer(ServerPlayer player) {
		this.addFreshEntity(player);
	}





	// ---------------------------------------------------------------- particles (nothing to see)

	public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
		return this.players().size();
	}


	// ---------------------------------------------------------------- structures




	/**
	 * The position of the nearest placed structure of the tag within searchRadius chunks (chessboard distance) of pos,
	 * or null (also when the tag is unknown).
	 */
	@Nullable
	public BlockPos findNearestMapStructure(TagKey<Structure> structureTag, BlockPos pos, int searchRadius, boolean skipKnownStructures) {
		Optional<Registry<Structure>> registry = this.registryAccess().registry(Registries.STRUCTURE);
		if (registry.isEmpty()) {
			return null;
		}
		Optional<HolderSet.Named<Structure>> tag = registry.get().getTag(structureTag);
		if (tag.isEmpty()) {
			return null;
		}
		ChunkPos origin = new ChunkPos(pos);
		BlockPos best = null;
		double bestDistance = Double.MAX_VALUE;
		for (PlacedStructure placed : this.structures) {
			if (!tag.get().contains(placed.structure()) && !containsByKey(tag.get(), placed.structure())) {
				continue;
			}
			if (new ChunkPos(placed.pos()).getChessboardDistance(origin) > searchRadius) {
				continue;
			}
			double dx = placed.pos().getX() - pos.getX();
			double dz = placed.pos().getZ() - pos.getZ();
			double distance = dx * dx + dz * dz;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = placed.pos();
			}
		}
		return best;
	}

	private static boolean containsByKey(HolderSet.Named<Structure> tag, Holder<Structure> structure) {
		Optional<ResourceKey<Structure>> key = structure.unwrapKey();
		if (key.isEmpty()) {
			return false;
		}
		for (Holder<Structure> member : tag) {
			if (member.is(key.get())) {
				return true;
			}
		}
		return false;
	}

	private record PlacedStructure(Holder<Structure> structure, BlockPos pos) {
	}
}
