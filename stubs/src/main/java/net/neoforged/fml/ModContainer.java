// Stand-in for NeoForge 21.1: a loaded mod, with its id and its own event bus.
package net.neoforged.fml;

import javax.annotation.Nullable;
import net.neoforged.bus.api.IEventBus;

public class ModContainer {
	private final String modId;
	@Nullable
	private final IEventBus eventBus;

	public ModContainer(String modId, @Nullable IEventBus eventBus) {
		this.modId = modId;
		this.eventBus = eventBus;
	}

	public final String getModId() {
		return modId;
	}

	public final String getNamespace() {
		return modId;
	}

	@Nullable
	public IEventBus getEventBus() {
		return eventBus;
	}
}
