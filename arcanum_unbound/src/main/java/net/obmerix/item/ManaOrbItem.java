/*
 * Unstackable uncommon item that runs ManaOrbIfRCMProcedure for the player on the server each time
 * it is used.
 */
package net.obmerix.item;

import net.obmerix.procedures.ManaOrbIfRCMProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class ManaOrbItem extends Item {
	public ManaOrbItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// Only the server runs the procedure; the client just reports success.
		if (!world.isClientSide())
			ManaOrbIfRCMProcedure.execute(entity);
		// sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
		// server. The stack is returned unchanged, so using the item never uses it up.
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}
}
