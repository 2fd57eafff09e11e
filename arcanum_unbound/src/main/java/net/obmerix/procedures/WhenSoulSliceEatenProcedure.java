/*
 * Handles eating a soul slice: it reads the soul power and owner stored in the item's custom data,
 * and then, if the power is positive, raises the eater's maximum mana by that power and refills
 * part of the current mana. It also adds the power to the stored soul total, arms a cheat-death
 * flag, records the source owner and syncs the variables, then informs a server-side player. A
 * slice with no positive power only produces an empty-slice message.
 */
package net.obmerix.procedures;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;

public class WhenSoulSliceEatenProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack consumedStack) {
		if (entity == null || consumedStack.isEmpty())
			return;
		// copyTag gives a separate tag, and a stack without custom data reads as an empty tag, so
		// a missing SoulPower reads as 0.
		CompoundTag tag = consumedStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		double gainedPower = tag.getDouble("SoulPower");
		if (gainedPower <= 0) {
			sendMessage(entity, Component.translatable("message.arcanum_unbound.soul_slice_empty"));
			return;
		}
		// Injection is 20% of the power with a floor of 10: 200 power gives 40, while 30 power
		// gives 6, which is raised to 10.
		double manaInjection = Math.max(10, gainedPower * 0.2);
		String ownerUuid = tag.getString("SoulOwnerUuid");
		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
			// The maximum is raised before the cap is applied: with max 100, mana 95 and power
			// 200, max becomes 300 and mana 135.
			capability.player_maxmana += gainedPower;
			capability.player_mana = Math.min(capability.player_maxmana, capability.player_mana + manaInjection);
			capability.soul_slice_stored_power += gainedPower;
			capability.soul_slice_cheat_death_ready = true;
			// A missing owner is stored as an empty string, replacing any earlier source.
			capability.soul_slice_source_uuid = ownerUuid;
			capability.syncPlayerVariables(entity);
		});
		// These messages are sent whether or not the capability was present.
		sendMessage(entity, Component.translatable("message.arcanum_unbound.soul_slice_consumed", Math.round(gainedPower)));
		sendMessage(entity, Component.translatable("message.arcanum_unbound.soul_slice_cheat_death_ready"));
	}

	private static void sendMessage(Entity entity, Component message) {
		// Only players on the server side get messages; other entities are skipped silently.
		if (entity instanceof Player player && !player.level().isClientSide())
			player.displayClientMessage(message, false);
	}
}
