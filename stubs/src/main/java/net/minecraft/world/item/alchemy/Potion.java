// Stand-in for Minecraft 1.21.1: a potion kind (a named list of effects)
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.flag.FeatureElement;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;

public class Potion implements FeatureElement {
	@Nullable
	private final String name;
	private final List<MobEffectInstance> effects;
	private FeatureFlagSet requiredFeatures = FeatureFlags.VANILLA_SET;

	public Potion(MobEffectInstance... effects) {
		this(null, effects);
	}

	public Potion(@Nullable String name, MobEffectInstance... effects) {
		this.name = name;
		this.effects = List.of(effects);
	}



	/** The translation key: prefix + the potion's name (or its registry path), "empty" without a potion. */
	public static String getName(Optional<Holder<Potion>> potion, String descriptionId) {
		if (potion.isPresent()) {
			String name = potion.get().value().name;
			if (name != null)
				return descriptionId + name;
			return descriptionId + potion.get().unwrapKey().map(key -> key.location().getPath()).orElse("empty");
		}
		return descriptionId + "empty";
	}

	public List<MobEffectInstance> getEffects() {
		return this.effects;
	}

}
