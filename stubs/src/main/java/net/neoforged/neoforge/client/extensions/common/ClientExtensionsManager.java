// Stand-in for NeoForge 21.1: the tables of registered client extensions
package net.neoforged.neoforge.client.extensions.common;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.world.effect.MobEffect;

public final class ClientExtensionsManager {
	static final Map<MobEffect, IClientMobEffectExtensions> MOB_EFFECTS = Collections.synchronizedMap(new IdentityHashMap<>());

	private ClientExtensionsManager() {
	}

	static <T, E> void register(T target, Map<T, E> map, E extensions) {
		if (target == null)
			throw new IllegalArgumentException("Target must not be null");
		E oldExtensions = map.put(target, extensions);
		if (oldExtensions != null && oldExtensions != extensions)
			throw new IllegalStateException(String.format("Duplicate client extensions registration for %s (old: %s, new: %s)", target, oldExtensions, extensions));
	}

}
