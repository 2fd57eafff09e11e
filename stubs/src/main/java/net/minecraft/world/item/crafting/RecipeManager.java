// Stand-in for Minecraft 1.21.1: holds the recipes (read from data/<ns>/recipe/*.json through each serializer's codec)
package net.minecraft.world.item.crafting;

import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;

public class RecipeManager {
	private final Map<ResourceLocation, RecipeHolder<?>> byName = new LinkedHashMap<>();

	public RecipeManager(HolderLookup.Provider registries) {
	}

	/** Stand-in for the reload listener: reads every recipe JSON; one that fails to parse is logged and skipped. */
	public void loadFromResources(ResourceManager resourceManager) {
		RecipeSerializer.SHAPED_RECIPE.getClass();
		resourceManager.listResources("recipe", id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
			String path = file.getPath();
			// Recipe files whose name starts with an underscore are loaded too, while Minecraft
			// skips them.
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(7, path.length() - 5));
			try (Reader reader = resource.openAsReader()) {
				JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
				RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
				this.byName.put(id, new RecipeHolder<>(id, serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow()));
			} catch (Exception e) {
				LogManager.getLogger().error("Parsing error loading recipe {}", id, e);
			}
		});
	}

	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> recipeType, I input, Level level) {
		// An empty input is still tested against every recipe here, while Minecraft returns no
		// recipe straight away for an empty input.
		return this.getAllRecipesFor(recipeType).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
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
}
