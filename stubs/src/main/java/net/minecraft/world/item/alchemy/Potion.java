// Stand-in for Minecraft 1.21.1: a potion kind (a named list of effects)
package net.minecraft.world.item.alchemy;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.flag.FeatureElement;

public class Potion implements FeatureElement {
	private final List<MobEffectInstance> effects;

	public Potion(MobEffectInstance... effects) {
		this(null, effects);
	}

	public Potion(@Nullable String name, MobEffectInstance... effects) {
		// The name is dropped here, while Minecraft keeps it.
		this.effects = List.of(effects);
	}

	public List<MobEffectInstance> getEffects() {
		return this.effects;
	}
}
