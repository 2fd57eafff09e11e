// Stand-in for NeoForge 21.1: lifecycle events whose listeners may queue work for the main thread (run at once here).
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.neoforged.fml.ModContainer;

public abstract class ParallelDispatchEvent extends ModLifecycleEvent {
	protected ParallelDispatchEvent(ModContainer container) {
		super(container);
	}

	public CompletableFuture<Void> enqueueWork(Runnable work) {
		try {
			work.run();
			return CompletableFuture.completedFuture(null);
		} catch (Throwable t) {
			return CompletableFuture.failedFuture(t);
		}
	}

	public <T> CompletableFuture<T> enqueueWork(Supplier<T> work) {
		try {
			return CompletableFuture.completedFuture(work.get());
		} catch (Throwable t) {
			return CompletableFuture.failedFuture(t);
		}
	}
}
