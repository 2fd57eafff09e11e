/*
 * Carves part of a player's maximum mana into a soul slice item. canCreateSoulSlice checks the
 * entry conditions, and showSoulSliceRequirements tells the player which one is missing.
 * createSoulSlice then consumes the slot item, hands out the slice, resets soul-link state,
 * shrinks the mana pool, applies backlash, takes one soul slicer and shows feedback. Slots are
 * read through the open menu, which must be a Supplier of a Map of Slot objects; in any other case
 * the slot reads as empty and nothing is removed.
 */
package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public final class SoulSliceProcedureUtil {
	private static final String TAG_SOUL_POWER = "SoulPower";
	private static final String TAG_SOUL_FRACTION = "SoulFraction";
	private static final String TAG_SOUL_OWNER_UUID = "SoulOwnerUuid";
	private static final String TAG_SOUL_OWNER_NAME = "SoulOwnerName";

	private SoulSliceProcedureUtil() {
	}

	/**
	 * Needs a maximum mana of at least 500 and exactly one item in slot 0, so a stack of two fails
	 * just as an empty slot does.
	 */
	public static boolean canCreateSoulSlice(Entity entity) {
		ObmeRixModVariables.PlayerVariables vars = getPlayerVariables(entity);
		ItemStack amethystSlot = getSlotStack(entity, 0);
		return vars.player_maxmana >= 500.0 && !amethystSlot.isEmpty() && amethystSlot.getCount() == 1;
	}

	/**
	 * Uses the same two conditions as canCreateSoulSlice and sends at most one message; when both
	 * are met, nothing is sent.
	 */
	public static void showSoulSliceRequirements(Entity entity) {
		ObmeRixModVariables.PlayerVariables vars = getPlayerVariables(entity);
		ItemStack amethystSlot = getSlotStack(entity, 0);

		boolean hasMana = vars.player_maxmana >= 500.0;
		boolean hasAmethyst = !amethystSlot.isEmpty() && amethystSlot.getCount() == 1;

		if (!hasMana && !hasAmethyst) {
			sendMessage(entity, Component.translatable("message.arcanum_unbound.soul_slice_need_both"));
		} else if (!hasMana) {
			sendMessage(entity, Component.translatable("message.arcanum_unbound.soul_slice_need_mana"));
		} else if (!hasAmethyst) {
			sendMessage(entity, Component.translatable("message.arcanum_unbound.soul_slice_need_amethyst"));
		}
	}

	/**
	 * Does not check the requirements itself, so it proceeds even if canCreateSoulSlice would
	 * return false.
	 */
	public static void createSoulSlice(LevelAccessor world, Entity entity, double manaFraction) {
		if (entity == null) {
			return;
		}

		ObmeRixModVariables.PlayerVariables vars = getPlayerVariables(entity);
		// Example: max mana 800 and fraction 0.5 give 400; the floor of 1 keeps a fraction of 0
		// from carving zero power.
		double carvedPower = Math.max(1.0, vars.player_maxmana * manaFraction);

		removeSlotItem(entity, 0, 1);

		giveSoulSlice(entity, carvedPower, manaFraction);
		applySoulSliceCooldown(entity);
		clearLegacySoulLink(world, entity);
		// Works from the vars snapshot read above, before any of the earlier steps ran.
		reduceManaPool(entity, vars, carvedPower);
		applySlicingBacklash(entity, manaFraction);
		removeSoulSlicer(entity);

		// Power is rounded to a whole number and the fraction is shown as a percent, so 0.5
		// displays as 50.
		sendMessage(entity, Component.translatable("message.arcanum_unbound.soul_slice_created", Math.round(carvedPower),
				(int) Math.round(manaFraction * 100.0)));

		if (entity.level() instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, entity.getX(), entity.getY() + 1.0, entity.getZ(), 24, 0.45, 0.4, 0.45, 0.01);
			level.sendParticles(ParticleTypes.SOUL, entity.getX(), entity.getY() + 1.0, entity.getZ(), 28, 0.45, 0.5, 0.45, 0.01);
			level.playSound(null, entity.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.PLAYERS, 0.95F, 0.82F);
		}
	}

	private static ObmeRixModVariables.PlayerVariables getPlayerVariables(Entity entity) {
		// Without a capability, a fresh default instance is returned; writes elsewhere go through
		// ifPresent, so nothing is stored in that case.
		return ObmeRixModVariables.getCapability(entity).orElse(new ObmeRixModVariables.PlayerVariables());
	}

	// The open menu exposes its slots as a map keyed by slot id through Supplier
	private static ItemStack getSlotStack(Entity entity, int slotId) {
		// Each failed pattern match along the chain falls through to EMPTY.
		if (entity instanceof Player player && player.containerMenu instanceof Supplier<?> supplier) {
			Object maybeSlots = supplier.get();
			if (maybeSlots instanceof Map<?, ?> slots) {
				Object maybeSlot = slots.get(slotId);
				if (maybeSlot instanceof Slot slot) {
					return slot.getItem();
				}
			}
		}
		return ItemStack.EMPTY;
	}

	private static void removeSlotItem(Entity entity, int slotId, int amount) {
		if (entity instanceof Player player && player.containerMenu instanceof Supplier<?> supplier) {
			Object maybeSlots = supplier.get();
			if (maybeSlots instanceof Map<?, ?> slots) {
				Object maybeSlot = slots.get(slotId);
				if (maybeSlot instanceof Slot slot) {
					slot.remove(amount);
					// Pushes the changed slot contents to the client.
					player.containerMenu.broadcastChanges();
				}
			}
		}
	}

	private static void giveSoulSlice(Entity entity, double carvedPower, double manaFraction) {
		if (entity instanceof Player player) {
			// The slice records its power, fraction, and owner UUID and name in custom data, keyed
			// by the constants above.
			ItemStack stack = new ItemStack(ObmeRixModItems.SOUL_SLICE.get());
			stack.setCount(1);
			CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
				tag.putDouble(TAG_SOUL_POWER, carvedPower);
				tag.putDouble(TAG_SOUL_FRACTION, manaFraction);
				tag.putString(TAG_SOUL_OWNER_UUID, entity.getStringUUID());
				tag.putString(TAG_SOUL_OWNER_NAME, entity.getName().getString());
			});
			ItemHandlerHelper.giveItemToPlayer(player, stack);
		}
	}

	private static void applySoulSliceCooldown(Entity entity) {
		if (entity instanceof Player player) {
			// 40 ticks is two seconds at the normal rate of 20 ticks per second.
			player.getCooldowns().addCooldown(ObmeRixModItems.SOUL_SLICE.get(), 40);
		}
	}

	private static void reduceManaPool(Entity entity, ObmeRixModVariables.PlayerVariables vars, double carvedPower) {
		// Example: max 800, mana 700, carved 400 give max 400 and mana 400; with mana 300, the
		// mana stays 300. The max is clamped at 0.
		double newMaxMana = Math.max(0.0, vars.player_maxmana - carvedPower);
		double newMana = Math.min(vars.player_mana, newMaxMana);
		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
			capability.player_maxmana = newMaxMana;
			capability.player_mana = newMana;
			capability.syncPlayerVariables(entity);
		});
	}

	private static void clearLegacySoulLink(LevelAccessor world, Entity entity) {
		// Resets the world-wide values and syncs them, then blanks both soul link fields on this
		// player and syncs them too.
		ObmeRixModVariables.WorldVariables worldVariables = ObmeRixModVariables.WorldVariables.get(world);
		worldVariables.SlinkType = 0.0;
		worldVariables.HostPlayerMana = 0.0;
		worldVariables.HostPlayerName = "\"\"";
		worldVariables.InfestedPlayerName = "\"\"";
		worldVariables.syncData(world);
		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
			capability.soul_link_p1 = "\"\"";
			capability.soul_link_p2 = "\"\"";
			capability.syncPlayerVariables(entity);
		});
	}

	private static void removeSoulSlicer(Entity entity) {
		if (entity instanceof Player player) {
			ItemStack stackToRemove = new ItemStack(ObmeRixModItems.SOUL_SLICER.get());
			// Removes at most one matching item, searching the inventory and the player's crafting
			// grid.
			player.getInventory().clearOrCountMatchingItems(p -> stackToRemove.getItem() == p.getItem(), 1, player.inventoryMenu.getCraftSlots());
		}
	}

	private static void applySlicingBacklash(Entity entity, double manaFraction) {
		if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
			// From 0.66 up: instant harm at amplifier 2 plus 300 ticks of blindness and weakness.
			// From 0.50 up to 0.66: harm at amplifier 1 and 120 ticks of weakness. Below 0.50
			// there is no backlash, so 0.6 takes the middle branch.
			if (manaFraction >= 0.66) {
				livingEntity.addEffect(new MobEffectInstance(MobEffects.HARM, 1, 2));
				livingEntity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 300, 0));
				livingEntity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 300, 0));
			} else if (manaFraction >= 0.50) {
				livingEntity.addEffect(new MobEffectInstance(MobEffects.HARM, 1, 1));
				livingEntity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 0));
			}
		}
	}

	private static void sendMessage(Entity entity, Component message) {
		if (entity instanceof Player player && !player.level().isClientSide()) {
			// false sends the message to chat rather than the action bar; the check above keeps it
			// server-side only.
			player.displayClientMessage(message, false);
		}
	}
}
