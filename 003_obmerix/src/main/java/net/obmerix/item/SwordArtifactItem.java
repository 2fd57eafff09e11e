/*
 * A sword built on an inline tool tier that hooks two procedures into vanilla sword behaviour.
 * After each successful hit it runs the slash procedure at the target's position, and when crafted
 * it rolls a random name and possible enchantment onto the stack.
 */
package net.obmerix.item;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.procedures.BuffsForSwordProcedure;
import net.obmerix.procedures.SwordArtifactSlashProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class SwordArtifactItem extends SwordItem {
	public SwordArtifactItem() {
		// Tier values are 2031 durability, speed 4, bonus 1.5 and enchantability 14, and it is
		// repaired with the MANA item; with the base 3 the sword deals 4.5 damage, and -2.8 gives
		// 4 - 2.8 = 1.2 attacks per second.
		super(new Tier() {
			public int getUses() {
				return 2031;
			}

			public float getSpeed() {
				return 4f;
			}

			public float getAttackDamageBonus() {
				return 1.5f;
			}

			public int getLevel() {
				return 0;
			}

			public int getEnchantmentValue() {
				return 14;
			}

			public Ingredient getRepairIngredient() {
				return Ingredient.of(new ItemStack((ItemLike) (ObmeRixModItems.MANA.get())));
			}
		}, 3, -2.8f, new Item.Properties());
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The vanilla hit logic runs first, and its result is returned unchanged after the slash
		// procedure.
		boolean retval = super.hurtEnemy(itemstack, entity, sourceentity);
		SwordArtifactSlashProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(),
				entity, sourceentity, itemstack);
		return retval;
	}

	@Override
	public void onCraftedBy(ItemStack itemstack, Level world, Player entity) {
		super.onCraftedBy(itemstack, world, entity);
		// Runs after the vanilla crafting hook, so the rolled name and enchantment land on the
		// finished stack.
		BuffsForSwordProcedure.execute(world, itemstack);
	}
}
