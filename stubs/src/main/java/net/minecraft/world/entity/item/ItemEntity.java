// Stand-in for Minecraft 1.21.1: an item stack lying in the world (pick-up delay; picked up by players it touches)
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> entityType, Level level) {
		super(entityType, level);
	}

	public ItemEntity(Level level, double posX, double posY, double posZ, ItemStack itemStack) {
		this(EntityType.ITEM, level);
		this.setPos(posX, posY, posZ);
		this.item = itemStack;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.item.isEmpty())
			this.discard();
		else if (this.pickupDelay > 0)
			this.pickupDelay--;
	}

	public ItemStack getItem() {
		return this.item;
	}

	/** A player touching the item picks it up into the inventory once the pick-up delay is over. */
	public void playerTouch(Player entity) {
		if (!this.level().isClientSide() && this.pickupDelay == 0 && entity.getInventory().add(this.item) && this.item.isEmpty())
			this.discard();
	}

	public void setDefaultPickUpDelay() {
		this.pickupDelay = 10;
	}

	public void setPickUpDelay(int pickupDelay) {
		this.pickupDelay = pickupDelay;
	}
}
