// Stand-in for Minecraft 1.21.1: the heightmap kinds (which block counts as the top of a column).
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
	static final Predicate<BlockState> NOT_AIR = state -> !state.isAir();
	static final Predicate<BlockState> MATERIAL_MOTION_BLOCKING = BlockState::blocksMotion;
	private static final TagKey<Block> LEAVES = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("leaves"));

	public enum Usage {
		WORLDGEN,
		LIVE_WORLD,
		CLIENT
	}

	public enum Types {
		WORLD_SURFACE_WG("WORLD_SURFACE_WG", Heightmap.Usage.WORLDGEN, NOT_AIR),
		WORLD_SURFACE("WORLD_SURFACE", Heightmap.Usage.CLIENT, NOT_AIR),
		OCEAN_FLOOR_WG("OCEAN_FLOOR_WG", Heightmap.Usage.WORLDGEN, MATERIAL_MOTION_BLOCKING),
		OCEAN_FLOOR("OCEAN_FLOOR", Heightmap.Usage.LIVE_WORLD, MATERIAL_MOTION_BLOCKING),
		MOTION_BLOCKING("MOTION_BLOCKING", Heightmap.Usage.CLIENT, state -> state.blocksMotion() || !state.getFluidState().isEmpty()),
		MOTION_BLOCKING_NO_LEAVES("MOTION_BLOCKING_NO_LEAVES", Heightmap.Usage.LIVE_WORLD,
				state -> (state.blocksMotion() || !state.getFluidState().isEmpty()) && !state.is(LEAVES));

		private final String serializationKey;
		private final Heightmap.Usage usage;
		private final Predicate<BlockState> isOpaque;

		Types(String serializationKey, Heightmap.Usage usage, Predicate<BlockState> isOpaque) {
			this.serializationKey = serializationKey;
			this.usage = usage;
			this.isOpaque = isOpaque;
		}

		public String getSerializationKey() {
			return this.serializationKey;
		}

		public boolean sendToClient() {
			return this.usage == Heightmap.Usage.CLIENT;
		}

		public boolean keepAfterWorldgen() {
			return this.usage != Heightmap.Usage.WORLDGEN;
		}

		public Predicate<BlockState> isOpaque() {
			return this.isOpaque;
		}

		public String getSerializedName() {
			return this.serializationKey;
		}
	}
}
