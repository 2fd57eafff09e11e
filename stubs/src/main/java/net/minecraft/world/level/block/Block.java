// Stand-in for Minecraft 1.21.1: a block type: its states, shape, drops and the hooks blocks override.
package net.minecraft.world.level.block;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_NEIGHBORS = 1;
	public static final int UPDATE_CLIENTS = 2;
	public static final int UPDATE_INVISIBLE = 4;
	public static final int UPDATE_IMMEDIATE = 8;
	public static final int UPDATE_KNOWN_SHAPE = 16;
	public static final int UPDATE_SUPPRESS_DROPS = 32;
	public static final int UPDATE_MOVE_BY_PISTON = 64;
	public static final int UPDATE_NONE = 4;
	public static final int UPDATE_ALL = 3;
	public static final int UPDATE_ALL_IMMEDIATE = 11;
	public static final float INDESTRUCTIBLE = -1.0F;
	public static final float INSTANT = 0.0F;

	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;
	@Nullable
	private String descriptionId;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		this.createBlockStateDefinition(builder);
		this.stateDefinition = builder.create(Block::defaultBlockState, BlockState::new);
		this.registerDefaultState(this.stateDefinition.any());
	}




	// ---- shapes

	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return Shapes.box(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
	}

	/** True when the shape is exactly the full unit cube. */
	public static boolean isShapeFullBlock(VoxelShape shape) {
		if (shape == null || shape.isEmpty()) {
			return false;
		}
		List<AABB> boxes = shape.toAabbs();
		if (boxes.size() == 1) {
			AABB box = boxes.get(0);
			return box.minX <= 0.0D && box.minY <= 0.0D && box.minZ <= 0.0D && box.maxX >= 1.0D && box.maxY >= 1.0D && box.maxZ >= 1.0D;
		}
		AABB bounds = shape.bounds();
		if (bounds.minX > 0.0D || bounds.minY > 0.0D || bounds.minZ > 0.0D || bounds.maxX < 1.0D || bounds.maxY < 1.0D || bounds.maxZ < 1.0D) {
			return false;
		}
		double volume = 0.0D;
		for (AABB box : boxes) {
			volume += (box.maxX - box.minX) * (box.maxY - box.minY) * (box.maxZ - box.minZ);
		}
		return volume >= 0.999999D;
	}

	// ---- states


	protected final void registerDefaultState(BlockState state) {
		this.defaultBlockState = state;
	}

	public final BlockState defaultBlockState() {
		return this.defaultBlockState;
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}




	// ---- identity


	@Override
	public Item asItem() {
		return Item.byBlock(this);
	}

	public String getDescriptionId() {
		if (this.descriptionId == null) {
			ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
			if (id == null) {
				return "block.unregistered_sadface";
			}
			this.descriptionId = "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
		}
		return this.descriptionId;
	}


	public float getExplosionResistance() {
		return this.explosionResistance;
	}






	@Override
	public String toString() {
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
		return "Block{" + (id == null ? this.getClass().getSimpleName() : id.toString()) + "}";
	}

	// ---- hooks called by items, players and levels





	public void wasExploded(Level level, BlockPos pos, Explosion explosion) {
	}

	public boolean dropFromExplosion(Explosion explosion) {
		return true;
	}





	// ---- drops



	public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
		if (level instanceof ServerLevel serverLevel) {
			for (ItemStack drop : getDrops(state, serverLevel, pos, blockEntity, entity, tool)) {
				popResource(level, pos, drop);
			}
			state.spawnAfterBreak(serverLevel, pos, tool, true);
		}
	}


	/**
	 * The block's drops: its loot table data/<ns>/loot_table/blocks/<path>.json if the server's resources have one (item entries,
	 * constant or uniform counts), else for vanilla blocks what their loot table drops without silk touch or fortune (the
	 * block's own item for most; sculk and such drop experience only); none with noLootTable.
	 */
	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
		Block block = state.getBlock();
		if (block.properties().hasNoLootTable() || state.isAir()) {
			return Collections.emptyList();
		}
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
		if (id == null) {
			return Collections.emptyList();
		}
		JsonObject table = lootTable(level.getServer(), ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
		if (table != null) {
			return rollLootTable(table, level.getRandom());
		}
		if (id.getNamespace().equals("minecraft")) {
			List<ItemStack> drops = new ArrayList<>();
			VanillaDrop special = VANILLA_DROPS.get(id.getPath());
			if (special != null) {
				Item item = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(special.item()));
				if (special.item().isEmpty()) {
					return drops;
				}
				if (item != null && item != Items.AIR) {
					int count = special.min() + (special.max() > special.min() ? level.getRandom().nextInt(special.max() - special.min() + 1) : 0);
					drops.add(new ItemStack(item, count));
					return drops;
				}
			}
			Item item = block.asItem();
			if (item != null && item != Items.AIR) {
				drops.add(new ItemStack(item));
			}
			return drops;
		}
		return Collections.emptyList();
	}

	/** What the vanilla loot tables of some blocks drop without silk touch or fortune (an empty item: nothing). */
	private record VanillaDrop(String item, int min, int max) {
	}

	private static final Map<String, VanillaDrop> VANILLA_DROPS = Map.ofEntries(
			Map.entry("stone", new VanillaDrop("cobblestone", 1, 1)), Map.entry("deepslate", new VanillaDrop("cobbled_deepslate", 1, 1)),
			Map.entry("grass_block", new VanillaDrop("dirt", 1, 1)), Map.entry("podzol", new VanillaDrop("dirt", 1, 1)),
			Map.entry("coal_ore", new VanillaDrop("coal", 1, 1)), Map.entry("deepslate_coal_ore", new VanillaDrop("coal", 1, 1)),
			Map.entry("iron_ore", new VanillaDrop("raw_iron", 1, 1)), Map.entry("deepslate_iron_ore", new VanillaDrop("raw_iron", 1, 1)),
			Map.entry("copper_ore", new VanillaDrop("raw_copper", 2, 5)), Map.entry("deepslate_copper_ore", new VanillaDrop("raw_copper", 2, 5)),
			Map.entry("gold_ore", new VanillaDrop("raw_gold", 1, 1)), Map.entry("deepslate_gold_ore", new VanillaDrop("raw_gold", 1, 1)),
			Map.entry("nether_gold_ore", new VanillaDrop("gold_nugget", 2, 6)),
			Map.entry("diamond_ore", new VanillaDrop("diamond", 1, 1)), Map.entry("deepslate_diamond_ore", new VanillaDrop("diamond", 1, 1)),
			Map.entry("emerald_ore", new VanillaDrop("emerald", 1, 1)), Map.entry("deepslate_emerald_ore", new VanillaDrop("emerald", 1, 1)),
			Map.entry("redstone_ore", new VanillaDrop("redstone", 4, 5)), Map.entry("deepslate_redstone_ore", new VanillaDrop("redstone", 4, 5)),
			Map.entry("lapis_ore", new VanillaDrop("lapis_lazuli", 4, 9)), Map.entry("deepslate_lapis_ore", new VanillaDrop("lapis_lazuli", 4, 9)),
			Map.entry("nether_quartz_ore", new VanillaDrop("quartz", 1, 1)), Map.entry("amethyst_cluster", new VanillaDrop("amethyst_shard", 4, 4)),
			Map.entry("clay", new VanillaDrop("clay_ball", 4, 4)), Map.entry("glowstone", new VanillaDrop("glowstone_dust", 2, 4)),
			Map.entry("snow_block", new VanillaDrop("snowball", 4, 4)), Map.entry("bookshelf", new VanillaDrop("book", 3, 3)),
			Map.entry("sea_lantern", new VanillaDrop("prismarine_crystals", 2, 3)),
			Map.entry("glass", new VanillaDrop("", 0, 0)), Map.entry("ice", new VanillaDrop("", 0, 0)), Map.entry("oak_leaves", new VanillaDrop("", 0, 0)),
			Map.entry("short_grass", new VanillaDrop("", 0, 0)), Map.entry("cobweb", new VanillaDrop("", 0, 0)), Map.entry("budding_amethyst", new VanillaDrop("", 0, 0)),
			Map.entry("large_amethyst_bud", new VanillaDrop("", 0, 0)), Map.entry("medium_amethyst_bud", new VanillaDrop("", 0, 0)),
			Map.entry("small_amethyst_bud", new VanillaDrop("", 0, 0)), Map.entry("sculk_catalyst", new VanillaDrop("", 0, 0)),
			Map.entry("sculk", new VanillaDrop("", 0, 0)), Map.entry("sculk_vein", new VanillaDrop("", 0, 0)), Map.entry("sculk_shrieker", new VanillaDrop("", 0, 0)),
			Map.entry("sculk_sensor", new VanillaDrop("", 0, 0)));

	private static final Map<MinecraftServer, Map<ResourceLocation, Optional<JsonObject>>> LOOT_TABLES = Collections.synchronizedMap(new WeakHashMap<>());

	@Nullable
	private static JsonObject lootTable(@Nullable MinecraftServer server, ResourceLocation id) {
		if (server == null) {
			return null;
		}
		Map<ResourceLocation, Optional<JsonObject>> cache = LOOT_TABLES.computeIfAbsent(server, s -> new ConcurrentHashMap<>());
		return cache.computeIfAbsent(id, key -> {
			Optional<Resource> resource = server.getResourceManager().getResource(ResourceLocation.fromNamespaceAndPath(key.getNamespace(), "loot_table/" + key.getPath() + ".json"));
			if (resource.isEmpty()) {
				return Optional.empty();
			}
			try (Reader reader = resource.get().openAsReader()) {
				return Optional.of(JsonParser.parseReader(reader).getAsJsonObject());
			} catch (Exception e) {
				return Optional.empty();
			}
		}).orElse(null);
	}

	private static List<ItemStack> rollLootTable(JsonObject table, RandomSource random) {
		List<ItemStack> drops = new ArrayList<>();
		if (!table.has("pools")) {
			return drops;
		}
		for (JsonElement poolElement : table.getAsJsonArray("pools")) {
			JsonObject pool = poolElement.getAsJsonObject();
			int rolls = Math.max(0, (int) Math.floor(number(pool.get("rolls"), random, 1.0F)));
			for (int i = 0; i < rolls; i++) {
				if (pool.has("entries")) {
					rollEntries(pool.getAsJsonArray("entries"), random, drops);
				}
			}
		}
		return drops;
	}

	private static void rollEntries(JsonArray entries, RandomSource random, List<ItemStack> drops) {
		List<JsonObject> candidates = new ArrayList<>();
		int totalWeight = 0;
		for (JsonElement element : entries) {
			JsonObject entry = element.getAsJsonObject();
			String type = entry.has("type") ? entry.get("type").getAsString() : "minecraft:item";
			if (type.endsWith("alternatives") && entry.has("children")) {
				// conditions are not evaluated: the last child (the plain drop in vanilla tables) is used
				JsonArray children = entry.getAsJsonArray("children");
				if (children.size() > 0) {
					JsonArray first = new JsonArray();
					first.add(children.get(children.size() - 1));
					rollEntries(first, random, drops);
				}
				continue;
			}
			candidates.add(entry);
			totalWeight += entry.has("weight") ? entry.get("weight").getAsInt() : 1;
		}
		if (candidates.isEmpty() || totalWeight <= 0) {
			return;
		}
		int pick = random.nextInt(totalWeight);
		for (JsonObject entry : candidates) {
			pick -= entry.has("weight") ? entry.get("weight").getAsInt() : 1;
			if (pick < 0) {
				String type = entry.has("type") ? entry.get("type").getAsString() : "minecraft:item";
				if (type.endsWith("item") && entry.has("name")) {
					Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()));
					if (item != null && item != Items.AIR) {
						int count = 1;
						if (entry.has("functions")) {
							for (JsonElement functionElement : entry.getAsJsonArray("functions")) {
								JsonObject function = functionElement.getAsJsonObject();
								if (function.has("function") && function.get("function").getAsString().endsWith("set_count")) {
									count = Math.max(0, (int) Math.floor(number(function.get("count"), random, 1.0F)));
								}
							}
						}
						if (count > 0) {
							drops.add(new ItemStack(item, count));
						}
					}
				}
				return;
			}
		}
	}

	private static float number(@Nullable JsonElement element, RandomSource random, float fallback) {
		if (element == null || element.isJsonNull()) {
			return fallback;
		}
		if (element.isJsonPrimitive()) {
			return element.getAsFloat();
		}
		JsonObject object = element.getAsJsonObject();
		if (object.has("min") && object.has("max")) {
			float min = object.get("min").getAsFloat();
			float max = object.get("max").getAsFloat();
			return min + random.nextFloat() * (max - min + 0.999F);
		}
		if (object.has("value")) {
			return object.get("value").getAsFloat();
		}
		return fallback;
	}

	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		double half = 0.25D;
		double x = pos.getX() + 0.5D + (level.random.nextDouble() - 0.5D) * half;
		double y = pos.getY() + 0.5D + (level.random.nextDouble() - 0.5D) * half - 0.125D;
		double z = pos.getZ() + 0.5D + (level.random.nextDouble() - 0.5D) * half;
		popResource(level, x, y, z, stack);
	}


	private static void popResource(Level level, double x, double y, double z, ItemStack stack) {
		if (level.isClientSide() || stack.isEmpty()) {
			return;
		}
		ItemEntity itemEntity = new ItemEntity(level, x, y, z, stack);
		itemEntity.setDefaultPickUpDelay();
		level.addFreshEntity(itemEntity);
	}
}
