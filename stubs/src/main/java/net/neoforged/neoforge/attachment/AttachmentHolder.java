// Stand-in for NeoForge 21.1: base class that keeps an object's data attachments and saves/loads the serializable ones.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder implements IAttachmentHolder {
	public static final String ATTACHMENTS_NBT_KEY = "neoforge:attachments";
	final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>(4);

	/** The attachment of this type; made from the type's default the first time it is read. */
	@Override
	@SuppressWarnings("unchecked")
	public final <T> T getData(AttachmentType<T> type) {
		T value = (T) attachments.get(type);
		if (value == null)
			attachments.put(type, value = type.defaultValueSupplier.apply(this));
		return value;
	}

	/** The serializable attachments by attachment type id, or null if there are none. */
	@Nullable
	public final CompoundTag serializeAttachments(HolderLookup.Provider provider) {
		CompoundTag tag = new CompoundTag();
		attachments.forEach((type, value) -> {
			Tag saved = type.write(value, provider);
			if (saved != null)
				tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), saved);
		});
		return tag.isEmpty() ? null : tag;
	}

	/** Reads the attachments written by {@link #serializeAttachments}; unknown ids are skipped. */
	protected final void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
		for (String key : tag.getAllKeys()) {
			AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
			if (type != null && type.serializer != null)
				attachments.put(type, type.read(this, tag.get(key), provider));
		}
	}
}
