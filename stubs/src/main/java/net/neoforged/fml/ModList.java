// Stand-in for NeoForge 21.1: the list of loaded mods.
package net.neoforged.fml;

import java.util.List;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	private volatile List<ModContainer> mods = List.of();

	public static ModList get() {
		return INSTANCE;
	}

	/** Stand-in: the loader (standin.Game) names the mods that are loaded. */
	public static void setLoadedMods(List<ModContainer> mods) {
		INSTANCE.mods = List.copyOf(mods);
	}

	public boolean isLoaded(String modId) {
		return mods.stream().anyMatch(mod -> mod.getModId().equals(modId));
	}
}
