/*
 * Works out which sigil core, form and up to three modifiers an entity has slotted, and derives
 * cast power, scaled radius and mana transfers from them. When a player has the
 * ManaSigilModulianMenu open, ids come from the live menu slots. Otherwise they come from the item
 * stacks stored in the player variables, and then from the stored string ids. Core ids are
 * capitalised, while form and modifier ids are lowercase, and an empty string means nothing is
 * slotted. Mana moves through the capability's player_mana field, and any overflow beyond the
 * maximum is kept in the entity's persistent data under the two keys declared here.
 */
package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.world.inventory.ManaSigilModulianMenu;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

final class SigilCastingHelper 
{
	static final String OVERFLOW_BUFFER_KEY = "auOverflowManaBuffer";
	static final String OVERFLOW_CAP_KEY = "auOverflowManaCap";

	private SigilCastingHelper() {}

	/**
	 * A null entity or a missing capability yields a fresh default instance, so writes to that
	 * instance are not kept anywhere.
	 */
	static ObmeRixModVariables.PlayerVariables getVariables(final Entity entity) 
	{
		if (entity == null) 
		{
			return new ObmeRixModVariables.PlayerVariables();
		}
		
		return ObmeRixModVariables.getCapability(entity).orElse(new ObmeRixModVariables.PlayerVariables());
	}

	static boolean canCastFromSigilGui(final Entity entity) 
	{
		final ObmeRixModVariables.PlayerVariables vars = getVariables(entity);
		// Casting needs the GUI flag set, no time effect active, and at least one of a core or a
		// form present.
		return vars.SigilGUIBool && !isTimeStopped(entity) && (!getResolvedCoreId(entity).isEmpty() || !getResolvedFormId(entity).isEmpty());
	}

	static boolean isTimeStopped(final Entity entity) 
		{
		if (entity == null) 
			{
			return false;
		}
		
		// Any one of these four persistent time flags, or any remaining freeze ticks, counts as
		// stopped.
		return entity.getPersistentData().getBoolean("timeFrozen")
				|| entity.getPersistentData().getBoolean("timeReverse")
				|| entity.getPersistentData().getBoolean("timeReverseQueued")
				|| entity.getPersistentData().getDouble("timeFreezeTicks") > 0.0D;
	}

	static boolean hasModifier(final Entity entity, final String modifierId) 
	{
		return getResolvedModifierId(entity, 1).equals(modifierId)
				|| getResolvedModifierId(entity, 2).equals(modifierId)
				|| getResolvedModifierId(entity, 3).equals(modifierId);
	}

	/**
	 * The same modifier in several slots is counted once per slot, so the result ranges from 0 to
	 * 3.
	 */
	static int getModifierCount(final Entity entity, final String modifierId) 
	{
		int count = 0;
		if (getResolvedModifierId(entity, 1).equals(modifierId)) 
		{
			count++;
		}
		if (getResolvedModifierId(entity, 2).equals(modifierId)) 
		{
			count++;
		}
		if (getResolvedModifierId(entity, 3).equals(modifierId)) 
		{
			count++;
		}
		return count;
	}

	static int getEchoCount(final Entity entity) 
	{
		return getModifierCount(entity, "echo");
	}

	static boolean hasEcho(final Entity entity) 
	{
		return getEchoCount(entity) > 0;
	}

	/**
	 * isForm compares against the mapped pattern from getFormPattern, so lance matches burst here.
	 * isSpecialForm compares against the raw slotted form id.
	 */
	static boolean isForm(final Entity entity, final String formId) 
	{
		return getFormPattern(entity).equals(formId);
	}

	static boolean isSpecialForm(final Entity entity, final String formId) 
	{
		return getResolvedFormId(entity).equals(formId);
	}

	static String getResolvedCoreId(final Entity entity) 
	{
		return resolveCoreId(getVariables(entity), entity);
	}

	static String getResolvedFormId(final Entity entity) 
	{
		return resolveFormId(getVariables(entity), entity);
	}

	static String getResolvedModifierId(final Entity entity, final int slotIndex) 
	{
		return resolveModifierId(getVariables(entity), entity, slotIndex);
	}

	static double getCastPower(final Entity entity) 
	{
		double power = SigilBalanceMatrix.getCastPower(entity);
		// Hollow raises power by 12%, although scaledRadius below shrinks the radius of hollow
		// casts.
		if (hasModifier(entity, "hollow")) 
		{
			power *= 1.12D;
		}
		if (hasModifier(entity, "surge")) 
		{
			double speed = entity == null ? 0.0D : entity.getDeltaMovement().horizontalDistance();
			// Horizontal speed adds at most 0.16, so surge ranges from x1.03 to x1.19. At a speed
			// of 0.5 the bonus is 0.09, giving x1.12.
			power *= 1.03D + Mth.clamp(speed * 0.18F, 0.0D, 0.16F);
		}
		if (hasModifier(entity, "resonance")) 
		{
			int recency = entity == null ? 0 : Math.max(0, entity.getPersistentData().getInt("auRecentCastTicks"));
			// Recent-cast ticks divided by 80, capped at 0.18. For example, 8 ticks gives x1.10,
			// and the cap is reached from about 15 ticks.
			power *= 1.0D + Mth.clamp(recency / 80.0F, 0.0F, 0.18F);
		}
		return power;
	}

	static int getCastChainStep(final Entity entity) 
	{
		return SigilBalanceMatrix.getCastChainStep(entity);
	}

	static boolean isFollowupCast(final Entity entity) 
	{
		return SigilBalanceMatrix.isFollowupCast(entity);
	}

	static double scale(final Entity entity, final double value) 
	{
		return value * getCastPower(entity);
	}

	static float scaleF(final Entity entity, final float value) 
	{
		return (float) (value * getCastPower(entity));
	}

	static double scaledRadius(final Entity entity, final double baseRadius) 
	{
		double totalPower = getCastPower(entity);
		// At power 1.0 the factor is 0.78 + 0.28 = 1.06. The clamp keeps it between 0.45 and 1.95,
		// and the upper bound is reached near power 4.18. With base 5.4 and sculk, the radius is
		// 5.4 * 1.06 * 1.08, about 6.18.
		double radius = baseRadius * Mth.clamp(0.78D + totalPower * 0.28D, 0.45D, 1.95D);
		if (hasModifier(entity, "hollow")) 
		{
			radius *= 0.76D;
		}
		if (hasModifier(entity, "sculk")) 
		{
			radius *= 1.08D;
		}
		// Lance and ward are checked against the raw form id, because getFormPattern maps them to
		// burst and drain.
		if (isSpecialForm(entity, "lance")) 
		{
			radius *= 0.72D;
		}
		if (isSpecialForm(entity, "ward")) 
		{
			radius *= 0.88D;
		}
		return radius;
	}

	static double drainMana(final Entity entity, final double amount) 
	{
		if (entity == null || amount <= 0.0D) 
		{
			return 0.0D;
		}
		
		// A one-element array carries the result out of the lambda. If the capability is absent,
		// the result stays 0.
		final double[] drained = new double[] { 0.0D };
		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> 
		{
			// Negative stored mana is treated as zero, so the drain never takes more than the
			// target has and never leaves it below zero.
			double current = Math.max(0.0D, capability.player_mana);
			drained[0] = Math.min(current, amount);
			capability.player_mana = current - drained[0];
			// Syncing pushes the changed mana to the client after every successful drain.
			capability.syncPlayerVariables(entity);
		});
		return drained[0];
	}

	static double restoreMana(final Entity entity, final double amount) 
	{
		if (entity == null || amount <= 0.0D) 
		{
			return 0.0D;
		}
		
		final double[] restored = new double[] { 0.0D };
		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> 
		{
			double current = Math.max(0.0D, capability.player_mana);
			double max = Math.max(0.0D, capability.player_maxmana);
			// Headroom is never negative, even if current mana already exceeds the maximum.
			double headroom = Math.max(0.0D, max - current);
			restored[0] = Math.min(headroom, amount);
			capability.player_mana = current + restored[0];

			// Mana beyond the maximum goes into the overflow buffer, up to its cap
			double overflow = Math.max(0.0D, amount - restored[0]);
			if (overflow > 0.0D) 
			{
				double overflowCap = Math.max(0.0D, entity.getPersistentData().getDouble(OVERFLOW_CAP_KEY));
				if (overflowCap > 0.0D) 
				{
					double overflowCurrent = Math.max(0.0D, entity.getPersistentData().getDouble(OVERFLOW_BUFFER_KEY));
					// The return value includes what went into overflow. For example, with max
					// 100, current 95, amount 12, cap 20 and buffer 15, 5 goes to mana and 5 to
					// the buffer, and 10 is returned. A buffer already at or above its cap stores
					// nothing.
					double overflowStored = Math.min(overflowCap - overflowCurrent, overflow);
					if (overflowStored > 0.0D) 
					{
						entity.getPersistentData().putDouble(OVERFLOW_BUFFER_KEY, overflowCurrent + overflowStored);
						restored[0] += overflowStored;
					}
				}
			}
			capability.syncPlayerVariables(entity);
		});
		return restored[0];
	}

	private static String resolveFormId(final ObmeRixModVariables.PlayerVariables vars, final Entity entity) 
	{
		// An open sigil menu takes priority over stored data, so changes in its slots count before
		// they are saved. Slot 1 holds the form.
		if (entity instanceof Player player && player.containerMenu instanceof ManaSigilModulianMenu) 
		{
			return formIdFromStack(ManaSigilMenuSlotHelper.getSlotItem(entity, 1));
		}
		
		// A recognised stored item wins, and the stored string id is used only when the stack is
		// empty or unrecognised.
		String fromStack = formIdFromStack(vars.SF);
		return !fromStack.isEmpty() ? fromStack : sanitizeSigilId(vars.sigil_form);
	}

	private static String resolveCoreId(final ObmeRixModVariables.PlayerVariables vars, final Entity entity) 
	{
		if (entity instanceof Player player && player.containerMenu instanceof ManaSigilModulianMenu) 
		{
			// Slot 0 of the sigil menu holds the core.
			return coreIdFromStack(ManaSigilMenuSlotHelper.getSlotItem(entity, 0));
		}
		
		String fromStack = coreIdFromStack(vars.SC);
		return !fromStack.isEmpty() ? fromStack : sanitizeSigilId(vars.sigil_core);
	}

	private static String resolveModifierId(final ObmeRixModVariables.PlayerVariables vars, final Entity entity, final int slotIndex) 
	{
		if (entity instanceof Player player && player.containerMenu instanceof ManaSigilModulianMenu) 
		{
			return modifierIdFromStack(ManaSigilMenuSlotHelper.getSlotItem(entity, modifierMenuSlot(slotIndex)));
		}
		
		String fromStack = modifierIdFromStack(storedModifierStack(vars, slotIndex));
		return !fromStack.isEmpty() ? fromStack : sanitizeSigilId(storedModifierValue(vars, slotIndex));
	}

	private static int modifierMenuSlot(final int slotIndex) 
	{
		// Modifier slots 1 to 3 map to menu slots 2 to 4, and any other index maps to -1.
		return switch (slotIndex) 
		{
			case 1 -> 2;
			case 2 -> 3;
			case 3 -> 4;
			default -> -1;
		};
	}

	private static ItemStack storedModifierStack(final ObmeRixModVariables.PlayerVariables vars, final int slotIndex) 
	{
		return switch (slotIndex) 
		{
			case 1 -> vars.SM1;
			case 2 -> vars.SM2;
			case 3 -> vars.SM3;
			// Out-of-range slot indices resolve to no stack and, further below, to an empty id.
			default -> ItemStack.EMPTY;
		};
	}

	private static String storedModifierValue(final ObmeRixModVariables.PlayerVariables vars, final int slotIndex) 
	{
		return switch (slotIndex) 
		{
			case 1 -> vars.sigil_mod1;
			case 2 -> vars.sigil_mod2;
			case 3 -> vars.sigil_mod3;
			default -> "";
		};
	}

	private static String coreIdFromStack(final ItemStack stack) 
	{
		// Items not listed here resolve to an empty core id, the same as an empty slot.
		if (stack.isEmpty()) 
		{
			return "";
		}
		
		if (stack.is(ObmeRixModItems.SIGIL_OF_RUIN.get())) { return "Ruin"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_ANCHOR.get())) { return "Anchor"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_TOUCH.get())) { return "Touch"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_SEVER.get())) { return "Sever"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_TIME.get())) { return "Time"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_SPACE.get())) { return "Space"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_PULSE.get())) { return "Pulse"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_GRASP.get())) { return "Grasp"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_BLOOM.get())) { return "Bloom"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_VEIL.get())) { return "Veil"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_RESOLVE.get())) { return "Resolve"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_THREAD.get())) { return "Thread"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_CHROME.get())) { return "Chrome"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_MAW.get())) { return "Maw"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_GYRE.get())) { return "Gyre"; }
		if (stack.is(ObmeRixModItems.ABYSS_SIGIL_OF_DOMAIN.get())) { return "Domain"; }
		if (stack.is(ObmeRixModItems.ABYSS_SIGIL_OF_WOUND.get())) { return "Wound"; }
		if (stack.is(ObmeRixModItems.ABYSS_SIGIL_OF_IDOL.get())) { return "Idol"; }
		return "";
	}

	private static String formIdFromStack(final ItemStack stack) 
	{
		if (stack.isEmpty()) 
		{
			return "";
		}
		
		if (stack.is(ObmeRixModItems.SIGIL_OF_BURST.get())) { return "burst"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_DRAIN.get())) { return "drain"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_WEAVE.get())) { return "weave"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_LANCE.get())) { return "lance"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_WARD.get())) { return "ward"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_RUNE.get())) { return "rune"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_CASCADE.get())) { return "cascade"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_ORBIT.get())) { return "orbit"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_SNARE.get())) { return "snare"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_TRAIL.get())) { return "trail"; }
		return "";
	}

	private static String modifierIdFromStack(final ItemStack stack) 
	{
		if (stack.isEmpty()) 
		{
			return "";
		}
		
		if (stack.is(ObmeRixModItems.SIGIL_OF_FRACTURE.get())) { return "fracture"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_DECAY.get())) { return "decay"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_ECHO.get())) { return "echo"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_PHASE_LAG.get())) { return "phase_lag"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_RESONANCE.get())) { return "resonance"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_SURGE.get())) { return "surge"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_SCULK.get())) { return "sculk"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_HOLLOW.get())) { return "hollow"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_VERDICT.get())) { return "verdict"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_MARIONETTE.get())) { return "marionette"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_OVERCLOCK.get())) { return "overclock"; }
		if (stack.is(ObmeRixModItems.SIGIL_OF_DRUSE.get())) { return "druse"; }
		return "";
	}

	private static String sanitizeSigilId(final String value) 
	{
		// Null, blank, or a value that is just a pair of double quotes all count as no id.
		return value == null || value.isBlank() || "\"\"".equals(value) ? "" : value;
	}

	static String getFormPattern(final Entity entity) 
	{
		// A non-empty pattern stored in persistent data overrides the form mapping below.
		if (entity != null && entity.getPersistentData().contains("auSigilCastFormPattern")) 
		{
			String value = sanitizeSigilId(entity.getPersistentData().getString("auSigilCastFormPattern"));
			if (!value.isEmpty()) 
			{
				return value;
			}
		}
		// Special forms fall back to the base pattern they behave like
		return switch (getResolvedFormId(entity)) 
		{
			case "lance", "rune" -> "burst";
			case "ward" -> "drain";
			case "cascade", "orbit" -> "weave";
			case "snare" -> "drain";
			case "trail" -> "burst";
			// Burst, drain and weave map to themselves. Any other id, including an empty one, is
			// returned as is, so isForm matches none of the three base patterns for it.
			default -> getResolvedFormId(entity);
		};
	}
}
