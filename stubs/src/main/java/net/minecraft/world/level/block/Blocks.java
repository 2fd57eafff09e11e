// Stand-in for Minecraft 1.21.1: the vanilla blocks the mod, its tests and the stand-in name (registered as minecraft:<name>) and their block tags.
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

public class Blocks {
	public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.of().noCollission().noLootTable().air()));
	public static final Block STONE = solid("stone", 1.5F);
	public static final Block DEEPSLATE = solid("deepslate", 3.0F);
	public static final Block COBBLED_DEEPSLATE = solid("cobbled_deepslate", 3.5F);
	public static final Block TUFF = solid("tuff", 1.5F);
	public static final Block GRAVEL = solid("gravel", 0.6F);
	public static final Block CLAY = solid("clay", 0.6F);
	public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of().noCollission().strength(100.0F).noLootTable()));
	public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, BlockBehaviour.Properties.of().noCollission().strength(100.0F).lightLevel(state -> 15).noLootTable()));
	public static final Block COAL_ORE = solid("coal_ore", 3.0F);
	public static final Block IRON_ORE = solid("iron_ore", 3.0F);
	public static final Block DEEPSLATE_IRON_ORE = solid("deepslate_iron_ore", 4.5F);
	public static final Block GOLD_ORE = solid("gold_ore", 3.0F);
	public static final Block DIAMOND_ORE = solid("diamond_ore", 3.0F);
	public static final Block DEEPSLATE_DIAMOND_ORE = solid("deepslate_diamond_ore", 4.5F);
	public static final Block SCULK = solid("sculk", 0.2F);
	public static final Block SCULK_CATALYST = register("sculk_catalyst", new Block(BlockBehaviour.Properties.of().strength(3.0F).lightLevel(state -> 6)));
	public static final Block SCULK_SENSOR = register("sculk_sensor", new Block(BlockBehaviour.Properties.of().strength(1.5F).lightLevel(state -> 1).noOcclusion()));
	public static final Block SCULK_SHRIEKER = register("sculk_shrieker", new Block(BlockBehaviour.Properties.of().strength(3.0F).noOcclusion()));

	static {
		// stone_ore_replaceables holds only stone here, while vanilla's tag also holds granite,
		// diorite and andesite.
		bind("minecraft", "stone_ore_replaceables", STONE);
		bind("minecraft", "deepslate_ore_replaceables", DEEPSLATE, TUFF);
		// c:ores holds just these six blocks here; NeoForge's tag also takes in the other ores,
		// such as the copper, redstone, lapis and emerald ores.
		bind("c", "ores", COAL_ORE, IRON_ORE, DEEPSLATE_IRON_ORE, GOLD_ORE, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE);
	}

	private static Block solid(String name, float destroyTime) {
		return register(name, new Block(BlockBehaviour.Properties.of().strength(destroyTime)));
	}

	private static <T extends Block> T register(String name, T block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}

	private static void bind(String namespace, String path, Block... blocks) {
		MappedRegistry<Block> registry = (MappedRegistry<Block>) BuiltInRegistries.BLOCK;
		List<Holder<Block>> holders = new ArrayList<>();
		for (Block block : blocks)
			holders.add(registry.wrapAsHolder(block));
		registry.bindTag(TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath(namespace, path)), holders);
	}
}
