// Stand-in for NeoForge 21.1: inter-mod messages, queued per receiving mod until it reads them.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
	public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {
		@SuppressWarnings("unchecked")
		public <T> Supplier<T> getMessageSupplier() {
			return (Supplier<T>) messageSupplier;
		}
	}

	private static final Map<String, List<IMCMessage>> QUEUES = new LinkedHashMap<>();

	/** Sends a message to another mod; the sender is the mod the loader is working for. */
	public static boolean sendTo(String modId, String method, Supplier<?> thing) {
		return sendTo(ModLoadingContext.get().getActiveNamespace(), modId, method, thing);
	}

	public static boolean sendTo(String senderModId, String modId, String method, Supplier<?> thing) {
		if (!ModList.get().isLoaded(modId))
			return false;
		synchronized (QUEUES) {
			QUEUES.computeIfAbsent(modId, k -> new ArrayList<>()).add(new IMCMessage(senderModId, modId, method, thing));
		}
		return true;
	}


	/** Takes (and removes) the messages queued for the mod whose method matches. */
	public static Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
		List<IMCMessage> taken = new ArrayList<>();
		synchronized (QUEUES) {
			List<IMCMessage> queue = QUEUES.get(modId);
			if (queue != null) {
				for (Iterator<IMCMessage> it = queue.iterator(); it.hasNext();) {
					IMCMessage message = it.next();
					if (methodMatcher.test(message.method())) {
						taken.add(message);
						it.remove();
					}
				}
			}
		}
		return taken.stream();
	}
}
