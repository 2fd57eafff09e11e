/*
 * Registers one world-generation feature, the deepwater abyss shaper, in a deferred register under
 * the arcanum_unbound namespace.
 */
package net.obmerix.init;

import net.obmerix.world.feature.DeepwaterAbyssShaperFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObmeRixModFeatures {
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(Registries.FEATURE, "arcanum_unbound");
	/**
	 * NoneFeatureConfiguration means the feature takes no settings, so any configured-feature data
	 * for it must use an empty config.
	 */
	public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> DEEPWATER_ABYSS_SHAPER = REGISTRY.register(
			"deepwater_abyss_shaper",
			() -> new DeepwaterAbyssShaperFeature(NoneFeatureConfiguration.CODEC)
	);
}
