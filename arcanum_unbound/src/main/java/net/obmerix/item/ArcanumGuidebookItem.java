/*
 * Uncommon single-stack item that opens the guidebook menu when used. On the server the player is
 * handed an anonymous menu provider whose title comes from the item's translation key. That
 * provider builds ArcanumGuidebookMenu with a fresh, empty byte buffer as its extra data, while
 * the client only reports the result.
 */
package net.obmerix.item;

import io.netty.buffer.Unpooled;

import net.obmerix.world.inventory.ArcanumGuidebookMenu;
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

public class ArcanumGuidebookItem extends Item {
	public ArcanumGuidebookItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// Only a server player opens the menu; on the client this block is skipped and control
		// falls straight to the shared result below.
		if (entity instanceof ServerPlayer serverPlayer) {
			serverPlayer.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.translatable("item.arcanum_unbound.arcanum_guidebook");
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					return new ArcanumGuidebookMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()));
				}
			});
		}
		// sidedSuccess gives SUCCESS on the client and CONSUME on the server, so both sides agree
		// the use was handled.
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}
}
