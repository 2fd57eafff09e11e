// Stand-in for Minecraft 1.21.1: something that has data components (an item stack).
package net.minecraft.core.component;

import javax.annotation.Nullable;

public interface DataComponentHolder {
	DataComponentMap getComponents();

	@Nullable
	default <T> T get(DataComponentType<? extends T> type) {
		return getComponents().get(type);
	}

	default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
		return getComponents().getOrDefault(type, defaultValue);
	}

	default boolean has(DataComponentType<?> type) {
		return getComponents().has(type);
	}
}
