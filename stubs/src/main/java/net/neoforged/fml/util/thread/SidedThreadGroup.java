// Stand-in for NeoForge 21.1: a thread group tied to a logical side; it also makes the threads of that side.
package net.neoforged.fml.util.thread;

import java.util.concurrent.ThreadFactory;

import net.neoforged.fml.LogicalSide;

public final class SidedThreadGroup extends ThreadGroup implements ThreadFactory {
	private final LogicalSide side;

	SidedThreadGroup(LogicalSide side) {
		super(side.name());
		this.side = side;
	}


	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(this, runnable, side == LogicalSide.SERVER ? "Server thread" : "Render thread");
		thread.setDaemon(true);
		return thread;
	}
}
