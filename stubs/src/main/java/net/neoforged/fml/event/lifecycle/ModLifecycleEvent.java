// Stand-in for NeoForge 21.1: base of the mod loading lifecycle events (mod bus).
package net.neoforged.fml.event.lifecycle;

import java.util.function.Predicate;
import java.util.stream.Stream;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ModLifecycleEvent extends Event implements IModBusEvent {
	private final ModContainer container;

	protected ModLifecycleEvent(ModContainer container) {
		this.container = container;
	}

	public final String description() {
		String cn = getClass().getName();
		return cn.substring(cn.lastIndexOf('.') + 1);
	}




	@Override
	public String toString() {
		return description();
	}
}
