// Stand-in for NeoForge 21.1: client-side behaviour of a mob effect (GUI/inventory visibility)
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.world.effect.MobEffectInstance;

public interface IClientMobEffectExtensions {
	default boolean isVisibleInGui(MobEffectInstance instance) {
		return true;
	}
}
