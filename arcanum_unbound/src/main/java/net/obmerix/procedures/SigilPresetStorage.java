/*
 * Keeps three saved sets of the eleven sigil menu slots in the entity's persistent data, under one
 * root compound with a child per preset keyed "preset_<index>". The active index lives in the
 * player variables and is always clamped to 0 to 2. cyclePreset saves the live slots into the
 * active preset, moves the index, then loads the new preset back into the slots. A preset that was
 * never saved is loaded from the per-slot player variables instead.
 */
package net.obmerix.procedures;

import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.world.inventory.ManaSigilModulianMenu;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

final class SigilPresetStorage {
	static final int PRESET_COUNT = 3;
	/**
	 * Slot ids 0 to 10 are the ones readLegacyStack maps to player variables.
	 */
	private static final int SLOT_COUNT = 11;
	private static final String ROOT_KEY = "AU_SigilPresets";
	private static final String SLOT_PREFIX = "slot_";
	private static final String PRESET_INITIALIZED_KEY = "initialized";

	private SigilPresetStorage() {
	}

	/**
	 * The preset is rebuilt from scratch, so a slot that is now empty loses its saved stack. Each
	 * stack is copied before setCount(1), leaving the live slot's count untouched.
	 */
	static void saveActivePreset(Entity entity) {
		if (entity == null) {
			return;
		}

		int presetIndex = getActivePresetIndex(entity);
		// getCompound returns a fresh, detached compound when the key is missing. That is why the
		// root is put back at the end.
		CompoundTag root = entity.getPersistentData().getCompound(ROOT_KEY);
		CompoundTag preset = new CompoundTag();
		preset.putBoolean(PRESET_INITIALIZED_KEY, true);

		for (int slotId = 0; slotId < SLOT_COUNT; slotId++) {
			ItemStack stack = ManaSigilMenuSlotHelper.getSlotItem(entity, slotId).copy();
			if (stack.isEmpty()) {
				continue;
			}
			stack.setCount(1);
			preset.put(SLOT_PREFIX + slotId, stack.save(entity.level().registryAccess(), new CompoundTag()));
		}

		root.put(presetKey(presetIndex), preset);
		entity.getPersistentData().put(ROOT_KEY, root);
	}

	/**
	 * Every slot is written, including with empty stacks, so slots without a saved entry are
	 * cleared rather than kept.
	 */
	static void loadActivePreset(Entity entity) {
		if (entity == null) {
			return;
		}

		ObmeRixModVariables.PlayerVariables variables = SigilCastingHelper.getVariables(entity);
		CompoundTag root = entity.getPersistentData().getCompound(ROOT_KEY);
		String activePresetKey = presetKey(getActivePresetIndex(entity));
		boolean hasStoredPreset = root.contains(activePresetKey, Tag.TAG_COMPOUND);
		CompoundTag preset = hasStoredPreset ? root.getCompound(activePresetKey) : new CompoundTag();

		// Without a stored preset, fall back to the per-slot player variables
		for (int slotId = 0; slotId < SLOT_COUNT; slotId++) {
			ItemStack stack = hasStoredPreset ? readStoredStack(entity, preset, slotId) : readLegacyStack(variables, slotId);
			if (!stack.isEmpty()) {
				stack.setCount(1);
			}
			ManaSigilMenuSlotHelper.setSlotItem(entity, slotId, stack);
		}
	}

	/**
	 * This works only for a player with the sigil menu open. Saving must come before the index
	 * changes, or the old slots would overwrite the new preset. Going from index 0 with direction
	 * -1 gives floorMod(-1, 3) = 2, and the message shows it one-based as 3 of 3.
	 */
	static void cyclePreset(Entity entity, int direction) {
		if (!(entity instanceof Player player) || !(player.containerMenu instanceof ManaSigilModulianMenu)) {
			return;
		}

		saveActivePreset(entity);
		int nextPreset = Math.floorMod(getActivePresetIndex(entity) + direction, PRESET_COUNT);
		setActivePresetIndex(entity, nextPreset);
		loadActivePreset(entity);
		WhenPressButtonProcedure.execute(entity);

		if (player instanceof ServerPlayer serverPlayer) {
			serverPlayer.displayClientMessage(Component.translatable("message.arcanum_unbound.sigil_preset_switched",
					nextPreset + 1, PRESET_COUNT), true);
		}
	}

	static int getActivePresetIndex(Entity entity) {
		// Out-of-range stored values are clamped: 5 reads as 2, and -1 reads as 0.
		int rawIndex = (int) SigilCastingHelper.getVariables(entity).sigilPresetIndex;
		return clampPreset(rawIndex);
	}

	private static void setActivePresetIndex(Entity entity, int index) {
		int clamped = clampPreset(index);
		// If the entity has no such capability, nothing is stored or synced.
		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
			capability.sigilPresetIndex = clamped;
			capability.syncPlayerVariables(entity);
		});
	}

	/**
	 * A missing slot key gives an empty stack. parseOptional also yields an empty stack for data
	 * it cannot read.
	 */
	private static ItemStack readStoredStack(Entity entity, CompoundTag preset, int slotId) {
		String key = SLOT_PREFIX + slotId;
		return preset.contains(key, Tag.TAG_COMPOUND)
				? ItemStack.parseOptional(entity.level().registryAccess(), preset.getCompound(key))
				: ItemStack.EMPTY;
	}

	/**
	 * Ids outside 0 to 10 give an empty stack.
	 */
	private static ItemStack readLegacyStack(ObmeRixModVariables.PlayerVariables variables, int slotId) {
		return switch (slotId) {
			case 0 -> variables.SC;
			case 1 -> variables.SF;
			case 2 -> variables.SM1;
			case 3 -> variables.SM2;
			case 4 -> variables.SM3;
			case 5 -> variables.SS1;
			case 6 -> variables.SS2;
			case 7 -> variables.SS3;
			case 8 -> variables.SS4;
			case 9 -> variables.SS5;
			case 10 -> variables.SS6;
			default -> ItemStack.EMPTY;
		};
	}

	private static int clampPreset(int index) {
		if (index < 0) {
			return 0;
		}
		return Math.min(PRESET_COUNT - 1, index);
	}

	private static String presetKey(int index) {
		return "preset_" + index;
	}
}
