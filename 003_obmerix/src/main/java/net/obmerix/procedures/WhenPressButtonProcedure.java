/*
 * Rebuilds a player's sigil setup from the first five slots of the menu they have open. It first
 * clears the stored core, form and three modifier names and zeroes instability and mana cost. Slot
 * 0 then picks the core, slot 1 the form, and slots 2 to 4 the three modifiers, each adding fixed
 * amounts to both totals and recording a name. Last, the totals are copied into SI and MC. Each
 * write goes through ifPresent and then syncPlayerVariables, so without the capability every write
 * is skipped and reads fall back to a fresh PlayerVariables.
 */
package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class WhenPressButtonProcedure {

	/**
	 * Recomputes everything from scratch on each call rather than adjusting the previous result.
	 * Any entity is accepted, but only a Player whose containerMenu is a Supplier returning a Map
	 * can match a sigil item; any other entity only goes through the reset and the final copy.
	 * Each step reads the capability again, so it sees the values the steps before it wrote.
	 */
	public static void execute(Entity entity) {
		// A null entity returns before any capability lookup, leaving all stored values untouched.
		if (entity == null)
			return;
		// The name fields are cleared first because every slot check below only records a sigil
		// while its field equals the empty string. Without this reset a second call would leave
		// the old names in place and skip every slot. The value sits in its own local because a
		// lambda may only capture effectively final variables.
		String _setval = "";
		entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			// Every single field write is followed by its own sync. One call can therefore sync up
			// to 24 times: 7 for the reset, 3 for each of the 5 matched slots, and 2 for the final
			// copy.
			capability.sigil_core = _setval;
			capability.syncPlayerVariables(entity);
		});
		String _setval1 = "";
		entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.sigil_form = _setval1;
			capability.syncPlayerVariables(entity);
		});
		String _setval2 = "";
		entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.sigil_mod1 = _setval2;
			capability.syncPlayerVariables(entity);
		});
		String _setval3 = "";
		entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.sigil_mod2 = _setval3;
			capability.syncPlayerVariables(entity);
		});
		String _setval4 = "";
		entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.sigil_mod3 = _setval4;
			capability.syncPlayerVariables(entity);
		});
		// Instability starts from zero so the branches below can build it purely by adding deltas.
		double _setval5 = 0;
		entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.sigil_instability = _setval5;
			capability.syncPlayerVariables(entity);
		});
		// Mana cost also starts from zero. Because Decay subtracts, the running total is not
		// bounded below by zero.
		double _setval6 = 0;
		entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.manacost = _setval6;
			capability.syncPlayerVariables(entity);
		});
		// Slot items are read from the open menu's slot map; any other menu counts as empty
		if ((entity instanceof Player _plr1 && _plr1.containerMenu instanceof Supplier _splr1 && _splr1.get() instanceof Map _slt1 ? ((Slot) _slt1.get(0)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_RUIN.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_core
						.equals("")) {
			// With the capability present, sigil_core was cleared just above, so the empty test
			// passes whenever slot 0 holds Ruin. Ruin adds 15 instability and 10 mana cost.
			// Starting from zero, that leaves instability 15 and mana cost 10 before the form slot
			// is read.
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 15;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			// The new total is read back from the capability after the instability write, so the
			// order of these two updates does not change either result.
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 10;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			// Core names are stored capitalized, while form and modifier names below are
			// lowercase. Code that compares these strings has to use exactly this spelling.
			String _setval9 = "Ruin";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_core = _setval9;
				capability.syncPlayerVariables(entity);
			});
		} else if ((entity instanceof Player _plr2 && _plr2.containerMenu instanceof Supplier _splr2 && _splr2.get() instanceof Map _slt2 ? ((Slot) _slt2.get(0)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_TOUCH.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_core
						.equals("")) {
			// This branch is only reached when slot 0 does not hold Ruin. Touch adds 10
			// instability and 5 mana cost.
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 10;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 5;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "Touch";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_core = _setval9;
				capability.syncPlayerVariables(entity);
			});
		}
		// Slot 1 selects the form and fills sigil_form. The slot map is indexed directly and the
		// result is cast to Slot. When the menu matches, keys 0 to 4 must therefore map to Slot
		// objects, or the getItem call fails. Burst adds 10 instability and 15 mana cost.
		if ((entity instanceof Player _plr3 && _plr3.containerMenu instanceof Supplier _splr3 && _splr3.get() instanceof Map _slt3 ? ((Slot) _slt3.get(1)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_BURST.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_form.equals("")) {
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 10;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 15;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			// The form name is written after both totals, matching the order used by the core
			// branch.
			String _setval9 = "burst";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_form = _setval9;
				capability.syncPlayerVariables(entity);
			});
		} else if ((entity instanceof Player _plr4 && _plr4.containerMenu instanceof Supplier _splr4 && _splr4.get() instanceof Map _slt4 ? ((Slot) _slt4.get(1)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_DRAIN.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_form.equals("")) {
			// Drain is the more expensive form: 20 instability and 25 mana cost. Example: Touch
			// then Drain gives instability 10 + 20 = 30 and mana cost 5 + 25 = 30.
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 20;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 25;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "drain";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_form = _setval9;
				capability.syncPlayerVariables(entity);
			});
		}
		// Slot 2 fills sigil_mod1. Its choice does not depend on the core or form, since each slot
		// has its own independent if chain. Fracture here adds 20 instability and 15 mana cost.
		if ((entity instanceof Player _plr5 && _plr5.containerMenu instanceof Supplier _splr5 && _splr5.get() instanceof Map _slt5 ? ((Slot) _slt5.get(2)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_FRACTURE.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod1.equals("")) {
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 20;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 15;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "fracture";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_mod1 = _setval9;
				capability.syncPlayerVariables(entity);
			});
		} else if ((entity instanceof Player _plr6 && _plr6.containerMenu instanceof Supplier _splr6 && _splr6.get() instanceof Map _slt6 ? ((Slot) _slt6.get(2)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_DECAY.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod1.equals("")) {
			// Decay is the only item that lowers mana cost, subtracting 25 while adding the
			// largest instability step, 30. Example: Touch, Burst and Decay give mana cost 5 + 15
			// - 25 = -5 and instability 10 + 10 + 30 = 50.
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 30;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost - 25;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "decay";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_mod1 = _setval9;
				capability.syncPlayerVariables(entity);
			});
		} else if ((entity instanceof Player _plr7 && _plr7.containerMenu instanceof Supplier _splr7 && _splr7.get() instanceof Map _slt7 ? ((Slot) _slt7.get(2)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_ECHO.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod1.equals("")) {
			// Echo in this slot adds 20 instability and 30 mana cost.
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 20;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 30;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "echo";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_mod1 = _setval9;
				capability.syncPlayerVariables(entity);
			});
		}
		// Slot 3 fills sigil_mod2 using the same three items and the same amounts as slot 2. The
		// same item may sit in several modifier slots, and each copy adds its amounts again. For
		// example, Fracture in slots 2 and 3 adds 40 instability and 30 mana cost in total.
		if ((entity instanceof Player _plr8 && _plr8.containerMenu instanceof Supplier _splr8 && _splr8.get() instanceof Map _slt8 ? ((Slot) _slt8.get(3)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_FRACTURE.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod2.equals("")) {
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 20;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 15;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "fracture";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_mod2 = _setval9;
				capability.syncPlayerVariables(entity);
			});
		} else if ((entity instanceof Player _plr9 && _plr9.containerMenu instanceof Supplier _splr9 && _splr9.get() instanceof Map _slt9 ? ((Slot) _slt9.get(3)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_DECAY.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod2.equals("")) {
			// Decay in slot 3 adds 30 instability and takes 25 off mana cost, exactly as in slot
			// 2.
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 30;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost - 25;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "decay";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_mod2 = _setval9;
				capability.syncPlayerVariables(entity);
			});
		} else if ((entity instanceof Player _plr10 && _plr10.containerMenu instanceof Supplier _splr10 && _splr10.get() instanceof Map _slt10 ? ((Slot) _slt10.get(3)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_ECHO.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod2.equals("")) {
			// Echo in slot 3 adds 20 instability and 30 mana cost, the same as in slot 2.
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 20;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 30;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "echo";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_mod2 = _setval9;
				capability.syncPlayerVariables(entity);
			});
		}
		// Slot 4 fills sigil_mod3, but its costs differ from slots 2 and 3. Fracture here adds 25
		// mana cost instead of 15. Instability still rises by 20.
		if ((entity instanceof Player _plr11 && _plr11.containerMenu instanceof Supplier _splr11 && _splr11.get() instanceof Map _slt11 ? ((Slot) _slt11.get(4)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_FRACTURE.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod3.equals("")) {
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 20;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 25;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "fracture";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_mod3 = _setval9;
				capability.syncPlayerVariables(entity);
			});
		} else if ((entity instanceof Player _plr12 && _plr12.containerMenu instanceof Supplier _splr12 && _splr12.get() instanceof Map _slt12 ? ((Slot) _slt12.get(4)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_DECAY.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod3.equals("")) {
			// Decay in slot 4 keeps the same amounts as in the other modifier slots: 30
			// instability and -25 mana cost.
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 30;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost - 25;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "decay";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_mod3 = _setval9;
				capability.syncPlayerVariables(entity);
			});
		} else if ((entity instanceof Player _plr13 && _plr13.containerMenu instanceof Supplier _splr13 && _splr13.get() instanceof Map _slt13 ? ((Slot) _slt13.get(4)).getItem() : ItemStack.EMPTY).getItem() == ObmeRixModItems.SIGIL_OF_ECHO.get()
				&& (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod3.equals("")) {
			// Echo in slot 4 adds 25 mana cost instead of the 30 it adds in slots 2 and 3.
			// Changing one slot's costs does not change the others, since each branch holds its
			// own literals.
			double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability
					+ 20;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_instability = _setval7;
				capability.syncPlayerVariables(entity);
			});
			double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost + 25;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.manacost = _setval8;
				capability.syncPlayerVariables(entity);
			});
			String _setval9 = "echo";
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sigil_mod3 = _setval9;
				capability.syncPlayerVariables(entity);
			});
		}
		// The accumulated totals are copied into SI and MC only after all five slots are
		// processed, so these two fields always hold the finished sum. Example with Ruin, Drain,
		// Fracture, Decay and Echo in slots 0 to 4: instability 15 + 20 + 20 + 30 + 20 = 105.
		double _setval7 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability;
		entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.SI = _setval7;
			capability.syncPlayerVariables(entity);
		});
		// For the same example, mana cost is 10 + 25 + 15 - 25 + 25 = 50. With an empty or
		// non-matching menu, both copies end up as the zero values from the reset.
		double _setval8 = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).manacost;
		entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.MC = _setval8;
			capability.syncPlayerVariables(entity);
		});
	}
}
