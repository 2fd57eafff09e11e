// Stand-in for Minecraft 1.21.1: the vanilla blocks the mod and the stand-in name (registered as minecraft:<name>) and their block tags.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class Blocks {
	public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.of().replaceable().noCollission().noLootTable().air()));
	public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block GRANITE = register("granite", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DIRT).strength(1.5F, 6.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block POLISHED_GRANITE = register("polished_granite", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DIRT).strength(1.5F, 6.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DIORITE = register("diorite", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.QUARTZ).strength(1.5F, 6.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block ANDESITE = register("andesite", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.GRASS).strength(0.6F, 0.6F).sound(SoundType.GRASS).randomTicks()));
	public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DIRT).strength(0.5F, 0.5F).sound(SoundType.GRAVEL)));
	public static final Block COARSE_DIRT = register("coarse_dirt", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DIRT).strength(0.5F, 0.5F).sound(SoundType.GRAVEL)));
	public static final Block PODZOL = register("podzol", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.PODZOL).strength(0.5F, 0.5F).sound(SoundType.GRAVEL)));
	public static final Block COBBLESTONE = register("cobblestone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(2.0F, 6.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block OAK_PLANKS = register("oak_planks", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
	public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F).noLootTable()));
	public static final LiquidBlock WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY)));
	public static final LiquidBlock LAVA = register("lava", new LiquidBlock(Fluids.LAVA, BlockBehaviour.Properties.of().mapColor(MapColor.FIRE).replaceable().noCollission().randomTicks().strength(100.0F).lightLevel(state -> 15).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY)));
	public static final Block SAND = register("sand", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.SAND).strength(0.5F, 0.5F).sound(SoundType.SAND)));
	public static final Block RED_SAND = register("red_sand", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).strength(0.5F, 0.5F).sound(SoundType.SAND)));
	public static final Block GRAVEL = register("gravel", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(0.6F, 0.6F).sound(SoundType.GRAVEL)));
	public static final Block GOLD_ORE = register("gold_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 3.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(4.5F, 3.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops()));
	public static final Block IRON_ORE = register("iron_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 3.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(4.5F, 3.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops()));
	public static final Block COAL_ORE = register("coal_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 3.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(4.5F, 3.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops()));
	public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.NETHER).strength(3.0F, 3.0F).sound(SoundType.NETHER_GOLD_ORE).requiresCorrectToolForDrops()));
	public static final Block OAK_LOG = register("oak_log", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 2.0F).sound(SoundType.WOOD).ignitedByLava()));
	public static final Block OAK_LEAVES = register("oak_leaves", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).strength(0.2F, 0.2F).sound(SoundType.GRASS).randomTicks().noOcclusion().ignitedByLava().pushReaction(PushReaction.DESTROY)));
	public static final Block LAPIS_ORE = register("lapis_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 3.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(4.5F, 3.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops()));
	public static final Block COBWEB = register("cobweb", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).noCollission().requiresCorrectToolForDrops().strength(4.0F).pushReaction(PushReaction.DESTROY)));
	public static final Block SHORT_GRASS = register("short_grass", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).replaceable().noCollission().instabreak().sound(SoundType.GRASS).ignitedByLava().pushReaction(PushReaction.DESTROY)));
	public static final Block GOLD_BLOCK = register("gold_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.GOLD).strength(3.0F, 6.0F).sound(SoundType.METAL).requiresCorrectToolForDrops()));
	public static final Block IRON_BLOCK = register("iron_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(5.0F, 6.0F).sound(SoundType.METAL).requiresCorrectToolForDrops()));
	public static final Block OBSIDIAN = register("obsidian", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(50.0F, 1200.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DIAMOND_ORE = register("diamond_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 3.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(4.5F, 3.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops()));
	public static final Block DIAMOND_BLOCK = register("diamond_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DIAMOND).strength(5.0F, 6.0F).sound(SoundType.METAL).requiresCorrectToolForDrops()));
	public static final Block CRAFTING_TABLE = register("crafting_table", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F, 2.5F).sound(SoundType.WOOD).ignitedByLava()));
	public static final Block REDSTONE_ORE = register("redstone_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 3.0F).sound(SoundType.STONE).requiresCorrectToolForDrops().randomTicks()));
	public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(4.5F, 3.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops().randomTicks()));
	public static final Block SNOW_BLOCK = register("snow_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.SNOW).strength(0.2F, 0.2F).sound(SoundType.SNOW).requiresCorrectToolForDrops()));
	public static final Block ICE = register("ice", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.ICE).friction(0.98F).randomTicks().strength(0.5F).sound(SoundType.GLASS).noOcclusion()));
	public static final Block CLAY = register("clay", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).strength(0.6F, 0.6F).sound(SoundType.GRAVEL)));
	public static final Block NETHERRACK = register("netherrack", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.NETHER).strength(0.4F, 0.4F).sound(SoundType.NETHERRACK).requiresCorrectToolForDrops()));
	public static final Block SOUL_SAND = register("soul_sand", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN).strength(0.5F, 0.5F).sound(SoundType.SOUL_SAND).speedFactor(0.4F)));
	public static final Block EMERALD_ORE = register("emerald_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 3.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(4.5F, 3.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops()));
	public static final Block EMERALD_BLOCK = register("emerald_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.EMERALD).strength(5.0F, 6.0F).sound(SoundType.METAL).requiresCorrectToolForDrops()));
	public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.NETHER).strength(3.0F, 3.0F).sound(SoundType.NETHER_ORE).requiresCorrectToolForDrops()));
	public static final Block END_STONE = register("end_stone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.SAND).strength(3.0F, 9.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(30.0F, 1200.0F).sound(SoundType.ANCIENT_DEBRIS).requiresCorrectToolForDrops()));
	public static final Block TUFF = register("tuff", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_GRAY).strength(1.5F, 6.0F).sound(SoundType.TUFF).requiresCorrectToolForDrops()));
	public static final Block CALCITE = register("calcite", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_WHITE).strength(0.75F, 0.75F).sound(SoundType.CALCITE).requiresCorrectToolForDrops()));
	public static final Block AMETHYST_BLOCK = register("amethyst_block", new AmethystBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).strength(1.5F).sound(SoundType.AMETHYST).requiresCorrectToolForDrops()));
	public static final Block BUDDING_AMETHYST = register("budding_amethyst", new AmethystBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).randomTicks().strength(1.5F).sound(SoundType.AMETHYST).requiresCorrectToolForDrops().pushReaction(PushReaction.DESTROY)));
	public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", new AmethystClusterBlock(7.0F, 3.0F, BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).forceSolidOn().noOcclusion().sound(SoundType.AMETHYST_CLUSTER).strength(1.5F).lightLevel(state -> 5).pushReaction(PushReaction.DESTROY)));
	public static final Block LARGE_AMETHYST_BUD = register("large_amethyst_bud", new AmethystClusterBlock(5.0F, 3.0F, BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).forceSolidOn().noOcclusion().sound(SoundType.LARGE_AMETHYST_BUD).strength(1.5F).lightLevel(state -> 4).pushReaction(PushReaction.DESTROY)));
	public static final Block MEDIUM_AMETHYST_BUD = register("medium_amethyst_bud", new AmethystClusterBlock(4.0F, 3.0F, BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).forceSolidOn().noOcclusion().sound(SoundType.MEDIUM_AMETHYST_BUD).strength(1.5F).lightLevel(state -> 2).pushReaction(PushReaction.DESTROY)));
	public static final Block SMALL_AMETHYST_BUD = register("small_amethyst_bud", new AmethystClusterBlock(3.0F, 4.0F, BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).forceSolidOn().noOcclusion().sound(SoundType.SMALL_AMETHYST_BUD).strength(1.5F).lightLevel(state -> 1).pushReaction(PushReaction.DESTROY)));
	public static final Block COPPER_ORE = register("copper_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 3.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(4.5F, 3.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops()));
	public static final Block DEEPSLATE = register("deepslate", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(3.0F, 6.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops()));
	public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).strength(3.5F, 6.0F).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops()));
	public static final Block SCULK = register("sculk", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(0.2F).sound(SoundType.SCULK)));
	public static final Block SCULK_VEIN = register("sculk_vein", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).forceSolidOn().noCollission().strength(0.2F).sound(SoundType.SCULK_VEIN).pushReaction(PushReaction.DESTROY)));
	public static final Block SCULK_CATALYST = register("sculk_catalyst", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(3.0F, 3.0F).sound(SoundType.SCULK_CATALYST).lightLevel(state -> 6)));
	public static final Block SCULK_SENSOR = register("sculk_sensor", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_CYAN).strength(1.5F).sound(SoundType.SCULK_SENSOR).lightLevel(state -> 1).noOcclusion()));
	public static final Block SCULK_SHRIEKER = register("sculk_shrieker", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(3.0F, 3.0F).sound(SoundType.SCULK_SHRIEKER).noOcclusion()));
	public static final Block REINFORCED_DEEPSLATE = register("reinforced_deepslate", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).sound(SoundType.DEEPSLATE).strength(55.0F, 1200.0F)));
	public static final Block CHAIN = register("chain", new Block(BlockBehaviour.Properties.of().forceSolidOn().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.CHAIN).noOcclusion()));
	public static final Block BELL = register("bell", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.GOLD).forceSolidOn().strength(5.0F).sound(SoundType.ANVIL).pushReaction(PushReaction.DESTROY)));
	public static final Block RESPAWN_ANCHOR = register("respawn_anchor", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).requiresCorrectToolForDrops().strength(50.0F, 1200.0F).lightLevel(state -> 0)));
	public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).requiresCorrectToolForDrops().strength(50.0F, 1200.0F).lightLevel(state -> 10)));
	public static final Block MAGMA_BLOCK = register("magma_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.NETHER).requiresCorrectToolForDrops().lightLevel(state -> 3).strength(0.5F)));
	public static final Block SOUL_SOIL = register("soul_soil", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN).strength(0.5F, 0.5F).sound(SoundType.SOUL_SAND)));
	public static final Block MUD = register("mud", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_CYAN).strength(0.5F, 0.5F).sound(SoundType.MUD)));
	public static final Block PACKED_ICE = register("packed_ice", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.ICE).friction(0.98F).strength(0.5F).sound(SoundType.GLASS)));
	public static final Block BLUE_ICE = register("blue_ice", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.ICE).strength(2.8F).friction(0.989F).sound(SoundType.GLASS)));
	public static final Block PRISMARINE = register("prismarine", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_CYAN).strength(1.5F, 6.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block DRIPSTONE_BLOCK = register("dripstone_block", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).strength(1.5F, 1.0F).sound(SoundType.DRIPSTONE_BLOCK).requiresCorrectToolForDrops()));
	public static final Block SMOOTH_BASALT = register("smooth_basalt", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(1.25F, 4.2F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block BASALT = register("basalt", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(1.25F, 4.2F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block BLACKSTONE = register("blackstone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(1.5F, 6.0F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block END_PORTAL_FRAME = register("end_portal_frame", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_GREEN).sound(SoundType.GLASS).lightLevel(state -> 1).strength(-1.0F, 3600000.0F).noLootTable()));
	public static final Block CHEST = register("chest", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F, 2.5F).sound(SoundType.WOOD).ignitedByLava()));
	public static final Block FURNACE = register("furnace", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.5F, 3.5F).sound(SoundType.STONE).requiresCorrectToolForDrops()));
	public static final Block ENCHANTING_TABLE = register("enchanting_table", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_RED).requiresCorrectToolForDrops().lightLevel(state -> 7).strength(5.0F, 1200.0F)));
	public static final Block BOOKSHELF = register("bookshelf", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(1.5F, 1.5F).sound(SoundType.WOOD).ignitedByLava()));

	static {
		bind("minecraft", "stone_ore_replaceables", STONE, GRANITE, DIORITE, ANDESITE);
		bind("minecraft", "deepslate_ore_replaceables", DEEPSLATE, TUFF);
		bind("minecraft", "base_stone_overworld", STONE, GRANITE, DIORITE, ANDESITE, TUFF, DEEPSLATE);
		bind("minecraft", "base_stone_nether", NETHERRACK, BASALT, BLACKSTONE);
		bind("minecraft", "coal_ores", COAL_ORE, DEEPSLATE_COAL_ORE);
		bind("minecraft", "iron_ores", IRON_ORE, DEEPSLATE_IRON_ORE);
		bind("minecraft", "copper_ores", COPPER_ORE, DEEPSLATE_COPPER_ORE);
		bind("minecraft", "gold_ores", GOLD_ORE, NETHER_GOLD_ORE, DEEPSLATE_GOLD_ORE);
		bind("minecraft", "redstone_ores", REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE);
		bind("minecraft", "lapis_ores", LAPIS_ORE, DEEPSLATE_LAPIS_ORE);
		bind("minecraft", "diamond_ores", DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE);
		bind("minecraft", "emerald_ores", EMERALD_ORE, DEEPSLATE_EMERALD_ORE);
		bind("c", "ores/coal", COAL_ORE, DEEPSLATE_COAL_ORE);
		bind("c", "ores/iron", IRON_ORE, DEEPSLATE_IRON_ORE);
		bind("c", "ores/copper", COPPER_ORE, DEEPSLATE_COPPER_ORE);
		bind("c", "ores/gold", GOLD_ORE, NETHER_GOLD_ORE, DEEPSLATE_GOLD_ORE);
		bind("c", "ores/redstone", REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE);
		bind("c", "ores/lapis", LAPIS_ORE, DEEPSLATE_LAPIS_ORE);
		bind("c", "ores/diamond", DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE);
		bind("c", "ores/emerald", EMERALD_ORE, DEEPSLATE_EMERALD_ORE);
		bind("c", "ores/quartz", NETHER_QUARTZ_ORE);
		bind("c", "ores/netherite_scrap", ANCIENT_DEBRIS);
		bind("c", "ores", COAL_ORE, DEEPSLATE_COAL_ORE, IRON_ORE, DEEPSLATE_IRON_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE, GOLD_ORE, NETHER_GOLD_ORE, DEEPSLATE_GOLD_ORE, REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE, LAPIS_ORE, DEEPSLATE_LAPIS_ORE, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, NETHER_QUARTZ_ORE, ANCIENT_DEBRIS);
		bind("c", "stones", STONE, GRANITE, DIORITE, ANDESITE, TUFF, DEEPSLATE);
		bind("c", "cobblestones", COBBLESTONE, COBBLED_DEEPSLATE);
		bind("c", "obsidians", OBSIDIAN, CRYING_OBSIDIAN);
		bind("c", "gravels", GRAVEL);
		bind("c", "sands", SAND, RED_SAND);
		bind("minecraft", "sand", SAND, RED_SAND);
		bind("minecraft", "dirt", DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL, MUD);
		bind("minecraft", "logs", OAK_LOG);
		bind("minecraft", "logs_that_burn", OAK_LOG);
		bind("minecraft", "planks", OAK_PLANKS);
		bind("minecraft", "leaves", OAK_LEAVES);
		bind("minecraft", "ice", ICE, PACKED_ICE, BLUE_ICE);
		bind("minecraft", "replaceable", AIR, WATER, LAVA, SHORT_GRASS);
		bind("minecraft", "crystal_sound_blocks", AMETHYST_BLOCK, BUDDING_AMETHYST);
		bind("minecraft", "sculk_replaceable", STONE, GRANITE, DIORITE, ANDESITE, TUFF, DEEPSLATE, DIRT, GRASS_BLOCK, SAND, GRAVEL, CLAY, NETHERRACK, SOUL_SAND, SOUL_SOIL, CALCITE, END_STONE, MUD);
		bind("minecraft", "wither_immune", BEDROCK, END_PORTAL_FRAME, REINFORCED_DEEPSLATE);
		bind("minecraft", "dragon_immune", BEDROCK, END_PORTAL_FRAME, OBSIDIAN, CRYING_OBSIDIAN, END_STONE, RESPAWN_ANCHOR, REINFORCED_DEEPSLATE);
		bind("minecraft", "beacon_base_blocks", IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK);
		bind("minecraft", "mineable/shovel", DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL, SAND, RED_SAND, GRAVEL, CLAY, SNOW_BLOCK, SOUL_SAND, SOUL_SOIL, MUD);
		bind("minecraft", "mineable/axe", OAK_LOG, OAK_PLANKS, CRAFTING_TABLE, CHEST, BOOKSHELF);
		bind("minecraft", "mineable/hoe", OAK_LEAVES, SCULK, SCULK_VEIN, SCULK_CATALYST, SCULK_SENSOR, SCULK_SHRIEKER);
		bind("minecraft", "mineable/pickaxe", STONE, GRANITE, POLISHED_GRANITE, DIORITE, ANDESITE, COBBLESTONE, GOLD_ORE, DEEPSLATE_GOLD_ORE, IRON_ORE, DEEPSLATE_IRON_ORE, COAL_ORE, DEEPSLATE_COAL_ORE, NETHER_GOLD_ORE, LAPIS_ORE, DEEPSLATE_LAPIS_ORE, GOLD_BLOCK, IRON_BLOCK, OBSIDIAN, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, DIAMOND_BLOCK, REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE, ICE, PACKED_ICE, BLUE_ICE, NETHERRACK, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, EMERALD_BLOCK, NETHER_QUARTZ_ORE, END_STONE, ANCIENT_DEBRIS, TUFF, CALCITE, AMETHYST_BLOCK, BUDDING_AMETHYST, AMETHYST_CLUSTER, LARGE_AMETHYST_BUD, MEDIUM_AMETHYST_BUD, SMALL_AMETHYST_BUD, COPPER_ORE, DEEPSLATE_COPPER_ORE, DEEPSLATE, COBBLED_DEEPSLATE, REINFORCED_DEEPSLATE, CHAIN, BELL, RESPAWN_ANCHOR, CRYING_OBSIDIAN, MAGMA_BLOCK, PRISMARINE, DRIPSTONE_BLOCK, SMOOTH_BASALT, BASALT, BLACKSTONE, FURNACE, ENCHANTING_TABLE);
		bind("minecraft", "needs_stone_tool", IRON_ORE, DEEPSLATE_IRON_ORE, IRON_BLOCK, LAPIS_ORE, DEEPSLATE_LAPIS_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE);
		bind("minecraft", "needs_iron_tool", DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, DIAMOND_BLOCK, GOLD_ORE, DEEPSLATE_GOLD_ORE, GOLD_BLOCK, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, EMERALD_BLOCK, REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE);
		bind("minecraft", "needs_diamond_tool", OBSIDIAN, CRYING_OBSIDIAN, ANCIENT_DEBRIS, RESPAWN_ANCHOR);
		bind("minecraft", "incorrect_for_wooden_tool", IRON_ORE, DEEPSLATE_IRON_ORE, IRON_BLOCK, LAPIS_ORE, DEEPSLATE_LAPIS_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, DIAMOND_BLOCK, GOLD_ORE, DEEPSLATE_GOLD_ORE, GOLD_BLOCK, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, EMERALD_BLOCK, REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE, OBSIDIAN, CRYING_OBSIDIAN, ANCIENT_DEBRIS, RESPAWN_ANCHOR);
		bind("minecraft", "incorrect_for_gold_tool", IRON_ORE, DEEPSLATE_IRON_ORE, IRON_BLOCK, LAPIS_ORE, DEEPSLATE_LAPIS_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, DIAMOND_BLOCK, GOLD_ORE, DEEPSLATE_GOLD_ORE, GOLD_BLOCK, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, EMERALD_BLOCK, REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE, OBSIDIAN, CRYING_OBSIDIAN, ANCIENT_DEBRIS, RESPAWN_ANCHOR);
		bind("minecraft", "incorrect_for_stone_tool", DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, DIAMOND_BLOCK, GOLD_ORE, DEEPSLATE_GOLD_ORE, GOLD_BLOCK, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, EMERALD_BLOCK, REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE, OBSIDIAN, CRYING_OBSIDIAN, ANCIENT_DEBRIS, RESPAWN_ANCHOR);
		bind("minecraft", "incorrect_for_iron_tool", OBSIDIAN, CRYING_OBSIDIAN, ANCIENT_DEBRIS, RESPAWN_ANCHOR);
		bind("minecraft", "incorrect_for_diamond_tool");
		bind("minecraft", "incorrect_for_netherite_tool");
	}

	private static <T extends Block> T register(String name, T block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}

	private static void bind(String namespace, String path, Block... blocks) {
		if (BuiltInRegistries.BLOCK instanceof MappedRegistry<Block> registry) {
			List<Holder<Block>> holders = new ArrayList<>();
			for (Block block : blocks) {
				holders.add(registry.wrapAsHolder(block));
			}
			registry.bindTag(TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath(namespace, path)), holders);
		}
	}
}
