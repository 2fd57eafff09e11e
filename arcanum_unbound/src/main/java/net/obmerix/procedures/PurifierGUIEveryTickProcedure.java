/*
 * Runs a purifier menu each tick. While slots 0 and 1 each hold an item and slot 2 is empty or a
 * non-full stack of purified mana, a progress counter in the player's persistent data rises by one
 * per tick; at 20 ticks 20 mana is spent, one item is taken from each input and one purified mana
 * is added to the output. Without enough mana progress resets and an action-bar warning shows at
 * most once per 40 ticks. Slots are reached through the open menu when it supplies a map from slot
 * id to Slot.
 */
package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PurifierGUIEveryTickProcedure {
   private static final String PROGRESS_TAG = "AU_PurifierProgress";
   private static final String WARN_COOLDOWN_TAG = "AU_PurifierWarnCooldown";
   private static final int REQUIRED_TICKS = 20;
   private static final double MANA_COST = 20.0D;

   public static void execute(Entity entity) {
      if (entity instanceof Player player) {
         ItemStack heldOutput = getSlotStack(player, 2);
         // The output must have room: empty, or purified mana below its stack size, so a full
         // stack of 64 blocks crafting.
         boolean hasIngredients = getSlotCount(player, 0) >= 1 && getSlotCount(player, 1) >= 1
               && (heldOutput.isEmpty() || heldOutput.is(ObmeRixModItems.PURIFIED_MANA.get()) && heldOutput.getCount() < heldOutput.getMaxStackSize());
         if (!hasIngredients) {
            // Progress resets whenever the recipe is interrupted, so twenty consecutive qualifying
            // ticks are needed.
            player.getPersistentData().putDouble("AU_PurifierProgress", 0.0D);
            tickWarnCooldown(player);
         } else {
            // A missing capability falls back to the mana of a fresh PlayerVariables.
            double playerMana = (ObmeRixModVariables.getCapability(player).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana;
            if (playerMana < MANA_COST) {
               player.getPersistentData().putDouble("AU_PurifierProgress", 0.0D);
               // The warning is sent only server-side; the cooldown is set to 40 and ticked to 39
               // in the same call, so the next warning comes 40 calls later.
               if (canWarn(player) && !player.level().isClientSide()) {
                  player.displayClientMessage(Component.translatable("message.arcanum_unbound.purifier_not_enough_mana"), true);
                  player.getPersistentData().putDouble("AU_PurifierWarnCooldown", 40.0D);
               }

               tickWarnCooldown(player);
            } else {
               double progress = player.getPersistentData().getDouble("AU_PurifierProgress") + 1.0D;
               player.getPersistentData().putDouble("AU_PurifierProgress", progress);
               tickWarnCooldown(player);
               // Fires on the 20th qualifying tick, when progress reaches REQUIRED_TICKS.
               if (!(progress < REQUIRED_TICKS)) {
                  player.getPersistentData().putDouble("AU_PurifierProgress", 0.0D);
                  consumeMana(player, MANA_COST);
                  removeFromSlot(player, 0, 1);
                  removeFromSlot(player, 1, 1);
                  ItemStack currentOutput = getSlotStack(player, 2);
                  ItemStack output = new ItemStack(ObmeRixModItems.PURIFIED_MANA.get());
                  // Adds one to an existing purified mana stack, otherwise starts at one; the room
                  // check above keeps the min from ever cutting the count.
                  int combined = currentOutput.getItem() == output.getItem() ? currentOutput.getCount() + 1 : 1;
                  output.setCount(Math.min(output.getMaxStackSize(), combined));
                  setSlotStack(player, 2, output);
                  if (player.level() instanceof ServerLevel level) {
                     level.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1.0D, player.getZ(), 14, 0.4D, 0.5D, 0.4D, 0.05D);
                     level.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.BLOCKS, 0.85F, 1.15F);
                  }

               }
            }
         }
      }
   }

   private static void consumeMana(Entity entity, double amount) {
      // Mana is read before the update and the result is floored at 0.
      double current = (ObmeRixModVariables.getCapability(entity).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana;
      ObmeRixModVariables.getCapability(entity).ifPresent((capability) -> {
         capability.player_mana = Math.max(0.0D, current - amount);
         capability.syncPlayerVariables(entity);
      });
   }

   private static ItemStack getSlotStack(Entity entity, int slotId) {
      // A missing menu, map entry or non-Slot value gives ItemStack.EMPTY, which reads as count 0
      // in getSlotCount.
      if (entity instanceof Player player && player.containerMenu instanceof Supplier<?> supplier) {
         Object maybeSlots = supplier.get();
         if (maybeSlots instanceof Map<?, ?> slots) {
            Object slot = slots.get(slotId);
            if (slot instanceof Slot _slot) {
               return _slot.getItem();
            }
         }
      }

      return ItemStack.EMPTY;
   }

   private static int getSlotCount(Entity entity, int slotId) {
      return getSlotStack(entity, slotId).getCount();
   }

   private static void removeFromSlot(Entity entity, int slotId, int count) {
      if (entity instanceof Player player && player.containerMenu instanceof Supplier<?> supplier) {
         Object maybeSlots = supplier.get();
         if (maybeSlots instanceof Map<?, ?> slots) {
            Object slot = slots.get(slotId);
            if (slot instanceof Slot _slot) {
               _slot.remove(count);
               // broadcastChanges sends the changed slot contents to the client.
               player.containerMenu.broadcastChanges();
            }
         }
      }

   }

   private static void setSlotStack(Entity entity, int slotId, ItemStack stack) {
      if (entity instanceof Player player && player.containerMenu instanceof Supplier<?> supplier) {
         Object maybeSlots = supplier.get();
         if (maybeSlots instanceof Map<?, ?> slots) {
            Object slot = slots.get(slotId);
            if (slot instanceof Slot _slot) {
               _slot.set(stack);
               player.containerMenu.broadcastChanges();
            }
         }
      }

   }

   private static boolean canWarn(Player player) {
      // A cooldown of 0 or less, including an unset tag that reads as 0, allows a warning.
      return player.getPersistentData().getDouble("AU_PurifierWarnCooldown") <= 0.0D;
   }

   private static void tickWarnCooldown(Player player) {
      double cd = player.getPersistentData().getDouble("AU_PurifierWarnCooldown");
      if (cd > 0.0D) {
         player.getPersistentData().putDouble("AU_PurifierWarnCooldown", cd - 1.0D);
      }

   }
}
