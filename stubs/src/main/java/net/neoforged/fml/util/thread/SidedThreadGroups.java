// Stand-in for NeoForge 21.1: the thread group of the server logical side (the host's server thread runs in it).
package net.neoforged.fml.util.thread;

public final class SidedThreadGroups {
	public static final ThreadGroup SERVER = new ThreadGroup("SERVER");
}
