/*
 * Registers the codec for one custom biome source under the arcanum_unbound namespace, so
 * world-generation data can name it by id.
 */
package net.obmerix.init;

import com.mojang.serialization.MapCodec;

import net.obmerix.world.biome.DeepwaterAbyssBiomeSource;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.BiomeSource;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObmeRixModBiomeSources {

	public static final DeferredRegister<MapCodec<? extends BiomeSource>> REGISTRY = DeferredRegister.create(Registries.BIOME_SOURCE, "arcanum_unbound");

	/**
	 * The register stores the shared static CODEC instead of building a new one. Data refers to it
	 * as arcanum_unbound:deepwater_abyss_overworld, and it exists only after REGISTRY is attached
	 * to the mod event bus.
	 */
	public static final DeferredHolder<MapCodec<? extends BiomeSource>, MapCodec<DeepwaterAbyssBiomeSource>> DEEPWATER_ABYSS_OVERWORLD = REGISTRY.register("deepwater_abyss_overworld", () -> DeepwaterAbyssBiomeSource.CODEC);
}
