// Stand-in for Minecraft 1.21.1: an advancement as loaded from data/<ns>/advancement/*.json (only what completes it; triggers are not evaluated).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public record Advancement(AdvancementRequirements requirements) {
	/** Stand-in reader: "requirements" if given, else every criterion required. */
	public static Advancement fromJson(JsonObject json) {
		List<List<String>> groups = new ArrayList<>();
		if (json.has("requirements")) {
			for (JsonElement group : json.getAsJsonArray("requirements"))
				groups.add(group.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList());
		} else {
			json.getAsJsonObject("criteria").keySet().forEach(name -> groups.add(List.of(name)));
		}
		return new Advancement(new AdvancementRequirements(groups));
	}
}
