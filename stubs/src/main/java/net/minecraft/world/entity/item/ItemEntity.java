// Stand-in for Minecraft 1.21.1: an item stack lying in the world (pick-up delay, age, picked up by players it touches)
package net.minecraft.world.entity.item;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity implements TraceableEntity {
	private static final int LIFETIME = 6000;
	private static final int INFINITE_PICKUP_DELAY = 32767;
	private static final int INFINITE_LIFETIME = -32768;
	private ItemStack item = ItemStack.EMPTY;
	private int age;
	private int pickupDelay;
	private int health = 5;
	@Nullable
	private UUID thrower;
	@Nullable
	private Entity cachedThrower;
	@Nullable
	private UUID target;
	public final float bobOffs;
	public int lifespan = LIFETIME;

	public ItemEntity(EntityType<? extends ItemEntity> entityType, Level level) {
		super(entityType, level);
		this.bobOffs = this.random.nextFloat() * (float) Math.PI * 2.0F;
		this.setYRot(this.random.nextFloat() * 360.0F);
	}

	public ItemEntity(Level level, double posX, double posY, double posZ, ItemStack itemStack) {
		this(level, posX, posY, posZ, itemStack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
	}

	public ItemEntity(Level level, double posX, double posY, double posZ, ItemStack itemStack, double deltaX, double deltaY, double deltaZ) {
		this(EntityType.ITEM, level);
		this.setPos(posX, posY, posZ);
		this.setDeltaMovement(deltaX, deltaY, deltaZ);
		this.setItem(itemStack);
	}

	@Override
	public void tick() {
		if (this.getItem().isEmpty()) {
			this.discard();
			return;
		}
		super.tick();
		if (this.pickupDelay > 0 && this.pickupDelay != INFINITE_PICKUP_DELAY)
			this.pickupDelay--;
		// no block collision in the stand-in: an item slides by its horizontal motion and stays at the height it was
		// dropped at (a vanilla item pops up and falls back onto the ground it was dropped on)
		Vec3 motion = this.getDeltaMovement();
		Vec3 horizontal = new Vec3(motion.x, 0.0, motion.z);
		if (horizontal.lengthSqr() > 1.0E-7) {
			this.move(MoverType.SELF, horizontal);
			this.setDeltaMovement(motion.multiply(0.6 * 0.98, 0.98, 0.6 * 0.98));
		} else {
			this.setDeltaMovement(Vec3.ZERO);
		}
		if (this.age != INFINITE_LIFETIME)
			this.age++;
		if (!this.level().isClientSide() && this.age >= this.lifespan)
			this.discard();
	}

	public ItemStack getItem() {
		return this.item;
	}

	public void setItem(ItemStack stack) {
		this.item = stack;
	}

	/** A player touching the item picks it up (into the inventory) once the pick-up delay is over. */
	public void playerTouch(Player entity) {
		if (this.level().isClientSide())
			return;
		ItemStack itemstack = this.getItem();
		int i = itemstack.getCount();
		if (this.pickupDelay == 0 && (this.target == null || this.target.equals(entity.getUUID())) && entity.getInventory().add(itemstack)) {
			entity.take(this, i);
			if (itemstack.isEmpty()) {
				this.discard();
				itemstack.setCount(i);
			}
		}
	}

	@Override
	public Component getName() {
		Component component = this.getCustomName();
		return component != null ? component : this.getItem().getHoverName();
	}


	@Override
	public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
		if (this.isInvulnerableTo(source))
			return false;
		if (this.level().isClientSide())
			return true;
		this.markHurt();
		this.health = (int) ((float) this.health - amount);
		if (this.health <= 0)
			this.discard();
		return true;
	}

	@Nullable
	@Override
	public Entity getOwner() {
		if (this.cachedThrower != null && !this.cachedThrower.isRemoved())
			return this.cachedThrower;
		if (this.thrower != null && this.level() instanceof ServerLevel serverlevel) {
			this.cachedThrower = serverlevel.getEntity(this.thrower);
			return this.cachedThrower;
		}
		return null;
	}

	public void setThrower(Entity thrower) {
		this.thrower = thrower.getUUID();
		this.cachedThrower = thrower;
	}



	public void setDefaultPickUpDelay() {
		this.pickupDelay = 10;
	}



	public void setPickUpDelay(int pickupDelay) {
		this.pickupDelay = pickupDelay;
	}






}
