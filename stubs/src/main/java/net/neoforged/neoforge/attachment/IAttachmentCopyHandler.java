// Stand-in for NeoForge 21.1: copies an attachment to a new holder (player clone on death/respawn).
package net.neoforged.neoforge.attachment;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;

@FunctionalInterface
public interface IAttachmentCopyHandler<T> {
	@Nullable
	T copy(T attachment, IAttachmentHolder holder, HolderLookup.Provider provider);
}
