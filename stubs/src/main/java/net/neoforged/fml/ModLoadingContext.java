// Stand-in for NeoForge 21.1: which mod the loader is currently working for (used as the sender of IMC messages).
package net.neoforged.fml;

import javax.annotation.Nullable;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	@Nullable
	private volatile ModContainer activeContainer;

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public void setActiveContainer(@Nullable ModContainer container) {
		this.activeContainer = container;
	}

	public String getActiveNamespace() {
		ModContainer container = activeContainer;
		return container == null ? "minecraft" : container.getNamespace();
	}
}
