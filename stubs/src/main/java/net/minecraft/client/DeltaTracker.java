// Stand-in for Minecraft 1.21.1: frame/tick timing handed to GUI rendering
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ZERO = new DeltaTracker() {
	};
}
