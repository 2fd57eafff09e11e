/*
 * Holds the mod's per-player and per-world state and keeps each player's client copy in step with
 * the server. Player state is a PlayerVariables object reached through a player data attachment
 * and exposed as a capability. It serialises to a CompoundTag, which PlayerVariablesSyncMessage
 * carries to the owning client, where ClientSync reads it into the local player's copy. The server
 * sends a full snapshot on login, respawn and dimension change; any other change reaches the
 * client only when syncPlayerVariables is called. World state is a per-level object held in
 * memory.
 */
package net.obmerix.network;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.obmerix.ObmeRixMod;
import net.obmerix.compat.neoforge.capabilities.Capability;
import net.obmerix.compat.neoforge.capabilities.CapabilityManager;
import net.obmerix.compat.neoforge.capabilities.CapabilityToken;
import net.obmerix.compat.neoforge.capabilities.ICapabilitySerializable;
import net.obmerix.compat.neoforge.common.util.LazyOptional;
import net.obmerix.compat.neoforge.event.network.CustomPayloadEvent;
import net.obmerix.init.ObmeRixModAttachments;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ObmeRixModVariables {
	/**
	 * Capability key created from a type token; PlayerVariables.getCapability compares against it
	 * by identity.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	/**
	 * Must be called at startup so that init runs during common setup.
	 */
	public static void register(IEventBus modBus) {
		modBus.addListener(ObmeRixModVariables::init);
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		ObmeRixMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	// Players keep their variables in a data attachment on both sides; other entities have none
	public static LazyOptional<PlayerVariables> getCapability(Entity entity) {
		// Non-players get an empty optional, so ifPresent callbacks simply do nothing for them.
		if (entity instanceof Player player)
			return player.getData(ObmeRixModAttachments.PLAYER_VARIABLES).getCapability(PLAYER_VARIABLES_CAPABILITY, null);
		return LazyOptional.empty();
	}

	@EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			if (!event.getEntity().level().isClientSide())
				getCapability(event.getEntity()).ifPresent(capability -> capability.syncPlayerVariables(event.getEntity()));
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().level().isClientSide())
				getCapability(event.getEntity()).ifPresent(capability -> capability.syncPlayerVariables(event.getEntity()));
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().level().isClientSide())
				getCapability(event.getEntity()).ifPresent(capability -> capability.syncPlayerVariables(event.getEntity()));
		}
	}

	public static class WorldVariables {
		/**
		 * Weak keys let a level's entry go once the level is no longer referenced elsewhere. The
		 * synchronized wrapper serialises access from different threads.
		 */
		private static final Map<LevelAccessor, WorldVariables> LEVELS = Collections.synchronizedMap(new WeakHashMap<>());
		/**
		 * Public fields that callers read and set directly. Nothing in this class saves them, so a
		 * new level object starts again from these defaults.
		 */
		public double SlinkType = 0;
		public double HostPlayerMana = 0;
		public String HostPlayerName = "";
		public String InfestedPlayerName = "";

		public static WorldVariables get(LevelAccessor world) {
			// The first lookup for a level creates an object with default values; later lookups
			// return that same object.
			return LEVELS.computeIfAbsent(world, level -> new WorldVariables());
		}

		/**
		 * Called for symmetry with the player variables, but a no-op.
		 */
		public void syncData(LevelAccessor world) {
			// Nothing reads the world variables on the client, so there is nothing to send
		}
	}

	/**
	 * Every field is public and changed directly by callers. serializeNBT and deserializeNBT must
	 * list the same keys, since a field left out of either is lost across save and sync.
	 */
	public static class PlayerVariables implements ICapabilitySerializable<CompoundTag> {
		public double player_mana = 0;
		public double player_maxmana = 100;
		public double mana_regen = 0;
		public double mana_maxregen = 0;
		public double sigil_instability = 0;
		public double AbyssalCorruption = 0;
		public boolean SigilGUIBool = false;
		public String sigil_core = "";
		public String sigil_form = "";
		public String sigil_mod1 = "";
		public String sigil_mod2 = "";
		public String sigil_mod3 = "";
		public double manacost = 0;
		public double MC = 0;
		public double SI = 0;
		/**
		 * Stack fields default to EMPTY, never null, which putStack relies on when it calls
		 * isEmpty.
		 */
		public ItemStack SC = ItemStack.EMPTY;
		public ItemStack SF = ItemStack.EMPTY;
		public ItemStack SM1 = ItemStack.EMPTY;
		public ItemStack SM2 = ItemStack.EMPTY;
		public ItemStack SM3 = ItemStack.EMPTY;
		public ItemStack SS1 = ItemStack.EMPTY;
		public ItemStack SS2 = ItemStack.EMPTY;
		public ItemStack SS3 = ItemStack.EMPTY;
		public ItemStack SS4 = ItemStack.EMPTY;
		public ItemStack SS5 = ItemStack.EMPTY;
		public ItemStack SS6 = ItemStack.EMPTY;
		public double sigilPresetIndex = 0;
		public String soul_link_p1 = "";
		public String soul_link_p2 = "";
		public double soul_slice_stored_power = 0;
		public boolean soul_slice_cheat_death_ready = false;
		public String soul_slice_source_uuid = "";

		/**
		 * Sends the whole serialised state rather than just the changed fields. For any entity
		 * that is not a server player it does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				ObmeRixMod.PACKET_HANDLER.sendToPlayer(new PlayerVariablesSyncMessage(serializeNBT(serverPlayer.level().registryAccess())), serverPlayer);
		}

		@Override
		public <C> LazyOptional<C> getCapability(Capability<C> capability, @Nullable Direction side) {
			// Returns itself only for the player variables capability and an empty optional for
			// any other; side is ignored.
			return capability == PLAYER_VARIABLES_CAPABILITY ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider provider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putDouble("player_mana", player_mana);
			nbt.putDouble("player_maxmana", player_maxmana);
			nbt.putDouble("mana_regen", mana_regen);
			nbt.putDouble("mana_maxregen", mana_maxregen);
			nbt.putDouble("sigil_instability", sigil_instability);
			nbt.putDouble("AbyssalCorruption", AbyssalCorruption);
			nbt.putBoolean("SigilGUIBool", SigilGUIBool);
			nbt.putString("sigil_core", sigil_core);
			nbt.putString("sigil_form", sigil_form);
			nbt.putString("sigil_mod1", sigil_mod1);
			nbt.putString("sigil_mod2", sigil_mod2);
			nbt.putString("sigil_mod3", sigil_mod3);
			nbt.putDouble("manacost", manacost);
			nbt.putDouble("MC", MC);
			nbt.putDouble("SI", SI);
			// Stacks need the registry provider because item data is encoded through the
			// registries.
			putStack(nbt, "SC", SC, provider);
			putStack(nbt, "SF", SF, provider);
			putStack(nbt, "SM1", SM1, provider);
			putStack(nbt, "SM2", SM2, provider);
			putStack(nbt, "SM3", SM3, provider);
			putStack(nbt, "SS1", SS1, provider);
			putStack(nbt, "SS2", SS2, provider);
			putStack(nbt, "SS3", SS3, provider);
			putStack(nbt, "SS4", SS4, provider);
			putStack(nbt, "SS5", SS5, provider);
			putStack(nbt, "SS6", SS6, provider);
			nbt.putDouble("sigilPresetIndex", sigilPresetIndex);
			nbt.putString("soul_link_p1", soul_link_p1);
			nbt.putString("soul_link_p2", soul_link_p2);
			nbt.putDouble("soul_slice_stored_power", soul_slice_stored_power);
			nbt.putBoolean("soul_slice_cheat_death_ready", soul_slice_cheat_death_ready);
			nbt.putString("soul_slice_source_uuid", soul_slice_source_uuid);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
			// Missing keys read as 0, false or an empty string, so data saved before a field
			// existed loads with those defaults.
			player_mana = nbt.getDouble("player_mana");
			// player_maxmana falls back to 100 instead, matching its field default, so a missing
			// key does not leave a maximum of 0.
			player_maxmana = nbt.contains("player_maxmana") ? nbt.getDouble("player_maxmana") : 100;
			mana_regen = nbt.getDouble("mana_regen");
			mana_maxregen = nbt.getDouble("mana_maxregen");
			sigil_instability = nbt.getDouble("sigil_instability");
			AbyssalCorruption = nbt.getDouble("AbyssalCorruption");
			SigilGUIBool = nbt.getBoolean("SigilGUIBool");
			sigil_core = nbt.getString("sigil_core");
			sigil_form = nbt.getString("sigil_form");
			sigil_mod1 = nbt.getString("sigil_mod1");
			sigil_mod2 = nbt.getString("sigil_mod2");
			sigil_mod3 = nbt.getString("sigil_mod3");
			manacost = nbt.getDouble("manacost");
			MC = nbt.getDouble("MC");
			SI = nbt.getDouble("SI");
			// Each stack is replaced outright, so a slot with no key in the tag becomes empty
			// rather than keeping its old item.
			SC = getStack(nbt, "SC", provider);
			SF = getStack(nbt, "SF", provider);
			SM1 = getStack(nbt, "SM1", provider);
			SM2 = getStack(nbt, "SM2", provider);
			SM3 = getStack(nbt, "SM3", provider);
			SS1 = getStack(nbt, "SS1", provider);
			SS2 = getStack(nbt, "SS2", provider);
			SS3 = getStack(nbt, "SS3", provider);
			SS4 = getStack(nbt, "SS4", provider);
			SS5 = getStack(nbt, "SS5", provider);
			SS6 = getStack(nbt, "SS6", provider);
			sigilPresetIndex = nbt.getDouble("sigilPresetIndex");
			soul_link_p1 = nbt.getString("soul_link_p1");
			soul_link_p2 = nbt.getString("soul_link_p2");
			soul_slice_stored_power = nbt.getDouble("soul_slice_stored_power");
			soul_slice_cheat_death_ready = nbt.getBoolean("soul_slice_cheat_death_ready");
			soul_slice_source_uuid = nbt.getString("soul_slice_source_uuid");
		}

		/**
		 * An empty stack writes no key at all, which keeps the tag small and reads back as EMPTY.
		 */
		private static void putStack(CompoundTag nbt, String key, ItemStack stack, HolderLookup.Provider provider) {
			if (!stack.isEmpty())
				nbt.put(key, stack.save(provider));
		}

		private static ItemStack getStack(CompoundTag nbt, String key, HolderLookup.Provider provider) {
			// getCompound yields an empty tag for a missing key, and parseOptional turns an empty
			// or unparsable tag into ItemStack.EMPTY.
			return ItemStack.parseOptional(provider, nbt.getCompound(key));
		}
	}

	public static class PlayerVariablesSyncMessage {
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// readNbt can return null, which the handler checks before applying.
			this.data = buffer.readNbt();
		}

		public PlayerVariablesSyncMessage(CompoundTag data) {
			this.data = data;
		}

		private final CompoundTag data;

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// Sends the whole compound as written by serializeNBT.
			buffer.writeNbt(message.data);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<CustomPayloadEvent.Context> contextSupplier) {
			CustomPayloadEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Applies only when handled on the client, and only with a tag present.
				if (context.isClientSide() && message.data != null)
					ClientSync.apply(message.data);
			});
			context.setPacketHandled(true);
		}
	}

	// Kept apart so that only the client loads Minecraft
	private static class ClientSync {
		private static void apply(CompoundTag data) {
			// player is null before the client has joined a world, and then the snapshot is
			// dropped.
			Player player = Minecraft.getInstance().player;
			// Overwrites every field of the local copy with the server's values, using the client
			// level's registries to decode the stacks.
			if (player != null)
				getCapability(player).ifPresent(capability -> capability.deserializeNBT(player.level().registryAccess(), data));
		}
	}
}
