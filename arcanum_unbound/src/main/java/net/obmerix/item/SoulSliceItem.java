/*
 * An always-edible single-stack food with zero nutrition and saturation that runs a procedure once
 * it has been eaten.
 */
package net.obmerix.item;

import net.obmerix.procedures.WhenSoulSliceEatenProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SoulSliceItem extends Item {
	public SoulSliceItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).food(new FoodProperties.Builder().nutrition(0)
				.saturationModifier(0f).alwaysEdible().build()));
	}

	@Override
	public ItemStack finishUsingItem(ItemStack itemstack, Level world, LivingEntity entity) {
		// The copy is taken first because the vanilla eat logic can shrink the original stack, and
		// the procedure needs the item as it was.
		ItemStack consumed = itemstack.copy();
		ItemStack retval = super.finishUsingItem(itemstack, world, entity);
		WhenSoulSliceEatenProcedure.execute(world, entity, consumed);
		return retval;
	}
}
