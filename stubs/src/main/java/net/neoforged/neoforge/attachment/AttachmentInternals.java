// Stand-in for NeoForge 21.1: copies attachments between holders (player clone on respawn).
package net.neoforged.neoforge.attachment;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.Entity;

public final class AttachmentInternals {
	private AttachmentInternals() {
	}

	/** Copies the attachments the filter accepts from one holder to another through their copy handlers. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <H extends AttachmentHolder> void copyAttachments(HolderLookup.Provider provider, H from, H to, Predicate<AttachmentType<?>> filter) {
		if (from.attachments == null)
			return;
		for (Map.Entry<AttachmentType<?>, Object> entry : from.attachments.entrySet()) {
			AttachmentType type = entry.getKey();
			if (type.copyHandler == null || !filter.test(type))
				continue;
			Object copy = type.copyHandler.copy(entry.getValue(), to.getExposedHolder(), provider);
			if (copy != null)
				to.getAttachmentMap().put(type, copy);
		}
	}

	/** On a player clone: after a death only the copyOnDeath types are copied, otherwise all serializable ones. */
	public static void copyEntityAttachments(Entity from, Entity to, boolean isDeath) {
		copyAttachments(from.registryAccess(), from, to, isDeath ? AttachmentType::copyOnDeath : type -> true);
	}
}
