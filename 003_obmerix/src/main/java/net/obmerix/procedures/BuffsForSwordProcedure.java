/*
 * Gives a freshly crafted sword a random two-part name and sometimes Sharpness. One roll picks a
 * prefix from 1 to 5 and a second roll picks a suffix from 6 to 10, independently of each other.
 */
package net.obmerix.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;

public class BuffsForSwordProcedure {
	public static void execute(LevelAccessor world, ItemStack itemstack) {
		double Roll = 0;
		double Roll1 = 0;
		String Prefix = "";
		String Sufix = "";
		// Both bounds are inclusive, and each roll uses a new random source.
		Roll = Mth.nextInt(RandomSource.create(), 1, 5);
		Roll1 = Mth.nextInt(RandomSource.create(), 6, 10);
		if (1 == Roll) {
			// Sets, not adds, the stack's damage to 15 alongside Sharpness level 10.
			itemstack.setDamageValue(15);
			Prefix = "Sharp ";
			itemstack.enchant(Enchantments.SHARPNESS, 10);
		} else if (2 == Roll) {
			Prefix = "Ele ";
		} else if (3 == Roll) {
			Prefix = "Poi ";
		} else if (4 == Roll) {
			Prefix = "Dro ";
		} else if (5 == Roll) {
			Prefix = "Fro ";
		}
		if (6 == Roll1) {
			itemstack.setDamageValue(15);
			Sufix = "sharp ";
			itemstack.enchant(Enchantments.SHARPNESS, 10);
		} else if (7 == Roll1) {
			Sufix = "zap ";
		} else if (8 == Roll1) {
			Sufix = "poi ";
		} else if (9 == Roll1) {
			Sufix = "cor ";
		} else if (10 == Roll1) {
			Sufix = "ice ";
		}
		// For example, rolls 2 and 9 give "Ele cor Sword".
		itemstack.setHoverName(Component.literal(Prefix + Sufix + "Sword"));
	}
}
