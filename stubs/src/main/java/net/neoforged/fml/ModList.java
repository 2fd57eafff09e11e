// Stand-in for NeoForge 21.1: the list of loaded mods.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

public class ModList {
	private static final ModList INSTANCE = new ModList();

	private final Map<String, ModContainer> containers = new LinkedHashMap<>();

	private ModList() {
	}

	public static ModList get() {
		return INSTANCE;
	}

	/** Stand-in: the loader (standin.Game) names the mods that are loaded. */
	public static void setLoadedMods(List<ModContainer> mods) {
		synchronized (INSTANCE.containers) {
			INSTANCE.containers.clear();
			for (ModContainer container : mods)
				INSTANCE.containers.put(container.getModId(), container);
		}
	}

	public boolean isLoaded(String modId) {
		synchronized (containers) {
			return containers.containsKey(modId);
		}
	}





}
