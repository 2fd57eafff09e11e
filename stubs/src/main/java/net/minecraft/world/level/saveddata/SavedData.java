// Stand-in for Minecraft 1.21.1 / NeoForge 21.1: data saved with a level (kept by its DimensionDataStorage).
package net.minecraft.world.level.saveddata;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {





}
