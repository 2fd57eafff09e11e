/*
 * Hands out one shared Capability per token class, cached in a concurrent map, so repeated lookups
 * from the same token declaration return the same instance.
 */
package net.obmerix.compat.neoforge.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CapabilityManager {
    private static final Map<Class<?>, Capability<?>> CACHE = new ConcurrentHashMap<>();

    private CapabilityManager() {}

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) CACHE.computeIfAbsent(token.getClass(), ignored -> new Capability<>());
    }
}
