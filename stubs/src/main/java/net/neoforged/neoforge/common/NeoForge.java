// Stand-in for NeoForge 21.1: holds the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
	/** The game bus: everything that happens in the running game is posted here. */
	public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
