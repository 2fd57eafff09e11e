// Stand-in for Minecraft 1.21.1: what an item is used on (the clicked block face) and by whom
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
	private final Player player;
	private final BlockHitResult hitResult;
	private final ItemStack itemStack;

	public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
		this.player = player;
		this.hitResult = hitResult;
		this.itemStack = player.getItemInHand(hand);
	}

	public BlockPos getClickedPos() {
		return this.hitResult.getBlockPos();
	}

	public Direction getClickedFace() {
		return this.hitResult.getDirection();
	}

	public ItemStack getItemInHand() {
		return this.itemStack;
	}

	public Player getPlayer() {
		return this.player;
	}

	/**
	 * This reads the player's level on each call, whereas Minecraft fixes the level when the
	 * context is built.
	 */
	public Level getLevel() {
		return this.player.level();
	}
}
