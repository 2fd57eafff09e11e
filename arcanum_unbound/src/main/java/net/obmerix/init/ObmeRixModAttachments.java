/*
 * Declares the mod's data attachment types through a deferred register, which must be registered
 * on the mod event bus before the holders resolve. One type is a boolean flag saved with a codec.
 * The other holds per-player variables saved as a CompoundTag through the variables' own NBT
 * methods, and its value is copied onto the player after death.
 */
package net.obmerix.init;

import com.mojang.serialization.Codec;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ObmeRixModAttachments {
	/**
	 * Only static members are used, so the class is never instantiated.
	 */
	private ObmeRixModAttachments() {}

	public static final DeferredRegister<AttachmentType<?>> REGISTRY = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "arcanum_unbound");

	/**
	 * Holders that never set the flag read the default of false, and Codec.BOOL lets the value
	 * persist in saved data.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> ABYSS_GENERATED = REGISTRY.register("abyss_generated",
			() -> AttachmentType.builder(() -> false).serialize(Codec.BOOL).build());

	/**
	 * copyOnDeath carries the variables over to the new player entity on respawn instead of
	 * resetting them to a fresh instance.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<ObmeRixModVariables.PlayerVariables>> PLAYER_VARIABLES = REGISTRY.register("player_variables",
			() -> AttachmentType.builder(ObmeRixModVariables.PlayerVariables::new).serialize(new IAttachmentSerializer<CompoundTag, ObmeRixModVariables.PlayerVariables>() {
				@Override
				public ObmeRixModVariables.PlayerVariables read(IAttachmentHolder holder, CompoundTag tag, HolderLookup.Provider provider) {
					// Loading starts from a freshly constructed instance, which deserializeNBT
					// then fills from the saved tag and provider.
					ObmeRixModVariables.PlayerVariables variables = new ObmeRixModVariables.PlayerVariables();
					variables.deserializeNBT(provider, tag);
					return variables;
				}

				@Override
				public CompoundTag write(ObmeRixModVariables.PlayerVariables variables, HolderLookup.Provider provider) {
					// Saving delegates entirely to serializeNBT, and the tag it returns is what
					// read receives on the next load.
					return variables.serializeNBT(provider);
				}
			}).copyOnDeath().build());
}
