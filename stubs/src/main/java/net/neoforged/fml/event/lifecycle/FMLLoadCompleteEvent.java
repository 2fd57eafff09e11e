// Stand-in for NeoForge 21.1: mod-bus lifecycle event, loading is complete.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
	public FMLLoadCompleteEvent(ModContainer container) {
		super(container);
	}
}
