// Stand-in for Minecraft 1.21.1: the advancements of the server, loaded from data/<ns>/advancement/*.json.
package net.minecraft.server;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

	public ServerAdvancementManager(HolderLookup.Provider registries) {
	}

	/** Reads every data/<ns>/advancement/**.json of the resource manager. */
	public void reload(ResourceManager resourceManager) {
		resourceManager.listResources("advancement", id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), file.getPath().substring(12, file.getPath().length() - 5));
			try (Reader reader = resource.openAsReader()) {
				this.advancements.put(id, new AdvancementHolder(id, Advancement.fromJson(JsonParser.parseReader(reader).getAsJsonObject())));
			} catch (Exception e) {
				// A file that fails to parse stops the whole load here, whereas Minecraft logs the
				// error and skips that advancement.
				throw new IllegalStateException("Couldn't load advancement " + id, e);
			}
		});
	}

	@Nullable
	public AdvancementHolder get(ResourceLocation id) {
		return this.advancements.get(id);
	}
}
