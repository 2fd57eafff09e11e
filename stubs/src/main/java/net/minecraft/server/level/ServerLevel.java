// Stand-in for Minecraft 1.21.1: the server side of a level (its players, particles sent to them, the structures placed in it and their search).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final Map<BlockPos, Holder<Structure>> structures = new LinkedHashMap<>();

	/** Stand-in constructor: the level of the given dimension on the server, sharing the server's registries. */
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(server.registryAccess(), dimension, false);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return this.server;
	}

	@Override
	public RecipeManager getRecipeManager() {
		return this.server.getRecipeManager();
	}

	@Override
	public List<ServerPlayer> players() {
		List<ServerPlayer> out = new ArrayList<>();
		for (Player player : super.players()) {
			if (player instanceof ServerPlayer serverPlayer)
				out.add(serverPlayer);
		}
		return out;
	}

	public void addNewPlayer(ServerPlayer player) {
		this.addFreshEntity(player);
	}

	/** Nothing to see: answers how many players it would have been sent to. */
	public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
		return this.players().size();
	}

	/** Stand-in for world generation: a structure of the given kind placed at pos. */
	public void placeStructure(ResourceKey<Structure> structure, BlockPos pos) {
		this.structures.put(pos, this.registryAccess().registryOrThrow(Registries.STRUCTURE).getHolderOrThrow(structure));
	}

	/** The nearest placed structure of the tag within searchRadius chunks, or null. */
	@Nullable
	public BlockPos findNearestMapStructure(TagKey<Structure> structureTag, BlockPos pos, int searchRadius, boolean skipKnownStructures) {
		BlockPos nearest = null;
		long best = Long.MAX_VALUE;
		for (Map.Entry<BlockPos, Holder<Structure>> entry : this.structures.entrySet()) {
			long dx = entry.getKey().getX() - pos.getX(), dz = entry.getKey().getZ() - pos.getZ();
			if (entry.getValue().is(structureTag) && Math.max(Math.abs(dx), Math.abs(dz)) >> 4 <= searchRadius && dx * dx + dz * dz < best) {
				best = dx * dx + dz * dz;
				nearest = entry.getKey();
			}
		}
		return nearest;
	}
}
