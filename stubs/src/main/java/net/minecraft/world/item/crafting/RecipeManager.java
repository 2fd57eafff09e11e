// Stand-in for Minecraft 1.21.1: holds the recipes (read from data/<ns>/recipe/*.json through each serializer's codec)
package net.minecraft.world.item.crafting;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
	private static final Logger LOGGER = LogManager.getLogger();
	private static final String DIRECTORY = "recipe";
	private final HolderLookup.Provider registries;
	private Map<ResourceLocation, RecipeHolder<?>> byName = new LinkedHashMap<>();
	private boolean hasErrors;

	public RecipeManager(HolderLookup.Provider registries) {
		this.registries = registries;
	}

	/** Makes sure the vanilla recipe types and serializers are registered before recipes are read. */
	private static void bootstrap() {
		Items.AIR.getClass();
		RecipeType.CRAFTING.getClass();
		RecipeSerializer.SHAPED_RECIPE.getClass();
	}

	/**
	 * Stand-in for the reload listener: reads every {@code data/<ns>/recipe/**.json} the resource manager lists
	 * and replaces the recipes with them (a recipe that fails to parse is logged and skipped).
	 */
	public void loadFromResources(ResourceManager resourceManager) {
		Map<ResourceLocation, JsonElement> jsons = new LinkedHashMap<>();
		Map<ResourceLocation, Resource> resources = resourceManager.listResources(DIRECTORY, id -> id.getPath().endsWith(".json"));
		for (Map.Entry<ResourceLocation, Resource> entry : resources.entrySet()) {
			ResourceLocation file = entry.getKey();
			String path = file.getPath();
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(DIRECTORY.length() + 1, path.length() - ".json".length()));
			try (Reader reader = entry.getValue().openAsReader()) {
				jsons.put(id, JsonParser.parseReader(reader));
			} catch (Exception e) {
				LOGGER.error("Couldn't parse data file {} from {}", id, file, e);
				this.hasErrors = true;
			}
		}
		this.apply(jsons);
	}

	/** Replaces the recipes with the ones parsed from these JSON objects (id -> recipe JSON). */
	public void apply(Map<ResourceLocation, JsonElement> recipes) {
		bootstrap();
		this.hasErrors = false;
		Map<ResourceLocation, RecipeHolder<?>> parsed = new LinkedHashMap<>();
		for (Map.Entry<ResourceLocation, JsonElement> entry : recipes.entrySet()) {
			ResourceLocation id = entry.getKey();
			try {
				parsed.put(id, fromJson(id, entry.getValue().getAsJsonObject(), this.registries));
			} catch (IllegalArgumentException | JsonParseException | IllegalStateException e) {
				LOGGER.error("Parsing error loading recipe {}", id, e);
				this.hasErrors = true;
			}
		}
		this.byName = parsed;
		LOGGER.info("Loaded {} recipes", parsed.size());
	}


	/** Reads one recipe: the {@code type} names the serializer whose codec reads the rest. */
	public static RecipeHolder<?> fromJson(ResourceLocation recipeId, JsonObject json, @Nullable HolderLookup.Provider registries) {
		bootstrap();
		if (!json.has("type"))
			throw new JsonParseException("Recipe " + recipeId + " has no type");
		ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
		RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
		if (serializer == null)
			throw new JsonParseException("Unknown recipe serializer " + type + " in " + recipeId);
		Recipe<?> recipe = serializer.codec().codec().parse(JsonOps.INSTANCE, json).result()
				.orElseThrow(() -> new JsonParseException("Could not read recipe " + recipeId + ": "
						+ serializer.codec().codec().parse(JsonOps.INSTANCE, json).error().map(error -> error.message()).orElse("?")));
		return new RecipeHolder<>(recipeId, recipe);
	}



	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> recipeType, I input, Level level) {
		return this.getRecipeFor(recipeType, input, level, (RecipeHolder<T>) null);
	}

	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> recipeType, I input, Level level,
			@Nullable ResourceLocation lastRecipe) {
		RecipeHolder<T> last = null;
		if (lastRecipe != null) {
			RecipeHolder<T> holder = this.byKeyTyped(recipeType, lastRecipe);
			last = holder;
		}
		return this.getRecipeFor(recipeType, input, level, last);
	}

	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> recipeType, I input, Level level,
			@Nullable RecipeHolder<T> lastRecipe) {
		if (input.isEmpty())
			return Optional.empty();
		if (lastRecipe != null && lastRecipe.value().matches(input, level))
			return Optional.of(lastRecipe);
		for (RecipeHolder<T> holder : this.getAllRecipesFor(recipeType)) {
			if (holder.value().matches(input, level))
				return Optional.of(holder);
		}
		return Optional.empty();
	}

	@SuppressWarnings("unchecked")
	public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> recipeType) {
		List<RecipeHolder<T>> list = new ArrayList<>();
		for (RecipeHolder<?> holder : this.byName.values()) {
			if (holder.value().getType() == recipeType)
				list.add((RecipeHolder<T>) holder);
		}
		return list;
	}


	public <I extends RecipeInput, T extends Recipe<I>> NonNullList<ItemStack> getRemainingItemsFor(RecipeType<T> recipeType, I input, Level level) {
		Optional<RecipeHolder<T>> recipe = this.getRecipeFor(recipeType, input, level);
		if (recipe.isPresent())
			return recipe.get().value().getRemainingItems(input);
		NonNullList<ItemStack> items = NonNullList.withSize(input.size(), ItemStack.EMPTY);
		for (int i = 0; i < items.size(); i++)
			items.set(i, input.getItem(i));
		return items;
	}


	@SuppressWarnings("unchecked")
	@Nullable
	private <T extends Recipe<?>> RecipeHolder<T> byKeyTyped(RecipeType<T> type, ResourceLocation id) {
		RecipeHolder<?> holder = this.byName.get(id);
		return holder != null && holder.value().getType().equals(type) ? (RecipeHolder<T>) holder : null;
	}



}
