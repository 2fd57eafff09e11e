package net.obmerix.init;

import com.mojang.serialization.Codec;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ObmeRixModAttachments {
	private ObmeRixModAttachments() {}

	public static final DeferredRegister<AttachmentType<?>> REGISTRY = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "arcanum_unbound");

	public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> ABYSS_GENERATED = REGISTRY.register("abyss_generated",
			() -> AttachmentType.builder(() -> false).serialize(Codec.BOOL).build());
}
