// Stand-in for Minecraft 1.21.1: players (inventory, menus, cooldowns, abilities, experience, tick events, shown messages)
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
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
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	protected FoodData foodData = new FoodData();
	private final String name;
	public int experienceLevel;
	public int totalExperience;
	public float experienceProgress;
	/** Stand-in extra: every message shown to this player (displayClientMessage), oldest first. */
	public final List<Component> shownMessages = new ArrayList<>();

	public Player(Level level, UUID uuid, String name) {
		super(EntityType.PLAYER, level);
		this.setUUID(uuid);
		this.name = name;
		this.inventoryMenu = new InventoryMenu(this.inventory, !level.isClientSide(), this);
		this.containerMenu = this.inventoryMenu;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1F)
				.add(Attributes.ATTACK_SPEED).add(Attributes.ENTITY_INTERACTION_RANGE, 3.0);
	}

	@Override
	public Component getName() {
		return Component.literal(this.name);
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	public Abilities getAbilities() {
		return this.abilities;
	}

	public ItemCooldowns getCooldowns() {
		return this.cooldowns;
	}

	public boolean canEat(boolean canAlwaysEat) {
		return this.abilities.invulnerable || canAlwaysEat || this.foodData.needsFood();
	}

	@Override
	public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
		this.foodData.eat(foodProperties);
		return super.eat(level, food, foodProperties);
	}

	public void onUpdateAbilities() {
	}

	public boolean isCreative() {
		return this.abilities.instabuild;
	}

	/** Shows a message in chat (or the action bar); the stand-in records it in {@link #shownMessages}. */
	public void displayClientMessage(Component chatComponent, boolean actionBar) {
		this.shownMessages.add(chatComponent);
	}

	/** PlayerTickEvent.Pre, the living tick, closing a menu no longer valid, cooldowns, PlayerTickEvent.Post. */
	@Override
	public void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		super.tick();
		if (!this.level().isClientSide() && this.containerMenu != this.inventoryMenu && !this.containerMenu.stillValid(this))
			this.closeContainer();
		this.cooldowns.tick();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}

	/** Ticks the inventory's items and picks up the item entities the player touches. */
	@Override
	public void aiStep() {
		super.aiStep();
		this.inventory.tick();
		if (this.isAlive() && !this.level().isClientSide())
			for (ItemEntity item : this.level().getEntitiesOfClass(ItemEntity.class, this.getBoundingBox().inflate(1.0, 0.5, 1.0)))
				item.playerTouch(this);
	}

	/**
	 * Invulnerable abilities block every source here, even those tagged to bypass invulnerability,
	 * which the game still lets through.
	 */
	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		return super.isInvulnerableTo(source) || this.abilities.invulnerable;
	}

	public float getAttackStrengthScale(float adjustTicks) {
		return Math.max(0.0F, Math.min(1.0F, (this.attackStrengthTicker + adjustTicks) * (float) this.getAttributeValue(Attributes.ATTACK_SPEED) / 20.0F));
	}

	/** A melee hit with the main-hand item: ATTACK_DAMAGE as a player attack, then the item's hurtEnemy. */
	public void attack(Entity target) {
		// The game's attack also scales by attack strength and adds critical hits, sweeps,
		// knockback, enchantments and NeoForge's AttackEntityEvent; this stub deals only
		// ATTACK_DAMAGE.
		ItemStack weapon = this.getMainHandItem();
		if (target.hurt(this.damageSources().playerAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE)) && target instanceof LivingEntity living && !weapon.isEmpty())
			weapon.getItem().hurtEnemy(weapon, living, this);
	}

	@Nullable
	public ItemEntity drop(ItemStack droppedItem, boolean includeThrowerName) {
		if (droppedItem.isEmpty())
			return null;
		// The game gives the dropped item a throw motion; here it is spawned at rest.
		ItemEntity item = new ItemEntity(this.level(), this.getX(), this.getEyeY() - 0.3, this.getZ(), droppedItem);
		item.setPickUpDelay(40);
		if (!this.level().isClientSide())
			this.level().addFreshEntity(item);
		return item;
	}

	public void giveExperienceLevels(int levels) {
		// Unlike the game, going below level zero does not reset experienceProgress and
		// totalExperience.
		this.experienceLevel = Math.max(0, this.experienceLevel + levels);
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> this.inventory.getSelected();
			case OFFHAND -> this.inventory.offhand.get(0);
			case BODY -> ItemStack.EMPTY;
			default -> this.inventory.armor.get(slot.getIndex());
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> this.inventory.items.set(this.inventory.selected, stack);
			case OFFHAND -> this.inventory.offhand.set(0, stack);
			case BODY -> {
			}
			default -> this.inventory.armor.set(slot.getIndex(), stack);
		}
	}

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
}
