// Stand-in for Minecraft 1.21.1: an advancement as loaded from data/<ns>/advancement/*.json (parent, criteria, requirements, reward experience).
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/**
 * criteria: criterion name to its trigger id (the trigger conditions are not evaluated here; criteria are granted with
 * PlayerAdvancements.award).
 */
public record Advancement(Optional<ResourceLocation> parent, Map<String, ResourceLocation> criteria, AdvancementRequirements requirements, int rewardExperience) {
	/** Stand-in reader of the advancement JSON format. */
	public static Advancement fromJson(JsonObject json) {
		Optional<ResourceLocation> parent = json.has("parent") ? Optional.of(ResourceLocation.parse(json.get("parent").getAsString())) : Optional.empty();
		Map<String, ResourceLocation> criteria = new LinkedHashMap<>();
		if (json.has("criteria")) {
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
				JsonObject criterion = entry.getValue().getAsJsonObject();
				criteria.put(entry.getKey(), ResourceLocation.parse(criterion.has("trigger") ? criterion.get("trigger").getAsString() : "minecraft:impossible"));
			}
		}
		if (criteria.isEmpty()) {
			throw new IllegalArgumentException("Advancement criteria cannot be empty");
		}
		AdvancementRequirements requirements;
		if (json.has("requirements")) {
			List<List<String>> groups = new java.util.ArrayList<>();
			for (JsonElement group : json.getAsJsonArray("requirements")) {
				List<String> names = new java.util.ArrayList<>();
				for (JsonElement name : (JsonArray) group) {
					names.add(name.getAsString());
				}
				groups.add(names);
			}
			requirements = new AdvancementRequirements(groups);
		} else {
			requirements = AdvancementRequirements.allOf(criteria.keySet());
		}
		int experience = 0;
		if (json.has("rewards") && json.getAsJsonObject("rewards").has("experience")) {
			experience = json.getAsJsonObject("rewards").get("experience").getAsInt();
		}
		return new Advancement(parent, criteria, requirements, experience);
	}
}
