// Stand-in for Minecraft 1.21.1: living entities (health, absorption, attributes, effects, hurt/death, equipment, item use)
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final ItemStack[] lastEquipment = new ItemStack[EquipmentSlot.values().length];
	private float health;
	private float absorptionAmount;
	public int hurtTime;
	public int deathTime;
	@Nullable
	protected Player lastHurtByPlayer;
	@Nullable
	private LivingEntity lastHurtByMob;
	private float speed;
	protected int attackStrengthTicker;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> entityType, Level level) {
		super(entityType, level);
		AttributeSupplier supplier = DefaultAttributes.getSupplier(entityType);
		if (supplier == null)
			throw new IllegalStateException("No attributes registered for entity type " + EntityType.getKey(entityType));
		this.attributes = new AttributeMap(supplier);
		this.health = this.getMaxHealth();
		Arrays.fill(this.lastEquipment, ItemStack.EMPTY);
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
				.add(Attributes.ARMOR).add(Attributes.MAX_ABSORPTION).add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE).add(Attributes.ATTACK_KNOCKBACK);
	}

	public AttributeMap getAttributes() {
		return this.attributes;
	}

	@Nullable
	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return this.attributes.getInstance(attribute);
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		return this.attributes.getValue(attribute);
	}

	public float getSpeed() {
		return this.speed;
	}

	public float getHealth() {
		return this.health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0F, Math.min(this.getMaxHealth(), health));
	}

	public final float getMaxHealth() {
		return (float) this.getAttributeValue(Attributes.MAX_HEALTH);
	}

	/**
	 * No LivingHealEvent is posted here, while NeoForge's heal posts one that can change the
	 * amount or cancel the healing.
	 */
	public void heal(float healAmount) {
		if (this.health > 0.0F)
			this.setHealth(this.health + healAmount);
	}

	public float getAbsorptionAmount() {
		return this.absorptionAmount;
	}

	public void setAbsorptionAmount(float amount) {
		this.absorptionAmount = Math.max(0.0F, Math.min((float) this.getAttributeValue(Attributes.MAX_ABSORPTION), amount));
	}

	public boolean isDeadOrDying() {
		return this.health <= 0.0F;
	}

	@Override
	public boolean isAlive() {
		return !this.isRemoved() && this.health > 0.0F;
	}

	@Override
	public boolean isPickable() {
		return !this.isRemoved();
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return this.activeEffects.values();
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return this.activeEffects.containsKey(effect.value());
	}

	@Nullable
	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return this.activeEffects.get(effect.value());
	}

	/** Adds the effect, or merges it into the active one (stronger / longer wins); applies its attribute modifiers. */
	public boolean addEffect(MobEffectInstance instance) {
		MobEffect effect = instance.getEffect().value();
		MobEffectInstance old = this.activeEffects.putIfAbsent(effect, instance);
		boolean changed = old == null || old.update(instance);
		if (changed && !this.level().isClientSide()) {
			effect.removeAttributeModifiers(this.attributes);
			effect.addAttributeModifiers(this.attributes, this.activeEffects.get(effect).getAmplifier());
		}
		effect.onEffectStarted(this, instance.getAmplifier());
		return changed;
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		MobEffectInstance instance = this.activeEffects.remove(effect.value());
		if (instance != null)
			effect.value().removeAttributeModifiers(this.attributes);
		return instance != null;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.isUsingItem()) {
			if (!ItemStack.isSameItem(this.getItemInHand(this.usedHand), this.useItem)) {
				this.stopUsingItem();
			} else if (--this.useItemRemaining == 0 && !this.level().isClientSide()) {
				this.setItemInHand(this.usedHand, this.useItem.finishUsingItem(this.level(), this));
				this.stopUsingItem();
			}
		}
		this.detectEquipmentUpdates();
		this.health = Math.min(this.health, this.getMaxHealth());
		this.setAbsorptionAmount(this.absorptionAmount);
		this.attackStrengthTicker++;
		if (!this.isRemoved())
			this.aiStep();
	}

	/** Counts hurt time down, removes dead mobs after 20 ticks (players stay until respawned) and ticks the effects. */
	@Override
	public void baseTick() {
		super.baseTick();
		if (this.hurtTime > 0)
			this.hurtTime--;
		if (this.isDeadOrDying() && ++this.deathTime >= 20 && !this.level().isClientSide() && !(this instanceof Player))
			this.remove(RemovalReason.KILLED);
		for (MobEffectInstance instance : new ArrayList<>(this.activeEffects.values()))
			if (!instance.tick(this) && this.activeEffects.get(instance.getEffect().value()) == instance)
				this.removeEffect(instance.getEffect());
	}

	public void aiStep() {
		this.travel(Vec3.ZERO);
	}

	/** Moves by the current motion (no collision or gravity) and applies drag. */
	public void travel(Vec3 travelVector) {
		this.moveRelative(this.getSpeed() * 0.1F, travelVector);
		this.move(MoverType.SELF, this.getDeltaMovement());
		this.setDeltaMovement(this.getDeltaMovement().multiply(this.isInWater() ? 0.8 : 0.91, this.isInWater() ? 0.8 : 0.98, this.isInWater() ? 0.8 : 0.91));
	}

	/** Posts LivingIncomingDamageEvent, takes its amount from absorption then health, and dies at 0 health. */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (this.level().isClientSide() || this.isDeadOrDying() || this.isInvulnerableTo(source))
			return false;
		LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, new DamageContainer(source, amount)));
		if (event.isCanceled())
			return false;
		amount = Math.max(0.0F, event.getAmount());
		// Unlike the game, the amount is not cut by armour, protection or resistance, there is no
		// invulnerability cooldown between hits, and no knockback, shield block or hurt sound
		// follows.
		float rest = Math.max(amount - this.absorptionAmount, 0.0F);
		this.setAbsorptionAmount(this.absorptionAmount - (amount - rest));
		this.setHealth(this.health - rest);
		this.hurtTime = 10;
		if (source.getEntity() instanceof LivingEntity attacker && attacker != this)
			this.lastHurtByMob = attacker;
		if (source.getEntity() instanceof Player player)
			this.lastHurtByPlayer = player;
		if (this.isDeadOrDying())
			this.die(source);
		return true;
	}

	/**
	 * Unlike NeoForge, no LivingKnockBackEvent is posted, so handlers cannot change or cancel the
	 * push.
	 */
	public void knockback(double strength, double x, double z) {
		strength *= 1.0 - this.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
		if (strength <= 0.0)
			return;
		this.hasImpulse = true;
		Vec3 v = this.getDeltaMovement(), k = new Vec3(x, 0.0, z).normalize().scale(strength);
		this.setDeltaMovement(new Vec3(v.x / 2.0 - k.x, this.onGround() ? Math.min(0.4, v.y / 2.0 + strength) : v.y, v.z / 2.0 - k.z));
	}

	/** Posts LivingDeathEvent; unless it is canceled the entity is dead (mobs are removed 20 ticks later). */
	public void die(DamageSource damageSource) {
		// The game's die also drops loot and experience, marks the entity dead and credits the
		// killer; this stub only posts the event and sets the pose.
		if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, damageSource)).isCanceled())
			return;
		this.setPose(Pose.DYING);
	}

	public boolean doHurtTarget(Entity target) {
		return false;
	}

	public boolean hasLineOfSight(Entity entity) {
		Vec3 from = this.getEyePosition(), to = entity.getEyePosition();
		return entity.level() == this.level() && to.distanceTo(from) <= 128.0
				&& this.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
	}

	@Nullable
	protected SoundEvent getHurtSound(DamageSource damageSource) {
		// The game plays the generic hurt sound by default; this stub returns null.
		return null;
	}

	@Nullable
	protected SoundEvent getDeathSound() {
		// Likewise the game returns the generic death sound.
		return null;
	}

	/**
	 * Empty here, whereas the game plays the block's step sound.
	 */
	protected void playStepSound(BlockPos pos, BlockState state) {
	}

	public static EquipmentSlot getSlotForHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
	}

	public ItemStack getMainHandItem() {
		return this.getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem() {
		return this.getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return this.getItemBySlot(getSlotForHand(hand));
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		this.setItemSlot(getSlotForHand(hand), stack);
	}

	public abstract ItemStack getItemBySlot(EquipmentSlot slot);

	public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

	/** Swaps the attribute modifiers of equipment that changed since the last tick (items post ItemAttributeModifierEvent). */
	protected void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack previous = this.lastEquipment[slot.ordinal()], current = this.getItemBySlot(slot);
			if (ItemStack.matches(current, previous))
				continue;
			if (!previous.isEmpty())
				previous.forEachModifier(slot, (attribute, modifier) -> {
					AttributeInstance instance = this.attributes.getInstance(attribute);
					if (instance != null)
						instance.removeModifier(modifier.id());
				});
			if (!current.isEmpty())
				current.forEachModifier(slot, (attribute, modifier) -> {
					AttributeInstance instance = this.attributes.getInstance(attribute);
					if (instance != null)
						instance.addTransientModifier(modifier);
				});
			this.lastEquipment[slot.ordinal()] = current.copy();
		}
	}

	public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
		// Only takes one item off the stack; the game also plays the eating sound and applies the
		// food's effects.
		food.consume(1, this);
		return food;
	}

	public boolean isUsingItem() {
		return !this.useItem.isEmpty();
	}

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = this.getItemInHand(hand);
		// NeoForge posts LivingEntityUseItemEvent.Start here, which can cancel the use or change
		// its duration; this stub posts no use-item events, here or when use ends in tick.
		if (!stack.isEmpty() && !this.isUsingItem()) {
			this.useItem = stack;
			this.useItemRemaining = stack.getUseDuration(this);
			this.usedHand = hand;
		}
	}

	public void stopUsingItem() {
		this.useItem = ItemStack.EMPTY;
		this.useItemRemaining = 0;
	}
}
