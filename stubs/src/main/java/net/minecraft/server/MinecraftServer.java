// Stand-in for Minecraft 1.21.1: the integrated server: data (registries, tags, recipes, advancements), levels, players, ticking.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Lifecycle;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private final ResourceManager resourceManager = MultiPackResourceManager.ofClassPath();
	private final RegistryAccess.Frozen registries;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final ServerAdvancementManager advancements;
	private final RecipeManager recipeManager;
	private PotionBrewing potionBrewing = PotionBrewing.EMPTY;
	private int tickCount;

	/** Stand-in constructor: loads the data/ of every class path root (the mod's resources) and makes the three levels. */
	public MinecraftServer() {
		this.registries = loadRegistries(this.resourceManager);
		this.registries.registries().forEach(entry -> loadTags(entry.value(), this.resourceManager));
		for (Registry<?> registry : BuiltInRegistries.REGISTRY)
			loadTags(registry, this.resourceManager);
		this.recipeManager = new RecipeManager(this.registries);
		this.recipeManager.loadFromResources(this.resourceManager);
		this.advancements = new ServerAdvancementManager(this.registries);
		this.advancements.reload(this.resourceManager);
		for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END))
			this.levels.put(key, new ServerLevel(this, key));
	}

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

	public PotionBrewing potionBrewing() {
		return this.potionBrewing;
	}

	/** Stand-in: the host sets the brewing recipes built from RegisterBrewingRecipesEvent. */
	public void setPotionBrewing(PotionBrewing potionBrewing) {
		this.potionBrewing = potionBrewing;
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
		// Only the players are removed; Minecraft's stopServer also saves and closes the levels.
		new ArrayList<>(this.playerList.getPlayers()).forEach(this.playerList::remove);
	}

	/** One server tick: tick count, ServerTickEvent.Pre, every level's tick, ServerTickEvent.Post. */
	public void tickServer(BooleanSupplier hasTimeLeft) {
		this.tickCount++;
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTimeLeft, this));
		// Only the levels tick between the two events, whereas Minecraft also ticks the
		// connections and the player list here.
		for (ServerLevel level : this.levels.values())
			level.tick(hasTimeLeft);
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
	}

	// ---- data: the data-driven registries and the tags of every registry

	private static RegistryAccess.Frozen loadRegistries(ResourceManager resources) {
		MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE, Lifecycle.stable());
		DamageTypes.bootstrap(damageTypes);
		// Only message_id is required, exhaustion defaults to 0 and other fields are ignored,
		// while Minecraft also requires scaling and exhaustion.
		load(resources, damageTypes, json -> new DamageType(json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F));
		MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME, Lifecycle.stable());
		Biomes.VANILLA.forEach(key -> biomes.register(key, new Biome()));
		// The file's contents are ignored: each biome and structure is an empty placeholder.
		load(resources, biomes, json -> new Biome());
		MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.STRUCTURE, Lifecycle.stable());
		BuiltinStructures.VANILLA.forEach(key -> structures.register(key, new Structure() {
		}));
		load(resources, structures, json -> new Structure() {
		});
		MappedRegistry<MultiNoiseBiomeSourceParameterList> presets = new MappedRegistry<>(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, Lifecycle.stable());
		presets.register(ResourceKey.create(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, ResourceLocation.withDefaultNamespace("overworld")),
				new MultiNoiseBiomeSourceParameterList(MultiNoiseBiomeSourceParameterList.Preset.OVERWORLD, biomes.asLookup()));
		return new RegistryAccess.ImmutableRegistryAccess(List.of(damageTypes, biomes, structures, presets)).freeze();
	}

	/** A registry's folder under data/<ns>/ (minecraft registries by path, others by namespace/path). */
	private static String dir(ResourceKey<? extends Registry<?>> registryKey) {
		ResourceLocation id = registryKey.location();
		return id.getNamespace().equals("minecraft") ? id.getPath() : id.getNamespace() + "/" + id.getPath();
	}

	private static ResourceLocation fileToId(ResourceLocation file, String dir) {
		return ResourceLocation.fromNamespaceAndPath(file.getNamespace(), file.getPath().substring(dir.length() + 1, file.getPath().length() - 5));
	}

	private static JsonObject json(Resource resource) {
		try (Reader in = resource.openAsReader()) {
			return JsonParser.parseReader(in).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Registers each data/<ns>/<registry dir>/**.json read with the reader (ids already registered are kept). */
	private static <T> void load(ResourceManager resources, MappedRegistry<T> registry, Function<JsonObject, T> reader) {
		String dir = dir(registry.key());
		resources.listResources(dir, id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
			ResourceKey<T> key = ResourceKey.create(registry.key(), fileToId(file, dir));
			// An id that is already registered keeps its bootstrapped entry, whereas in Minecraft
			// a data pack file overrides it.
			if (!registry.containsKey(key))
				registry.register(key, reader.apply(json(resource)));
		});
	}

	/** Binds data/<ns>/tags/<registry dir>/**.json: values are ids or #tags (or {"id": ..} objects); "replace" drops what was bound before. */
	private static <T> void loadTags(Registry<T> registry, ResourceManager resources) {
		if (!(registry instanceof MappedRegistry<T> mapped))
			return;
		String dir = "tags/" + dir(registry.key());
		Map<ResourceLocation, List<String>> entries = new LinkedHashMap<>();
		Set<ResourceLocation> replaced = new HashSet<>();
		resources.listResourceStacks(dir, id -> id.getPath().endsWith(".json")).forEach((file, stack) -> {
			ResourceLocation tagId = fileToId(file, dir);
			List<String> values = entries.computeIfAbsent(tagId, id -> new ArrayList<>());
			for (Resource resource : stack) {
				JsonObject json = json(resource);
				// Only the first file that sets replace clears the list; Minecraft clears it at
				// each such file.
				if (json.has("replace") && json.get("replace").getAsBoolean() && replaced.add(tagId))
					values.clear();
				for (JsonElement value : json.getAsJsonArray("values"))
					values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
			}
		});
		Map<ResourceLocation, Set<Holder<T>>> resolved = new HashMap<>();
		for (ResourceLocation tagId : entries.keySet())
			mapped.bindTag(TagKey.create(registry.key(), tagId), new ArrayList<>(resolve(mapped, tagId, entries, replaced, resolved)));
	}

	private static <T> Set<Holder<T>> resolve(MappedRegistry<T> registry, ResourceLocation tagId, Map<ResourceLocation, List<String>> entries, Set<ResourceLocation> replaced,
			Map<ResourceLocation, Set<Holder<T>>> resolved) {
		if (resolved.containsKey(tagId))
			return resolved.get(tagId);
		Set<Holder<T>> contents = new LinkedHashSet<>();
		resolved.put(tagId, contents);
		// Contents bound earlier are kept unless the tag is replaced; Minecraft rebuilds each tag
		// from the files alone.
		if (!replaced.contains(tagId))
			registry.getTag(TagKey.create(registry.key(), tagId)).ifPresent(tag -> tag.forEach(contents::add));
		for (String value : entries.getOrDefault(tagId, List.of())) {
			if (value.startsWith("#"))
				contents.addAll(resolve(registry, ResourceLocation.parse(value.substring(1)), entries, replaced, resolved));
			else
				registry.getHolder(ResourceKey.create(registry.key(), ResourceLocation.parse(value))).ifPresent(contents::add);
		}
		return contents;
	}
}
