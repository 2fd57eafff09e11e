// Stand-in for NeoForge 21.1: marker for events that are posted on a mod's own bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
