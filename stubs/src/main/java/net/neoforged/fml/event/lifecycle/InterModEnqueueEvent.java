// Stand-in for NeoForge 21.1: mod-bus lifecycle event, the point where mods send IMC messages.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class InterModEnqueueEvent extends ParallelDispatchEvent {
	public InterModEnqueueEvent(ModContainer container) {
		super(container);
	}
}
