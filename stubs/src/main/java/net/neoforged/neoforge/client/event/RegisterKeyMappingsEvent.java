// Stand-in for NeoForge 21.1: mod-bus event adding key bindings to the options' key list
package net.neoforged.neoforge.client.event;

import java.util.Arrays;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
	private final Options options;

	public RegisterKeyMappingsEvent(Options options) {
		this.options = options;
	}

	/** Stand-in convenience: registers into the client's options. */
	public RegisterKeyMappingsEvent() {
		this(Minecraft.getInstance().options);
	}

	public void register(KeyMapping key) {
		for (KeyMapping existing : this.options.keyMappings) {
			if (existing == key)
				return;
		}
		KeyMapping[] mappings = Arrays.copyOf(this.options.keyMappings, this.options.keyMappings.length + 1);
		mappings[mappings.length - 1] = key;
		this.options.keyMappings = mappings;
	}
}
