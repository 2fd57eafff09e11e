// Stand-in for NeoForge 21.1: inter-mod messages, queued per receiving mod until it reads them.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
	private static final Map<String, List<IMCMessage>> QUEUES = new HashMap<>();

	public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {
	}

	/** Sends a message to a loaded mod; the sender is the mod the loader is working for. */
	public static synchronized boolean sendTo(String modId, String method, Supplier<?> thing) {
		if (!ModList.get().isLoaded(modId))
			return false;
		QUEUES.computeIfAbsent(modId, k -> new ArrayList<>()).add(new IMCMessage(ModLoadingContext.get().getActiveNamespace(), modId, method, thing));
		return true;
	}

	/** Takes the messages queued for the mod whose method matches. */
	public static synchronized Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
		List<IMCMessage> queue = QUEUES.getOrDefault(modId, new ArrayList<>());
		List<IMCMessage> taken = queue.stream().filter(m -> methodMatcher.test(m.method())).toList();
		queue.removeAll(taken);
		return taken.stream();
	}
}
