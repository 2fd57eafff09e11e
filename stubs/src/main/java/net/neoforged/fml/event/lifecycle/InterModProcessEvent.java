// Stand-in for NeoForge 21.1: mod-bus lifecycle event, the point where mods read the IMC messages sent to them.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class InterModProcessEvent extends ParallelDispatchEvent {
	public InterModProcessEvent(ModContainer container) {
		super(container);
	}
}
