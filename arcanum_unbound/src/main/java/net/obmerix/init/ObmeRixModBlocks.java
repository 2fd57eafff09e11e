/*
 * Declares the mod's blocks in one deferred register under the arcanum_unbound namespace. Each
 * holder's supplier runs only when block registration fires, and .get() is usable only after that.
 * The custom block classes are built by their own constructors. Plain terrain, glowing mineral and
 * druse blocks come from three private factory helpers that fix the shared properties and take
 * only the values that differ. A fourth helper builds the unbreakable, see-through bedrock
 * variant.
 */
package net.obmerix.init;

import net.obmerix.block.AbyssReturnAltarBlock;
import net.obmerix.block.AbyssSynthesizerBlock;
import net.obmerix.block.MessuraAltarBlock;
import net.obmerix.block.PurifierBlock;
import net.obmerix.block.SummonSomeThingBlock;
import net.obmerix.compat.neoforge.registries.ForgeRegistries;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObmeRixModBlocks {
	/**
	 * The registry key comes from the project's own compat ForgeRegistries class, and that key
	 * decides which registry these entries join.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "arcanum_unbound");
	public static final DeferredHolder<Block, PurifierBlock> PURIFIER = REGISTRY.register("purifier", PurifierBlock::new);

	public static final DeferredHolder<Block, MessuraAltarBlock> MESSURA_ALTAR = REGISTRY.register("messura_altar", MessuraAltarBlock::new);
	public static final DeferredHolder<Block, AbyssSynthesizerBlock> ABYSS_SYNTHESIZER = REGISTRY.register("abyss_synthesizer", AbyssSynthesizerBlock::new);
	public static final DeferredHolder<Block, SummonSomeThingBlock> SUMMON_SOME_THING = REGISTRY.register("summon_some_thing", SummonSomeThingBlock::new);

	public static final DeferredHolder<Block, Block> TRANSPARENT_BEDROCK = REGISTRY.register("transparent_bedrock", ObmeRixModBlocks::transparentBedrock);

	// Base terrain
	public static final DeferredHolder<Block, Block> INVERTED_STONE = REGISTRY.register("inverted_stone", () -> solidStone(MapColor.TERRACOTTA_WHITE, SoundType.STONE, 2.0F, 6.0F));
	/**
	 * Hardness 2.1 puts this just above inverted stone (2.0) in mining time, with the same blast
	 * resistance of 6.0.
	 */
	public static final DeferredHolder<Block, Block> INVERTED_TUFF = REGISTRY.register("inverted_tuff", () -> solidStone(MapColor.TERRACOTTA_LIGHT_GRAY, SoundType.TUFF, 2.1F, 6.0F));
	/**
	 * At hardness 3.2 this is the slowest of the four terrain blocks to mine (the others are 2.0,
	 * 2.1 and 1.2).
	 */
	public static final DeferredHolder<Block, Block> INVERTED_DEEPSLATE = REGISTRY.register("inverted_deepslate", () -> solidStone(MapColor.COLOR_LIGHT_GRAY, SoundType.DEEPSLATE, 3.2F, 6.0F));
	/**
	 * Softest terrain entry, with hardness 1.2 and blast resistance 3.0, half of the others' 6.0.
	 */
	public static final DeferredHolder<Block, Block> INVERTED_GRAVEL = REGISTRY.register("inverted_gravel", () -> solidStone(MapColor.SAND, SoundType.GRAVEL, 1.2F, 3.0F));

	// Ores and minerals
	public static final DeferredHolder<Block, Block> BIOFERRITE_BLOCK = REGISTRY.register("bioferrite_block", () -> glowingStone(MapColor.ICE, 3.0F, 10.0F, 8));
	/**
	 * Against the bioferrite block, this glows at level 10 instead of 8. It is also slightly
	 * harder (3.3 vs 3.0) and more blast-resistant (12 vs 10).
	 */
	public static final DeferredHolder<Block, Block> IOPERRITE_BLOCK = REGISTRY.register("ioperrite_block", () -> glowingStone(MapColor.COLOR_LIGHT_BLUE, 3.3F, 12.0F, 10));

	// Drusen
	public static final DeferredHolder<Block, Block> BIOFERRITE_DRUSE = REGISTRY.register("bioferrite_druse", () -> druse(9));
	/**
	 * Light level is the only value that differs between the two druses (9 for bioferrite, 10
	 * here). Both also get the cutout layer in ObmeRixModBlockRenderLayers.
	 */
	public static final DeferredHolder<Block, Block> IOPERRITE_DRUSE = REGISTRY.register("ioperrite_druse", () -> druse(10));

	public static final DeferredHolder<Block, AbyssReturnAltarBlock> ABYSS_RETURN_ALTAR = REGISTRY.register("abyss_return_altar", AbyssReturnAltarBlock::new);

	/**
	 * Strength -1 makes the block unbreakable in survival, and 3,600,000 is the explosion
	 * resistance vanilla bedrock uses. noCollission lets entities pass through it. noOcclusion
	 * keeps neighbouring faces rendered. noLootTable means breaking it yields no drops.
	 */
	private static Block transparentBedrock() {
		return new Block(BlockBehaviour.Properties.of()
				.mapColor(MapColor.COLOR_BLACK)
				.strength(-1.0F, 3600000.0F)
				.sound(SoundType.STONE)
				.noCollission()
				.noOcclusion()
				.noLootTable());
	}

	/**
	 * Builds a plain solid block. destroyTime is the mining hardness. requiresCorrectToolForDrops
	 * makes it drop nothing unless it is mined with a tool that counts as correct for it.
	 */
	private static Block solidStone(MapColor mapColor, SoundType soundType, float destroyTime, float explosionResistance) {
		return new Block(BlockBehaviour.Properties.of()
				.mapColor(mapColor)
				.strength(destroyTime, explosionResistance)
				.sound(soundType)
				.requiresCorrectToolForDrops());
	}

	/**
	 * Same as solidStone, but with amethyst sounds and constant light. The lambda ignores the
	 * block state, so every state glows at lightLevel, which the game reads on its 0–15 scale.
	 */
	private static Block glowingStone(MapColor mapColor, float destroyTime, float explosionResistance, int lightLevel) {
		return new Block(BlockBehaviour.Properties.of()
				.mapColor(mapColor)
				.strength(destroyTime, explosionResistance)
				.sound(SoundType.AMETHYST)
				.lightLevel(state -> lightLevel)
				.requiresCorrectToolForDrops());
	}

	/**
	 * AmethystClusterBlock is directional and attaches to a supporting face. Height 7.0 and offset
	 * 3.0 give a hitbox 7 pixels tall, inset 3 pixels from each side, so it spans 3 to 13 across.
	 * noOcclusion is needed because the model is not a full cube.
	 */
	private static Block druse(int lightLevel) {
		return new AmethystClusterBlock(7.0F, 3.0F, BlockBehaviour.Properties.of()
				.mapColor(MapColor.QUARTZ)
				.sound(SoundType.AMETHYST_CLUSTER)
				.strength(1.6F, 8.0F)
				.noOcclusion()
				.lightLevel(state -> lightLevel)
				.requiresCorrectToolForDrops());
	}
}
