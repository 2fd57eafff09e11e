// Stand-in for Minecraft 1.21.1: a registry with a default value returned for unknown ids.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
