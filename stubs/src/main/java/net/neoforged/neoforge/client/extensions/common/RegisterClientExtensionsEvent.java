// Stand-in for NeoForge 21.1: mod-bus event registering client extensions (kept per mob effect; nothing draws them)
package net.neoforged.neoforge.client.extensions.common;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
	static final Map<MobEffect, IClientMobEffectExtensions> MOB_EFFECTS = new IdentityHashMap<>();

	public void registerMobEffect(IClientMobEffectExtensions extensions, MobEffect... mobEffects) {
		for (MobEffect mobEffect : mobEffects)
			MOB_EFFECTS.put(mobEffect, extensions);
	}
}
