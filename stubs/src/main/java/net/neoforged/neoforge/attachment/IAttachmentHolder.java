// Stand-in for NeoForge 21.1: an object that carries data attachments (entities, block entities, levels...).
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public interface IAttachmentHolder {
	/** The attachment of this type; made from the type's default the first time it is read. */
	<T> T getData(AttachmentType<T> type);

	default <T> T getData(Supplier<AttachmentType<T>> type) {
		return getData(type.get());
	}
}
