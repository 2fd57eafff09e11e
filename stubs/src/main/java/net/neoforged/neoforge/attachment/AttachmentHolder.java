// Stand-in for NeoForge 21.1: base class that keeps an object's data attachments and saves/loads the serializable ones.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder implements IAttachmentHolder {
	public static final String ATTACHMENTS_NBT_KEY = "neoforge:attachments";

	@Nullable
	Map<AttachmentType<?>, Object> attachments = null;

	protected AttachmentHolder() {
	}

	/** Whether this holder accepts the type (override to restrict). */
	protected boolean isValidAttachmentType(AttachmentType<?> type) {
		return true;
	}

	private void validateAttachmentType(AttachmentType<?> type) {
		Objects.requireNonNull(type);
		if (!isValidAttachmentType(type))
			throw new IllegalArgumentException("Data attachment " + type + " is not valid for " + getClass().getSimpleName());
	}

	final Map<AttachmentType<?>, Object> getAttachmentMap() {
		if (attachments == null)
			attachments = new IdentityHashMap<>(4);
		return attachments;
	}



	@Override
	@SuppressWarnings("unchecked")
	public final <T> T getData(AttachmentType<T> type) {
		validateAttachmentType(type);
		T ret = (T) getAttachmentMap().get(type);
		if (ret == null) {
			ret = type.defaultValueSupplier.apply(getExposedHolder());
			attachments.put(type, ret);
		}
		return ret;
	}






	/** The holder handed to default value factories and serializers. */
	public IAttachmentHolder getExposedHolder() {
		return this;
	}
}
