// Stand-in for Minecraft 1.21.1: the integrated server: resources, registries and tags, levels, players, advancements, recipes, ticking.
package net.minecraft.server;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalLong;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.CloseableResourceManager;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageEffects;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.damagesource.DeathMessageType;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.WorldData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	public static final Logger LOGGER = LogManager.getLogger("MinecraftServer");
	/** Vanilla content classes that register themselves when they initialise; the server makes sure they have before it reads tags. */
	private static final String[] CONTENT_CLASSES = {
			"net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids", "net.minecraft.world.item.Items",
			"net.minecraft.world.entity.EntityType", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions",
			"net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.world.item.crafting.RecipeType", "net.minecraft.world.inventory.MenuType",
			"net.minecraft.core.particles.ParticleTypes", "net.minecraft.sounds.SoundEvents", "net.minecraft.core.component.DataComponents"};

	private final CloseableResourceManager resourceManager;
	private final RegistryAccess.Frozen registries;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList;
	private final ServerAdvancementManager advancements;
	private final RecipeManager recipeManager;
	private final GameRules gameRules = new GameRules();
	private final StandInWorldData worldData = new StandInWorldData();
	private PotionBrewing potionBrewing = PotionBrewing.EMPTY;
	private int tickCount;
	private boolean running = true;

	/** Stand-in constructor: a server over the data/ of every class path root (the mod's resources). */
	public MinecraftServer() {
		this(MultiPackResourceManager.ofClassPath(PackType.SERVER_DATA));
	}

	/** Stand-in constructor: a server over the given data resources. */
	public MinecraftServer(CloseableResourceManager resourceManager) {
		initialiseContent();
		this.resourceManager = resourceManager;
		this.registries = loadRegistries(resourceManager);
		loadTags(this.registries, resourceManager);
		this.recipeManager = new RecipeManager(this.registries);
		this.recipeManager.loadFromResources(resourceManager);
		this.advancements = new ServerAdvancementManager(this.registries);
		this.advancements.reload(resourceManager);
		this.playerList = new PlayerList(this);
		this.createLevels();
	}

	private static void initialiseContent() {
		ClassLoader loader = MinecraftServer.class.getClassLoader();
		for (String name : CONTENT_CLASSES) {
			try {
				Class.forName(name, true, loader);
			} catch (ClassNotFoundException | LinkageError e) {
				LOGGER.debug("Content class {} not available: {}", name, e.toString());
			}
		}
	}

	/** Makes the levels: the overworld, the nether and the end. */
	protected void createLevels() {
		for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
			this.levels.put(key, new ServerLevel(this, key));
		}
	}

	// ---------------------------------------------------------------- accessors

	public RegistryAccess.Frozen registryAccess() {
		return this.registries;
	}

	public ResourceManager getResourceManager() {
		return this.resourceManager;
	}

	public PlayerList getPlayerList() {
		return this.playerList;
	}

	public ServerAdvancementManager getAdvancements() {
		return this.advancements;
	}

	public RecipeManager getRecipeManager() {
		return this.recipeManager;
	}


	/** Stand-in: the host sets the brewing recipes built from RegisterBrewingRecipesEvent. */
	public void setPotionBrewing(PotionBrewing potionBrewing) {
		this.potionBrewing = potionBrewing;
	}

	public GameRules getGameRules() {
		return this.gameRules;
	}

	public WorldData getWorldData() {
		return this.worldData;
	}



	public ServerLevel overworld() {
		return this.levels.get(Level.OVERWORLD);
	}

	@Nullable
	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return this.levels.get(dimension);
	}


	public Iterable<ServerLevel> getAllLevels() {
		return this.levels.values();
	}









	public void stopServer() {
		this.running = false;
		this.playerList.removeAll();
		this.resourceManager.close();
	}

	// ---------------------------------------------------------------- ticking

	/** One server tick: tick count, ServerTickEvent.Pre, every level's tick, ServerTickEvent.Post. */
	public void tickServer(BooleanSupplier hasTimeLeft) {
		this.tickCount++;
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTimeLeft, this));
		this.tickChildren(hasTimeLeft);
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
	}

	public void tickChildren(BooleanSupplier hasTimeLeft) {
		for (ServerLevel level : new ArrayList<>(this.levels.values())) {
			level.tick(hasTimeLeft);
		}
	}

	// ---------------------------------------------------------------- registries from code and data

	/** The directory of a registry's elements under data/<ns>/ (minecraft registries by path, others by namespace/path). */
	public static String elementsDirPath(ResourceKey<? extends Registry<?>> registryKey) {
		ResourceLocation id = registryKey.location();
		return id.getNamespace().equals("minecraft") ? id.getPath() : id.getNamespace() + "/" + id.getPath();
	}

	public static String tagsDirPath(ResourceKey<? extends Registry<?>> registryKey) {
		return "tags/" + elementsDirPath(registryKey);
	}

	private static RegistryAccess.Frozen loadRegistries(ResourceManager resourceManager) {
		MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE, Lifecycle.stable());
		DamageTypes.bootstrap(damageTypes);
		loadElements(resourceManager, damageTypes, MinecraftServer::parseDamageType);

		MappedRegistry<DimensionType> dimensionTypes = new MappedRegistry<>(Registries.DIMENSION_TYPE, Lifecycle.stable());
		dimensionTypes.register(key(Registries.DIMENSION_TYPE, "overworld"), DimensionType.overworld());
		dimensionTypes.register(key(Registries.DIMENSION_TYPE, "the_nether"), DimensionType.nether());
		dimensionTypes.register(key(Registries.DIMENSION_TYPE, "the_end"), DimensionType.end());
		dimensionTypes.register(key(Registries.DIMENSION_TYPE, "overworld_caves"), DimensionType.overworld());
		loadElements(resourceManager, dimensionTypes, MinecraftServer::parseDimensionType);

		MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME, Lifecycle.stable());
		for (ResourceKey<Biome> key : Biomes.vanillaKeys()) {
			biomes.register(key, Biomes.createVanilla(key));
		}
		loadElements(resourceManager, biomes, MinecraftServer::parseBiome);

		MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.STRUCTURE, Lifecycle.stable());
		loadElements(resourceManager, structures, json -> new DataStructure(json.has("type") ? json.get("type").getAsString() : "minecraft:jigsaw"));

		MappedRegistry<MultiNoiseBiomeSourceParameterList> parameterLists = new MappedRegistry<>(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, Lifecycle.stable());
		parameterLists.register(key(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, "overworld"),
				new MultiNoiseBiomeSourceParameterList(MultiNoiseBiomeSourceParameterList.Preset.OVERWORLD, biomes.asLookup()));
		parameterLists.register(key(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, "nether"),
				new MultiNoiseBiomeSourceParameterList(MultiNoiseBiomeSourceParameterList.Preset.NETHER, biomes.asLookup()));
		loadElements(resourceManager, parameterLists, json -> {
			ResourceLocation presetId = ResourceLocation.parse(json.get("preset").getAsString());
			MultiNoiseBiomeSourceParameterList.Preset preset = presetId.getPath().equals("nether") ? MultiNoiseBiomeSourceParameterList.Preset.NETHER
					: MultiNoiseBiomeSourceParameterList.Preset.OVERWORLD;
			return new MultiNoiseBiomeSourceParameterList(preset, biomes.asLookup());
		});

		List<Registry<?>> list = List.of(damageTypes, dimensionTypes, biomes, structures, parameterLists);
		return new RegistryAccess.ImmutableRegistryAccess(list).freeze();
	}

	private static <T> ResourceKey<T> key(ResourceKey<? extends Registry<T>> registry, String name) {
		return ResourceKey.create(registry, ResourceLocation.withDefaultNamespace(name));
	}

	/** Registers (or replaces nothing: skips ids already present) each data/<ns>/<registry dir>/**.json parsed with the reader. */
	private static <T> void loadElements(ResourceManager resourceManager, MappedRegistry<T> registry, Function<JsonObject, T> reader) {
		String dir = elementsDirPath(registry.key());
		for (Map.Entry<ResourceLocation, Resource> entry : resourceManager.listResources(dir, id -> id.getPath().endsWith(".json")).entrySet()) {
			ResourceLocation id = fileToId(entry.getKey(), dir);
			ResourceKey<T> key = ResourceKey.create(registry.key(), id);
			if (registry.containsKey(key)) {
				continue;
			}
			try (Reader in = entry.getValue().openAsReader()) {
				T value = reader.apply(JsonParser.parseReader(in).getAsJsonObject());
				registry.register(key, value);
			} catch (Exception e) {
				LOGGER.error("Couldn't load {} {}: {}", registry.key().location(), id, e.toString());
			}
		}
	}

	private static ResourceLocation fileToId(ResourceLocation file, String dir) {
		String path = file.getPath();
		return ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(dir.length() + 1, path.length() - ".json".length()));
	}

	private static DamageType parseDamageType(JsonObject json) {
		return new DamageType(json.get("message_id").getAsString(),
				DamageScaling.byName(json.has("scaling") ? json.get("scaling").getAsString() : "when_caused_by_living_non_player"),
				json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F,
				DamageEffects.byName(json.has("effects") ? json.get("effects").getAsString() : "hurt"),
				DeathMessageType.byName(json.has("death_message_type") ? json.get("death_message_type").getAsString() : "default"));
	}

	private static Biome parseBiome(JsonObject json) {
		Optional<Biome> decoded = Biome.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).result();
		if (decoded.isPresent()) {
			return decoded.get();
		}
		Biome.BiomeBuilder builder = new Biome.BiomeBuilder()
				.hasPrecipitation(!json.has("has_precipitation") || json.get("has_precipitation").getAsBoolean())
				.temperature(json.has("temperature") ? json.get("temperature").getAsFloat() : 0.5F)
				.downfall(json.has("downfall") ? json.get("downfall").getAsFloat() : 0.5F);
		if (json.has("temperature_modifier") && "frozen".equals(json.get("temperature_modifier").getAsString())) {
			builder.temperatureAdjustment(Biome.TemperatureModifier.FROZEN);
		}
		return builder.build();
	}

	private static DimensionType parseDimensionType(JsonObject json) {
		return new DimensionType(json.has("fixed_time") ? OptionalLong.of(json.get("fixed_time").getAsLong()) : OptionalLong.empty(),
				bool(json, "has_skylight", true), bool(json, "has_ceiling", false), bool(json, "ultrawarm", false), bool(json, "natural", true),
				json.has("coordinate_scale") ? json.get("coordinate_scale").getAsDouble() : 1.0D, bool(json, "bed_works", true),
				bool(json, "respawn_anchor_works", false), json.has("min_y") ? json.get("min_y").getAsInt() : -64,
				json.has("height") ? json.get("height").getAsInt() : 384, json.has("logical_height") ? json.get("logical_height").getAsInt() : 384,
				json.has("effects") ? ResourceLocation.parse(json.get("effects").getAsString()) : DimensionType.OVERWORLD_EFFECTS,
				json.has("ambient_light") ? json.get("ambient_light").getAsFloat() : 0.0F);
	}

	private static boolean bool(JsonObject json, String name, boolean fallback) {
		return json.has(name) ? json.get(name).getAsBoolean() : fallback;
	}

	/** Reads data/<ns>/tags/<registry dir>/**.json for every built-in and data-driven registry and binds the tags. */
	private static void loadTags(RegistryAccess registries, ResourceManager resourceManager) {
		Set<ResourceKey<? extends Registry<?>>> done = new HashSet<>();
		registries.registries().forEach(entry -> {
			if (done.add(entry.key())) {
				loadTags(entry.value(), resourceManager);
			}
		});
		List<Registry<?>> builtIn = new ArrayList<>();
		for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
			builtIn.add(registry);
		}
		for (Registry<?> registry : builtIn) {
			if (done.add(registry.key())) {
				loadTags(registry, resourceManager);
			}
		}
	}

	private static <T> void loadTags(Registry<T> registry, ResourceManager resourceManager) {
		if (!(registry instanceof MappedRegistry<T> mapped)) {
			return;
		}
		String dir = tagsDirPath(registry.key());
		Map<ResourceLocation, List<Resource>> files = resourceManager.listResourceStacks(dir, id -> id.getPath().endsWith(".json"));
		if (files.isEmpty()) {
			return;
		}
		Map<ResourceLocation, List<JsonElement>> entries = new LinkedHashMap<>();
		Set<ResourceLocation> replaced = new HashSet<>();
		for (Map.Entry<ResourceLocation, List<Resource>> file : files.entrySet()) {
			ResourceLocation tagId = fileToId(file.getKey(), dir);
			List<JsonElement> values = entries.computeIfAbsent(tagId, id -> new ArrayList<>());
			for (Resource resource : file.getValue()) {
				try (Reader in = resource.openAsReader()) {
					JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean()) {
						values.clear();
						replaced.add(tagId);
					}
					if (json.has("values")) {
						for (JsonElement value : json.getAsJsonArray("values")) {
							values.add(value);
						}
					}
				} catch (Exception e) {
					LOGGER.error("Couldn't read tag {} of {}: {}", tagId, registry.key().location(), e.toString());
				}
			}
		}
		Map<ResourceLocation, Set<Holder<T>>> resolved = new LinkedHashMap<>();
		for (ResourceLocation tagId : entries.keySet()) {
			resolveTag(mapped, tagId, entries, replaced, resolved, new HashSet<>());
		}
		for (Map.Entry<ResourceLocation, Set<Holder<T>>> tag : resolved.entrySet()) {
			if (entries.containsKey(tag.getKey())) {
				mapped.bindTag(TagKey.create(registry.key(), tag.getKey()), new ArrayList<>(tag.getValue()));
			}
		}
	}

	private static <T> Set<Holder<T>> resolveTag(MappedRegistry<T> registry, ResourceLocation tagId, Map<ResourceLocation, List<JsonElement>> entries,
			Set<ResourceLocation> replaced, Map<ResourceLocation, Set<Holder<T>>> resolved, Set<ResourceLocation> visiting) {
		Set<Holder<T>> known = resolved.get(tagId);
		if (known != null) {
			return known;
		}
		Set<Holder<T>> contents = new LinkedHashSet<>();
		TagKey<T> key = TagKey.create(registry.key(), tagId);
		if (!replaced.contains(tagId)) {
			Optional<HolderSet.Named<T>> existing = registry.getTag(key);
			existing.ifPresent(set -> set.forEach(contents::add));
		}
		List<JsonElement> values = entries.get(tagId);
		if (values == null || !visiting.add(tagId)) {
			return contents;
		}
		for (JsonElement value : values) {
			String id;
			if (value.isJsonObject()) {
				id = value.getAsJsonObject().get("id").getAsString();
			} else {
				id = value.getAsString();
			}
			if (id.startsWith("#")) {
				contents.addAll(resolveTag(registry, ResourceLocation.parse(id.substring(1)), entries, replaced, resolved, visiting));
			} else {
				Optional<Holder.Reference<T>> holder = registry.getHolder(ResourceKey.create(registry.key(), ResourceLocation.parse(id)));
				if (holder.isPresent()) {
					contents.add(holder.get());
				} else {
					LOGGER.debug("Tag {} of {} names the missing element {}", tagId, registry.key().location(), id);
				}
			}
		}
		visiting.remove(tagId);
		resolved.put(tagId, contents);
		return contents;
	}

	/** A structure read from data (its kind is kept; nothing is generated). */
	private static final class DataStructure extends Structure {
		private final String type;

		DataStructure(String type) {
			super(new Structure.StructureSettings(HolderSet.empty()));
			this.type = type;
		}

		@Override
		public String toString() {
			return "Structure[" + this.type + "]";
		}
	}

	private static final class StandInWorldData implements WorldData {
		private final WorldOptions options = new WorldOptions(0L, true, false);
		private Difficulty difficulty = Difficulty.NORMAL;

		@Override
		public Difficulty getDifficulty() {
			return this.difficulty;
		}






	}
}
