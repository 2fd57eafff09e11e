/*
 * Works on the abyss synthesizer at the given position through the player's open container menu.
 * Each call moves up to 2 mana from the player into the synthesizer block entity, then advances
 * one heart recipe and then the echo shard recipe. Each recipe counts calls in the entity's
 * persistent data and resets that count whenever its inputs, empty output slot 2 or stored energy
 * stop qualifying. When a count reaches its recipe time, the recipe spends the energy, fills slot
 * 2 and consumes its inputs. Slots are reached by treating the menu as a Supplier of a Map from
 * slot id to Slot.
 */
package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.block.entity.AbyssSynthesizerBlockEntity;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class AbyssGUIEveryTickProcedure {
	/**
	 * Persistent-data keys for the two recipe counters. Both heart recipes use the heart key.
	 */
	private static final String HEART_CRAFT_TIMER = "au_heart_craft_timer";
	private static final String ECHO_CRAFT_TIMER = "au_echo_craft_timer";
	/**
	 * Recipe lengths are measured in calls to execute, not in real time.
	 */
	private static final int HEART_RECIPE_TIME = 320;
	private static final int ECHO_RECIPE_TIME = 640;
	private static final int HEART_CATALYST_COUNT = 3;
	/**
	 * Energy must be at least the cost for a count to advance, but it is only spent when the
	 * recipe completes.
	 */
	private static final double HEART_CRAFT_ENERGY_COST = 400.0;
	private static final double ECHO_CRAFT_ENERGY_COST = 650.0;
	/**
	 * The most mana moved from player to synthesizer per call.
	 */
	private static final double ENERGY_ABSORB_RATE = 2.0;

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		BlockPos blockPos = BlockPos.containing(x, y, z);
		absorbManaIntoSynthesizer(world, blockPos, entity);
		// Both heart recipes share one timer, so only the recipe matching the catalyst slot is processed
		if (isItemInSlot(entity, 1, Items.ECHO_SHARD))
			processHeartRecipe(world, blockPos, entity, Items.ECHO_SHARD, ObmeRixModItems.ENSLAVED_HEART_OF_ABYSS.get());
		else
			processHeartRecipe(world, blockPos, entity, ObmeRixModItems.PURIFIED_MANA.get(), ObmeRixModItems.PURIFIED_HEART_OF_ABYSS.get());
		// Runs after the heart recipe, so a heart placed in slot 2 this call makes the echo check
		// see a full output slot and reset its own counter. The two recipes compete for slot 2 and
		// for energy.
		processEchoShardRecipe(world, blockPos, entity);
	}

	private static void processHeartRecipe(LevelAccessor world, BlockPos blockPos, Entity entity, ItemLike catalyst, ItemLike result) {
		boolean ready = getSlotAmount(entity, 2) == 0 && getStoredEnergy(world, blockPos) >= HEART_CRAFT_ENERGY_COST && isItemInSlot(entity, 0, ObmeRixModItems.HEART_OF_ABYSS.get())
				&& isItemInSlot(entity, 1, catalyst) && getSlotAmount(entity, 1) >= HEART_CATALYST_COUNT;
		// Any failed condition resets the count. Removing a catalyst or dropping below 400 energy
		// mid-craft restarts the full 320 calls.
		if (!ready) {
			resetTimer(entity, HEART_CRAFT_TIMER);
			return;
		}
		incrementTimer(entity, HEART_CRAFT_TIMER);
		if (getTimer(entity, HEART_CRAFT_TIMER) < HEART_RECIPE_TIME)
			return;
		// If consumeEnergy reports failure, nothing is produced and the count starts over.
		if (!consumeStoredEnergy(world, blockPos, HEART_CRAFT_ENERGY_COST)) {
			resetTimer(entity, HEART_CRAFT_TIMER);
			return;
		}
		// Slot 2 was checked empty, so setting the result overwrites nothing. The inputs are
		// removed only after the output is placed.
		setSlotStack(entity, 2, new ItemStack(result));
		removeFromSlot(entity, 1, HEART_CATALYST_COUNT);
		removeFromSlot(entity, 0, 1);
		resetTimer(entity, HEART_CRAFT_TIMER);
	}

	private static void processEchoShardRecipe(LevelAccessor world, BlockPos blockPos, Entity entity) {
		// Needs only one amethyst shard in slot 3, and only that one shard is consumed on
		// completion.
		boolean ready = getSlotAmount(entity, 2) == 0 && getStoredEnergy(world, blockPos) >= ECHO_CRAFT_ENERGY_COST && isItemInSlot(entity, 3, Items.AMETHYST_SHARD);
		if (!ready) {
			resetTimer(entity, ECHO_CRAFT_TIMER);
			return;
		}
		incrementTimer(entity, ECHO_CRAFT_TIMER);
		if (getTimer(entity, ECHO_CRAFT_TIMER) < ECHO_RECIPE_TIME)
			return;
		if (!consumeStoredEnergy(world, blockPos, ECHO_CRAFT_ENERGY_COST)) {
			resetTimer(entity, ECHO_CRAFT_TIMER);
			return;
		}
		setSlotStack(entity, 2, new ItemStack(Items.ECHO_SHARD));
		removeFromSlot(entity, 3, 1);
		resetTimer(entity, ECHO_CRAFT_TIMER);
	}

	private static void absorbManaIntoSynthesizer(LevelAccessor world, BlockPos blockPos, Entity entity) {
		if (!(entity instanceof Player))
			return;
		AbyssSynthesizerBlockEntity synthesizer = getSynthesizer(world, blockPos);
		// Nothing moves when no synthesizer is found or the synthesizer is already at MAX_ENERGY.
		if (synthesizer == null || synthesizer.getEnergy() >= AbyssSynthesizerBlockEntity.MAX_ENERGY)
			return;
		double currentMana = getPlayerMana(entity);
		if (currentMana <= 0.0)
			return;
		// The transfer is the smallest of 2, the player's mana and the room left. For example, 1.5
		// mana with 10 room moves 1.5.
		double transfer = Math.min(ENERGY_ABSORB_RATE, Math.min(currentMana, AbyssSynthesizerBlockEntity.MAX_ENERGY - synthesizer.getEnergy()));
		if (transfer <= 0.0)
			return;
		// Mana is taken before the energy is added. consumePlayerMana floors mana at 0.
		consumePlayerMana(entity, transfer);
		synthesizer.addEnergy(transfer);
	}

	private static double getStoredEnergy(LevelAccessor world, BlockPos blockPos) {
		AbyssSynthesizerBlockEntity synthesizer = getSynthesizer(world, blockPos);
		return synthesizer != null ? synthesizer.getEnergy() : 0.0;
	}

	private static boolean consumeStoredEnergy(LevelAccessor world, BlockPos blockPos, double amount) {
		AbyssSynthesizerBlockEntity synthesizer = getSynthesizer(world, blockPos);
		return synthesizer != null && synthesizer.consumeEnergy(amount);
	}

	/**
	 * Returns null when the world is not a Level or the block entity there is not a synthesizer.
	 * Callers treat null as zero energy and failed consumption.
	 */
	private static AbyssSynthesizerBlockEntity getSynthesizer(LevelAccessor world, BlockPos blockPos) {
		if (world instanceof Level level && level.getBlockEntity(blockPos) instanceof AbyssSynthesizerBlockEntity synthesizer)
			return synthesizer;
		return null;
	}

	private static boolean isItemInSlot(Entity entity, int slotId, ItemLike itemLike) {
		// An empty or unreachable slot gives ItemStack.EMPTY, whose item is air, so it matches no
		// recipe item.
		return getSlotItem(entity, slotId).getItem() == itemLike.asItem();
	}

	private static int getSlotAmount(Entity entity, int slotId) {
		return getSlotItem(entity, slotId).getCount();
	}

	/**
	 * Returns ItemStack.EMPTY for a non-player, a menu that does not supply a Map, or an id with
	 * no Slot. The int id is autoboxed to an Integer key.
	 */
	private static ItemStack getSlotItem(Entity entity, int slotId) {
		if (entity instanceof Player player && player.containerMenu instanceof Supplier<?> menuSupplier) {
			Object menu = menuSupplier.get();
			if (menu instanceof Map<?, ?> slotMap) {
				Object value = slotMap.get(slotId);
				if (value instanceof Slot slot) {
					ItemStack item = slot.getItem();
					return item != null ? item : ItemStack.EMPTY;
				}
			}
		}
		return ItemStack.EMPTY;
	}

	/**
	 * Does nothing when the slot cannot be found. After a write, broadcastChanges pushes the slot
	 * change out.
	 */
	private static void setSlotStack(Entity entity, int slotId, ItemStack stack) {
		if (entity instanceof Player player && player.containerMenu instanceof Supplier<?> menuSupplier) {
			Object menu = menuSupplier.get();
			if (menu instanceof Map<?, ?> slotMap) {
				Object value = slotMap.get(slotId);
				if (value instanceof Slot slot) {
					slot.set(stack);
					player.containerMenu.broadcastChanges();
				}
			}
		}
	}

	private static void removeFromSlot(Entity entity, int slotId, int count) {
		if (entity instanceof Player player && player.containerMenu instanceof Supplier<?> menuSupplier) {
			Object menu = menuSupplier.get();
			if (menu instanceof Map<?, ?> slotMap) {
				Object value = slotMap.get(slotId);
				if (value instanceof Slot slot) {
					slot.remove(count);
					player.containerMenu.broadcastChanges();
				}
			}
		}
	}

	private static double getPlayerMana(Entity entity) {
		// Reads from a fresh default PlayerVariables when the capability is absent.
		return (ObmeRixModVariables.getCapability(entity).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana;
	}

	private static void consumePlayerMana(Entity entity, double amount) {
		// Clamped at 0, so asking for more than the player holds only empties the pool. The value
		// is written only if the capability is present.
		double newMana = Math.max(0.0, getPlayerMana(entity) - amount);
		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
			capability.player_mana = newMana;
			capability.syncPlayerVariables(entity);
		});
	}

	private static void incrementTimer(Entity entity, String key) {
		// A missing key reads as 0.0, so the first increment stores 1.
		entity.getPersistentData().putDouble(key, getTimer(entity, key) + 1.0);
	}

	private static void resetTimer(Entity entity, String key) {
		entity.getPersistentData().putDouble(key, 0.0);
	}

	private static double getTimer(Entity entity, String key) {
		return entity.getPersistentData().getDouble(key);
	}
}
