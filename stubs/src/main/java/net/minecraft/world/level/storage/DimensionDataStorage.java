// Stand-in for Minecraft 1.21.1: the saved data of a level by name (kept in memory; save() keeps their tags).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> saved = new HashMap<>();
	private final HolderLookup.Provider registries;

	/** Stand-in constructor (the game's also takes the save folder and the data fixer). */
	public DimensionDataStorage(HolderLookup.Provider registries) {
		this.registries = registries;
	}





}
