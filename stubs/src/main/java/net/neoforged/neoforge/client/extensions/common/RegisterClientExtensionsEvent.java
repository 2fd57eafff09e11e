// Stand-in for NeoForge 21.1: mod-bus event registering client extensions (mob effects here)
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
	public RegisterClientExtensionsEvent() {
	}

	public void registerMobEffect(IClientMobEffectExtensions extensions, MobEffect... mobEffects) {
		if (mobEffects.length == 0)
			throw new IllegalArgumentException("At least one mob effect must be provided");
		for (MobEffect mobEffect : mobEffects)
			ClientExtensionsManager.register(mobEffect, ClientExtensionsManager.MOB_EFFECTS, extensions);
	}

}
