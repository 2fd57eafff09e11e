// Stand-in for Minecraft 1.21.1: players (inventory, menus, cooldowns, abilities, experience, tick events, shown messages)
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
	public static final float DEFAULT_EYE_HEIGHT = 1.62F;
	public static final EntityDimensions STANDING_DIMENSIONS = EntityDimensions.scalable(0.6F, 1.8F).withEyeHeight(DEFAULT_EYE_HEIGHT);
	private static final EntityDimensions SWIMMING_DIMENSIONS = EntityDimensions.scalable(0.6F, 0.6F).withEyeHeight(0.4F);
	private static final EntityDimensions CROUCHING_DIMENSIONS = EntityDimensions.scalable(0.6F, 1.5F).withEyeHeight(1.27F);
	private static final EntityDimensions DYING_DIMENSIONS = EntityDimensions.fixed(0.2F, 0.2F).withEyeHeight(DEFAULT_EYE_HEIGHT);

	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns;
	protected FoodData foodData = new FoodData();
	private final String name;
	public int experienceLevel;
	public int totalExperience;
	public float experienceProgress;
	protected int enchantmentSeed;
	private ItemStack lastItemInMainHand = ItemStack.EMPTY;
	private int score;
	/** Stand-in extra: every message shown to this player (displayClientMessage / sendSystemMessage), oldest first. */
	public final List<Component> shownMessages = new ArrayList<>();

	public Player(Level level, UUID uuid, String name) {
		super(EntityType.PLAYER, level);
		this.setUUID(uuid);
		this.name = name;
		this.inventoryMenu = new InventoryMenu(this.inventory, !level.isClientSide(), this);
		this.containerMenu = this.inventoryMenu;
		this.cooldowns = this.createItemCooldowns();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes()
				.add(Attributes.ATTACK_DAMAGE, 1.0)
				.add(Attributes.MOVEMENT_SPEED, 0.1F)
				.add(Attributes.ATTACK_SPEED)
				.add(Attributes.LUCK)
				.add(Attributes.BLOCK_INTERACTION_RANGE, 4.5)
				.add(Attributes.ENTITY_INTERACTION_RANGE, 3.0)
				.add(Attributes.BLOCK_BREAK_SPEED)
				.add(Attributes.SUBMERGED_MINING_SPEED)
				.add(Attributes.SNEAKING_SPEED)
				.add(Attributes.MINING_EFFICIENCY)
				.add(Attributes.SWEEPING_DAMAGE_RATIO);
	}

	protected ItemCooldowns createItemCooldowns() {
		return new ItemCooldowns();
	}

	// ---- identity ----

	@Override
	public Component getName() {
		return Component.literal(this.name);
	}




	// ---- state ----

	public Inventory getInventory() {
		return this.inventory;
	}

	public Abilities getAbilities() {
		return this.abilities;
	}

	public ItemCooldowns getCooldowns() {
		return this.cooldowns;
	}

	public FoodData getFoodData() {
		return this.foodData;
	}

	public boolean canEat(boolean canAlwaysEat) {
		return this.abilities.invulnerable || canAlwaysEat || this.foodData.needsFood();
	}

	public void causeFoodExhaustion(float exhaustion) {
		if (!this.abilities.invulnerable && !this.level().isClientSide())
			this.foodData.addExhaustion(exhaustion);
	}

	@Override
	public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
		this.getFoodData().eat(foodProperties);
		return super.eat(level, food, foodProperties);
	}

	public void onUpdateAbilities() {
	}

	public boolean isCreative() {
		return this.abilities.instabuild;
	}

	@Override
	public boolean isSpectator() {
		return false;
	}

	@Override
	public boolean hasInfiniteMaterials() {
		return this.abilities.instabuild;
	}


	@Override
	public SoundSource getSoundSource() {
		return SoundSource.PLAYERS;
	}

	public int getScore() {
		return this.score;
	}

	public void setScore(int score) {
		this.score = score;
	}


	// ---- messages ----

	/** Shows a message in chat (or the action bar when {@code actionBar}); the stand-in records it in {@link #shownMessages}. */
	public void displayClientMessage(Component chatComponent, boolean actionBar) {
		this.shownMessages.add(chatComponent);
	}


	// ---- ticking ----

	@Override
	public void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		this.noPhysics = this.isSpectator();
		if (this.isSpectator())
			this.setOnGround(false);
		super.tick();
		if (!this.level().isClientSide() && this.containerMenu != null && this.containerMenu != this.inventoryMenu
				&& !this.containerMenu.stillValid(this)) {
			this.closeContainer();
			this.containerMenu = this.inventoryMenu;
		}
		this.cooldowns.tick();
		this.updatePlayerPose();
		ItemStack mainHand = this.getMainHandItem();
		if (!ItemStack.matches(this.lastItemInMainHand, mainHand)) {
			if (!ItemStack.isSameItem(this.lastItemInMainHand, mainHand))
				this.resetAttackStrengthTicker();
			this.lastItemInMainHand = mainHand.copy();
		}
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}

	@Override
	public void baseTick() {
		super.baseTick();
		this.updateSwimming();
	}

	@Override
	public void aiStep() {
		super.aiStep();
		this.inventory.tick();
		if (this.getHealth() > 0.0F && !this.isSpectator() && !this.level().isClientSide()) {
			AABB box = this.getBoundingBox().inflate(1.0, 0.5, 1.0);
			for (ItemEntity item : this.level().getEntitiesOfClass(ItemEntity.class, box, e -> !e.isRemoved()))
				item.playerTouch(this);
		}
	}

	protected void updatePlayerPose() {
		Pose pose;
		if (this.isDeadOrDying()) {
			pose = Pose.DYING;
		} else if (this.isSwimming()) {
			pose = Pose.SWIMMING;
		} else if (this.isShiftKeyDown() && !this.abilities.flying) {
			pose = Pose.CROUCHING;
		} else {
			pose = Pose.STANDING;
		}
		this.setPose(pose);
	}

	@Override
	public EntityDimensions getDimensions(Pose pose) {
		return switch (pose) {
			case SWIMMING, FALL_FLYING, SPIN_ATTACK -> SWIMMING_DIMENSIONS;
			case CROUCHING -> CROUCHING_DIMENSIONS;
			case DYING -> DYING_DIMENSIONS;
			default -> STANDING_DIMENSIONS;
		};
	}

	// ---- combat ----

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		if (super.isInvulnerableTo(source))
			return true;
		return this.abilities.invulnerable && !source.bypassesInvulnerability();
	}

	public float getCurrentItemAttackStrengthDelay() {
		return (float) (1.0 / this.getAttributeValue(Attributes.ATTACK_SPEED) * 20.0);
	}

	public float getAttackStrengthScale(float adjustTicks) {
		return Math.max(0.0F, Math.min(1.0F, ((float) this.attackStrengthTicker + adjustTicks) / this.getCurrentItemAttackStrengthDelay()));
	}

	public void resetAttackStrengthTicker() {
		this.attackStrengthTicker = 0;
	}


	// ---- death ----

	@Override
	public void die(DamageSource cause) {
		super.die(cause);
		if (this.isDeadOrDying()) {
			this.setDeltaMovement(0.0, 0.1, 0.0);
			this.clearFire();
		}
	}

	@Override
	protected void dropEquipment() {
		super.dropEquipment();
		this.destroyVanishingCursedItems();
		for (List<ItemStack> list : List.of(this.inventory.items, this.inventory.armor, this.inventory.offhand)) {
			for (int i = 0; i < list.size(); i++) {
				ItemStack itemstack = list.get(i);
				if (!itemstack.isEmpty()) {
					this.drop(itemstack, true, false);
					list.set(i, ItemStack.EMPTY);
				}
			}
		}
	}

	protected void destroyVanishingCursedItems() {
	}

	@Nullable
	public ItemEntity drop(ItemStack droppedItem, boolean includeThrowerName) {
		return this.drop(droppedItem, false, includeThrowerName);
	}

	@Nullable
	public ItemEntity drop(ItemStack droppedItem, boolean dropAround, boolean includeThrowerName) {
		if (droppedItem.isEmpty())
			return null;
		if (this.level().isClientSide())
			this.swing(InteractionHand.MAIN_HAND);
		double d0 = this.getEyeY() - 0.3F;
		ItemEntity itementity = new ItemEntity(this.level(), this.getX(), d0, this.getZ(), droppedItem);
		itementity.setPickUpDelay(40);
		if (includeThrowerName)
			itementity.setThrower(this);
		if (!this.level().isClientSide())
			this.level().addFreshEntity(itementity);
		return itementity;
	}

	// ---- experience ----


	public void giveExperienceLevels(int levels) {
		this.experienceLevel += levels;
		if (this.experienceLevel < 0) {
			this.experienceLevel = 0;
			this.experienceProgress = 0.0F;
			this.totalExperience = 0;
		}
	}



	// ---- equipment (from the inventory) ----



	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		if (slot == EquipmentSlot.MAINHAND)
			return this.inventory.getSelected();
		if (slot == EquipmentSlot.OFFHAND)
			return this.inventory.offhand.get(0);
		return slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR ? this.inventory.armor.get(slot.getIndex()) : ItemStack.EMPTY;
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) {
			this.inventory.items.set(this.inventory.selected, stack);
		} else if (slot == EquipmentSlot.OFFHAND) {
			this.inventory.offhand.set(0, stack);
		} else if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
			this.inventory.armor.set(slot.getIndex(), stack);
		}
	}


	// ---- menus ----

	public OptionalInt openMenu(@Nullable MenuProvider menu) {
		return OptionalInt.empty();
	}

	/** NeoForge: open a menu and send {@code pos} as the extra data. */
	public OptionalInt openMenu(@Nullable MenuProvider menu, BlockPos pos) {
		return this.openMenu(menu, buf -> buf.writeBlockPos(pos));
	}

	/** NeoForge: open a menu and send what {@code extraDataWriter} writes as the extra data. */
	public OptionalInt openMenu(@Nullable MenuProvider menu, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		return OptionalInt.empty();
	}

	public void closeContainer() {
		if (this.containerMenu != this.inventoryMenu)
			this.containerMenu.removed(this);
		this.containerMenu = this.inventoryMenu;
	}


	// ---- save / load ----



	@Override
	protected boolean isImmobile() {
		return super.isImmobile() || this.isSleeping();
	}


	@Override
	public boolean isAlliedTo(Entity entity) {
		return false;
	}
}
