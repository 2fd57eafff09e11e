// Stand-in for NeoForge 21.1: reads and writes one attachment type as an NBT tag.
package net.neoforged.neoforge.attachment;

import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

public interface IAttachmentSerializer<S extends Tag, T> {
	T read(IAttachmentHolder holder, S tag, HolderLookup.Provider provider);

	/** The tag to save, or null to save nothing. */
	@Nullable
	S write(T attachment, HolderLookup.Provider provider);
}
