// Stand-in for NeoForge 21.1: the logical side (client or server) a piece of work runs on.
package net.neoforged.fml;

public enum LogicalSide {
	CLIENT,
	SERVER;

	public boolean isServer() {
		return !isClient();
	}

	public boolean isClient() {
		return this == CLIENT;
	}
}
