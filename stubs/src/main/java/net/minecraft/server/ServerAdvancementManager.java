// Stand-in for Minecraft 1.21.1: the advancements of the server, loaded from data/<ns>/advancement/*.json.
package net.minecraft.server;

import java.io.Reader;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
	private final HolderLookup.Provider registries;
	private Map<ResourceLocation, AdvancementHolder> advancements = Map.of();

	public ServerAdvancementManager(HolderLookup.Provider registries) {
		this.registries = registries;
	}

	/** Reads every data/<ns>/advancement/**.json of the resource manager (broken files are skipped). */
	public void reload(ResourceManager resourceManager) {
		Map<ResourceLocation, AdvancementHolder> loaded = new LinkedHashMap<>();
		String dir = "advancement";
		for (Map.Entry<ResourceLocation, Resource> entry : resourceManager.listResources(dir, id -> id.getPath().endsWith(".json")).entrySet()) {
			String path = entry.getKey().getPath();
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(entry.getKey().getNamespace(), path.substring(dir.length() + 1, path.length() - ".json".length()));
			try (Reader reader = entry.getValue().openAsReader()) {
				Advancement advancement = Advancement.fromJson(JsonParser.parseReader(reader).getAsJsonObject());
				loaded.put(id, new AdvancementHolder(id, advancement));
			} catch (Exception e) {
				MinecraftServer.LOGGER.error("Parsing error loading custom advancement {}: {}", id, e.getMessage());
			}
		}
		this.advancements = Collections.unmodifiableMap(loaded);
	}

	@Nullable
	public AdvancementHolder get(ResourceLocation id) {
		return this.advancements.get(id);
	}

}
