// Stand-in for NeoForge 21.1: copies attachments between holders (player clone on respawn).
package net.neoforged.neoforge.attachment;

import java.util.Map;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;

public final class AttachmentInternals {
	/** After a death only the copyOnDeath types are copied, otherwise all serializable ones (through their serializer). */
	public static void copyEntityAttachments(Entity from, Entity to, boolean isDeath) {
		for (Map.Entry<AttachmentType<?>, Object> entry : ((AttachmentHolder) from).attachments.entrySet()) {
			AttachmentType<?> type = entry.getKey();
			Tag saved = type.copyOnDeath || !isDeath ? type.write(entry.getValue(), from.registryAccess()) : null;
			if (saved != null)
				((AttachmentHolder) to).attachments.put(type, type.read(to, saved, from.registryAccess()));
		}
	}
}
