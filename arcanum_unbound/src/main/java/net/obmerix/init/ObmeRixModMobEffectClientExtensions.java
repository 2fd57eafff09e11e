/*
 * Client-side hook that hides the magi cancer effect from the inventory effect list. It registers
 * a shared extension object whose isVisibleInGui returns false for every effect instance.
 */
package net.obmerix.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.extensions.common.IClientMobEffectExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

public final class ObmeRixModMobEffectClientExtensions {
	/**
	 * The instance is stateless, so one object can serve several effects. Passing more effects to
	 * registerMobEffect's varargs would hide them the same way.
	 */
	private static final IClientMobEffectExtensions HIDDEN_IN_GUI = new IClientMobEffectExtensions() {
		@Override
		public boolean isVisibleInGui(MobEffectInstance effect) {
			return false;
		}
	};

	private ObmeRixModMobEffectClientExtensions() {
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(ObmeRixModMobEffectClientExtensions::registerMobEffectExtensions);
	}

	public static void registerMobEffectExtensions(RegisterClientExtensionsEvent event) {
		event.registerMobEffect(HIDDEN_IN_GUI, ObmeRixModMobEffects.MAGI_CANCER.get());
	}
}
