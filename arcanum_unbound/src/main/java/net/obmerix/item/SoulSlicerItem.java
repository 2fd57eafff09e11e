/*
 * Unstackable rare item that, when used, opens the slicer menu for the player. The player's block
 * position is passed to the menu on both sides.
 */
package net.obmerix.item;

import io.netty.buffer.Unpooled;

import net.obmerix.world.inventory.SlicerGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SoulSlicerItem extends Item {
	public SoulSlicerItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// Only a server player can open a menu, so on the client this branch is skipped and only
		// the success result is returned.
		if (entity instanceof ServerPlayer serverPlayer) {
			BlockPos pos = entity.blockPosition();
			// Passing pos to openMenu sends it to the client with the open request. createMenu
			// writes the same pos into a fresh buffer, so the server and client menus read the
			// same position.
			serverPlayer.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.translatable("item.arcanum_unbound.soul_slicer");
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					return new SlicerGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos));
				}
			}, pos);
		}
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}
}
