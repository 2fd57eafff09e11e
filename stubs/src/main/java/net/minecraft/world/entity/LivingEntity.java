// Stand-in for Minecraft 1.21.1: living entities (health, absorption, attributes, effects, hurt/death, equipment, item use)
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
	public static final int HAND_SLOTS = 2;
	public static final int ARMOR_SLOTS = 4;
	public static final int SWING_DURATION = 6;

	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Set<AttributeInstance> dirtyAttributes = new HashSet<>();
	private final NonNullList<ItemStack> lastHandItemStacks = NonNullList.withSize(2, ItemStack.EMPTY);
	private final NonNullList<ItemStack> lastArmorItemStacks = NonNullList.withSize(4, ItemStack.EMPTY);
	private ItemStack lastBodyItemStack = ItemStack.EMPTY;
	private float health;
	private float absorptionAmount;
	public boolean swinging;
	public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
	public int swingTime;
	public int hurtTime;
	public int hurtDuration;
	public int deathTime;
	public float yBodyRot;
	public float yBodyRotO;
	public float yHeadRot;
	public float yHeadRotO;
	public float xxa;
	public float yya;
	public float zza;
	protected int noActionTime;
	protected boolean dead;
	protected boolean jumping;
	protected float lastHurt;
	protected int deathScore;
	@Nullable
	protected Player lastHurtByPlayer;
	protected int lastHurtByPlayerTime;
	@Nullable
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	@Nullable
	private LivingEntity lastHurtMob;
	private int lastHurtMobTimestamp;
	private float speed;
	protected int attackStrengthTicker;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	@Nullable
	private DamageSource lastDamageSource;
	private long lastDamageStamp;
	private boolean effectsDirty = true;

	protected LivingEntity(EntityType<? extends LivingEntity> entityType, Level level) {
		super(entityType, level);
		AttributeSupplier supplier = DefaultAttributes.getSupplier(entityType);
		if (supplier == null)
			throw new IllegalStateException("No attributes registered for entity type " + EntityType.getKey(entityType)
					+ " (a living entity type needs an EntityAttributeCreationEvent entry)");
		this.attributes = new AttributeMap(supplier);
		this.attributes.setUpdateListener(this.dirtyAttributes::add);
		this.health = (float) this.getMaxHealth();
		this.blocksBuilding = true;
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder()
				.add(Attributes.MAX_HEALTH)
				.add(Attributes.KNOCKBACK_RESISTANCE)
				.add(Attributes.MOVEMENT_SPEED)
				.add(Attributes.ARMOR)
				.add(Attributes.ARMOR_TOUGHNESS)
				.add(Attributes.MAX_ABSORPTION)
				.add(Attributes.STEP_HEIGHT)
				.add(Attributes.SCALE)
				.add(Attributes.GRAVITY)
				.add(Attributes.SAFE_FALL_DISTANCE)
				.add(Attributes.FALL_DAMAGE_MULTIPLIER)
				.add(Attributes.JUMP_STRENGTH)
				.add(Attributes.OXYGEN_BONUS)
				.add(Attributes.BURNING_TIME)
				.add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE)
				.add(Attributes.WATER_MOVEMENT_EFFICIENCY)
				.add(Attributes.MOVEMENT_EFFICIENCY)
				.add(Attributes.ATTACK_KNOCKBACK);
	}

	// ---- attributes ----

	public AttributeMap getAttributes() {
		return this.attributes;
	}

	@Nullable
	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return this.getAttributes().getInstance(attribute);
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		return this.getAttributes().getValue(attribute);
	}


	protected void onAttributeUpdated(Holder<Attribute> attribute) {
		if (attribute.value() == Attributes.MAX_HEALTH.value()) {
			float f = this.getMaxHealth();
			if (this.getHealth() > f)
				this.setHealth(f);
		} else if (attribute.value() == Attributes.MAX_ABSORPTION.value()) {
			float f1 = this.getMaxAbsorption();
			if (this.getAbsorptionAmount() > f1)
				this.setAbsorptionAmount(f1);
		}
	}

	private void refreshDirtyAttributes() {
		if (this.dirtyAttributes.isEmpty())
			return;
		List<AttributeInstance> dirty = new ArrayList<>(this.dirtyAttributes);
		this.dirtyAttributes.clear();
		this.attributes.getAttributesToUpdate().clear();
		for (AttributeInstance instance : dirty)
			this.onAttributeUpdated(instance.getAttribute());
	}

	public int getArmorValue() {
		return (int) Math.floor(this.getAttributeValue(Attributes.ARMOR));
	}


	public float getSpeed() {
		return this.speed;
	}


	// ---- health ----

	public float getHealth() {
		return this.health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0F, Math.min(this.getMaxHealth(), health));
	}

	public final float getMaxHealth() {
		return (float) this.getAttributeValue(Attributes.MAX_HEALTH);
	}

	public void heal(float healAmount) {
		float f = this.getHealth();
		if (f > 0.0F)
			this.setHealth(f + healAmount);
	}

	public float getAbsorptionAmount() {
		return this.absorptionAmount;
	}

	public final void setAbsorptionAmount(float absorptionAmount) {
		this.internalSetAbsorptionAmount(Math.max(0.0F, Math.min(this.getMaxAbsorption(), absorptionAmount)));
	}

	protected void internalSetAbsorptionAmount(float absorptionAmount) {
		this.absorptionAmount = absorptionAmount;
	}

	public float getMaxAbsorption() {
		return (float) this.getAttributeValue(Attributes.MAX_ABSORPTION);
	}

	public boolean isDeadOrDying() {
		return this.getHealth() <= 0.0F;
	}

	@Override
	public boolean isAlive() {
		return !this.isRemoved() && this.getHealth() > 0.0F;
	}

	@Override
	public boolean isPickable() {
		return !this.isRemoved();
	}



	public boolean isInvertedHealAndHarm() {
		return false;
	}

	public boolean canBreatheUnderwater() {
		return false;
	}

	// ---- effects ----

	public boolean canBeAffected(MobEffectInstance effectInstance) {
		return true;
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return Collections.unmodifiableCollection(this.activeEffects.values());
	}


	public boolean hasEffect(Holder<MobEffect> effect) {
		return this.activeEffects.containsKey(effect.value());
	}

	@Nullable
	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return this.activeEffects.get(effect.value());
	}

	public final boolean addEffect(MobEffectInstance effectInstance) {
		return this.addEffect(effectInstance, null);
	}

	public boolean addEffect(MobEffectInstance effectInstance, @Nullable Entity entity) {
		if (!this.canBeAffected(effectInstance))
			return false;
		MobEffectInstance existing = this.activeEffects.get(effectInstance.getEffect().value());
		boolean changed = false;
		if (existing == null) {
			this.activeEffects.put(effectInstance.getEffect().value(), effectInstance);
			this.onEffectAdded(effectInstance, entity);
			changed = true;
			effectInstance.onEffectAdded(this);
		} else if (existing.update(effectInstance)) {
			this.onEffectUpdated(existing, true, entity);
			changed = true;
		}
		effectInstance.onEffectStarted(this);
		return changed;
	}


	@Nullable
	public MobEffectInstance removeEffectNoUpdate(Holder<MobEffect> effect) {
		return this.activeEffects.remove(effect.value());
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		MobEffectInstance instance = this.removeEffectNoUpdate(effect);
		if (instance != null) {
			this.onEffectRemoved(instance);
			return true;
		}
		return false;
	}


	protected void onEffectAdded(MobEffectInstance effectInstance, @Nullable Entity entity) {
		this.effectsDirty = true;
		if (!this.level().isClientSide())
			effectInstance.getEffect().value().addAttributeModifiers(this.getAttributes(), effectInstance.getAmplifier());
	}

	protected void onEffectUpdated(MobEffectInstance effectInstance, boolean forced, @Nullable Entity entity) {
		this.effectsDirty = true;
		if (forced && !this.level().isClientSide()) {
			MobEffect mobeffect = effectInstance.getEffect().value();
			mobeffect.removeAttributeModifiers(this.getAttributes());
			mobeffect.addAttributeModifiers(this.getAttributes(), effectInstance.getAmplifier());
			this.refreshDirtyAttributes();
		}
	}

	protected void onEffectRemoved(MobEffectInstance effectInstance) {
		this.effectsDirty = true;
		if (!this.level().isClientSide()) {
			effectInstance.getEffect().value().removeAttributeModifiers(this.getAttributes());
			this.refreshDirtyAttributes();
		}
	}

	protected void tickEffects() {
		for (MobEffectInstance instance : new ArrayList<>(this.activeEffects.values())) {
			if (this.activeEffects.get(instance.getEffect().value()) != instance)
				continue;
			if (!instance.tick(this, () -> this.onEffectUpdated(instance, true, null))) {
				if (!this.level().isClientSide() && this.activeEffects.get(instance.getEffect().value()) == instance) {
					this.activeEffects.remove(instance.getEffect().value());
					this.onEffectRemoved(instance);
				}
			}
		}
		if (this.effectsDirty) {
			this.updateInvisibilityStatus();
			this.updateGlowingStatus();
			this.effectsDirty = false;
		}
	}

	protected void updateInvisibilityStatus() {
		this.setInvisible(this.hasEffect(MobEffects.INVISIBILITY));
	}

	private void updateGlowingStatus() {
	}


	// ---- ticking ----

	@Override
	public void tick() {
		super.tick();
		this.updatingUsingItem();
		this.refreshDirtyAttributes();
		this.detectEquipmentUpdates();
		this.attackStrengthTicker++;
		if (!this.isRemoved())
			this.aiStep();
		if (this.swinging) {
			if (++this.swingTime >= SWING_DURATION) {
				this.swingTime = 0;
				this.swinging = false;
			}
		}
		this.yBodyRotO = this.yBodyRot;
		this.yHeadRotO = this.yHeadRot;
	}

	@Override
	public void baseTick() {
		super.baseTick();
		if (this.isAlive()) {
			boolean flag = this.isEyeInFluid(net.minecraft.tags.FluidTags.WATER);
			if (!this.level().isClientSide()) {
				if (flag && !this.canBreatheUnderwater() && !this.hasEffect(MobEffects.WATER_BREATHING)
						&& !(this instanceof Player player && player.getAbilities().invulnerable)) {
					this.setAirSupply(this.decreaseAirSupply(this.getAirSupply()));
					if (this.getAirSupply() == -20) {
						this.setAirSupply(0);
						this.hurt(this.damageSources().drown(), 2.0F);
					}
				} else if (this.getAirSupply() < this.getMaxAirSupply()) {
					this.setAirSupply(this.increaseAirSupply(this.getAirSupply()));
				}
			}
		}
		if (this.isAlive() && (this.isInWaterRainOrBubble()))
			this.extinguishFire();
		if (this.hurtTime > 0)
			this.hurtTime--;
		if (this.invulnerableTime > 0)
			this.invulnerableTime--;
		if (this.isDeadOrDying())
			this.tickDeath();
		if (this.lastHurtByPlayerTime > 0) {
			this.lastHurtByPlayerTime--;
		} else {
			this.lastHurtByPlayer = null;
		}
		if (this.lastHurtMob != null && !this.lastHurtMob.isAlive())
			this.lastHurtMob = null;
		if (this.lastHurtByMob != null) {
			if (!this.lastHurtByMob.isAlive()) {
				this.setLastHurtByMob(null);
			} else if (this.tickCount - this.lastHurtByMobTimestamp > 100) {
				this.setLastHurtByMob(null);
			}
		}
		this.tickEffects();
	}

	protected int decreaseAirSupply(int currentAir) {
		double oxygen = this.getAttributeValue(Attributes.OXYGEN_BONUS);
		return oxygen > 0.0 && this.random.nextDouble() >= 1.0 / (oxygen + 1.0) ? currentAir : currentAir - 1;
	}

	protected int increaseAirSupply(int currentAir) {
		return Math.min(currentAir + 4, this.getMaxAirSupply());
	}

	/** Dead mobs are removed 20 ticks after death; dead players stay until the host respawns them. */
	protected void tickDeath() {
		this.deathTime++;
		if (this.deathTime >= 20 && !this.level().isClientSide() && !this.isRemoved() && !(this instanceof Player))
			this.remove(Entity.RemovalReason.KILLED);
	}

	public void aiStep() {
		Vec3 vec3 = this.getDeltaMovement();
		double d0 = vec3.x;
		double d1 = vec3.y;
		double d2 = vec3.z;
		if (Math.abs(vec3.x) < 0.003)
			d0 = 0.0;
		if (Math.abs(vec3.y) < 0.003)
			d1 = 0.0;
		if (Math.abs(vec3.z) < 0.003)
			d2 = 0.0;
		this.setDeltaMovement(d0, d1, d2);
		if (this.isImmobile()) {
			this.jumping = false;
			this.xxa = 0.0F;
			this.zza = 0.0F;
		}
		if (this.isAlive() || !this.isDeadOrDying())
			this.travel(new Vec3((double) this.xxa, (double) this.yya, (double) this.zza));
		if (!this.level().isClientSide() && !this.isDeadOrDying()) {
			int i = this.getTicksFrozen();
			if (i > 0)
				this.setTicksFrozen(Math.max(0, i - 2));
			if (this.tickCount % Entity.FREEZE_HURT_FREQUENCY == 0 && this.isFullyFrozen() && this.canFreeze())
				this.hurt(this.damageSources().freeze(), 1.0F);
		}
	}

	protected boolean isImmobile() {
		return this.isDeadOrDying();
	}

	/**
	 * Moves by the current motion (the stand-in has no collision or gravity) and applies air drag, so pushes and knock-ups
	 * carry the entity and die away.
	 */
	public void travel(Vec3 travelVector) {
		if (travelVector.lengthSqr() > 1.0E-7)
			this.moveRelative(this.getSpeed() * 0.1F, travelVector);
		this.move(MoverType.SELF, this.getDeltaMovement());
		Vec3 motion = this.getDeltaMovement();
		if (this.isInWater()) {
			this.setDeltaMovement(motion.multiply(0.8, 0.8, 0.8));
		} else {
			this.setDeltaMovement(motion.multiply(0.91, 0.98, 0.91));
		}
	}



	// ---- damage and death ----

	public boolean hurt(DamageSource source, float amount) {
		if (this.isInvulnerableTo(source))
			return false;
		if (this.level().isClientSide())
			return false;
		if (this.isDeadOrDying())
			return false;
		if (source.isFire() && this.hasEffect(MobEffects.FIRE_RESISTANCE))
			return false;
		LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, new DamageContainer(source, amount)));
		if (event.isCanceled())
			return false;
		amount = event.getAmount();
		this.noActionTime = 0;
		if (amount < 0.0F)
			amount = 0.0F;
		boolean fullHit = true;
		if ((float) this.invulnerableTime > 10.0F && !source.bypassesCooldown()) {
			if (amount <= this.lastHurt)
				return false;
			this.actuallyHurt(source, amount - this.lastHurt);
			this.lastHurt = amount;
			fullHit = false;
		} else {
			this.lastHurt = amount;
			this.invulnerableTime = 20;
			this.actuallyHurt(source, amount);
			this.hurtDuration = 10;
			this.hurtTime = this.hurtDuration;
		}
		Entity attacker = source.getEntity();
		if (attacker != null) {
			if (attacker instanceof LivingEntity living && attacker != this && !source.is(net.minecraft.world.damagesource.DamageTypes.MOB_ATTACK_NO_AGGRO))
				this.setLastHurtByMob(living);
			if (attacker instanceof Player player) {
				this.lastHurtByPlayerTime = 100;
				this.lastHurtByPlayer = player;
			}
		}
		if (fullHit) {
			this.markHurt();
			if (!source.noKnockback()) {
				double d0 = 0.0;
				double d1 = 0.0;
				if (source.getDirectEntity() instanceof net.minecraft.world.entity.projectile.Projectile projectile) {
					d0 = -projectile.getDeltaMovement().x;
					d1 = -projectile.getDeltaMovement().z;
				} else if (source.getSourcePosition() != null) {
					d0 = source.getSourcePosition().x - this.getX();
					d1 = source.getSourcePosition().z - this.getZ();
				}
				this.knockback(0.4F, d0, d1);
			}
		}
		if (this.isDeadOrDying()) {
			this.die(source);
		} else {
			this.lastDamageSource = source;
			this.lastDamageStamp = this.level().getGameTime();
		}
		for (MobEffectInstance instance : new ArrayList<>(this.activeEffects.values()))
			instance.onMobHurt(this, source, amount);
		return true;
	}

	protected void actuallyHurt(DamageSource damageSource, float damageAmount) {
		if (this.isInvulnerableTo(damageSource))
			return;
		damageAmount = this.getDamageAfterArmorAbsorb(damageSource, damageAmount);
		damageAmount = this.getDamageAfterMagicAbsorb(damageSource, damageAmount);
		float f1 = Math.max(damageAmount - this.getAbsorptionAmount(), 0.0F);
		this.setAbsorptionAmount(this.getAbsorptionAmount() - (damageAmount - f1));
		if (f1 != 0.0F) {
			this.setHealth(this.getHealth() - f1);
		}
	}

	protected float getDamageAfterArmorAbsorb(DamageSource damageSource, float damageAmount) {
		if (!damageSource.bypassesArmor()) {
			float armor = (float) this.getArmorValue();
			float toughness = (float) this.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
			if (armor > 0.0F || toughness > 0.0F) {
				float f = 2.0F + toughness / 4.0F;
				float f1 = Math.max(armor * 0.2F, Math.min(20.0F, armor - damageAmount / f));
				damageAmount = damageAmount * (1.0F - f1 / 25.0F);
			}
		}
		return damageAmount;
	}

	protected float getDamageAfterMagicAbsorb(DamageSource damageSource, float damageAmount) {
		if (damageSource.bypassesResistance())
			return damageAmount;
		MobEffectInstance resistance = this.getEffect(MobEffects.DAMAGE_RESISTANCE);
		if (resistance != null && !damageSource.is(net.minecraft.world.damagesource.DamageTypes.FELL_OUT_OF_WORLD)) {
			int i = (resistance.getAmplifier() + 1) * 5;
			int j = 25 - i;
			float f = damageAmount * (float) j;
			damageAmount = Math.max(f / 25.0F, 0.0F);
		}
		return damageAmount;
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		return super.isInvulnerableTo(source);
	}

	public void knockback(double strength, double x, double z) {
		strength *= 1.0 - this.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
		if (!(strength <= 0.0)) {
			this.hasImpulse = true;
			Vec3 vec3 = this.getDeltaMovement();
			while (x * x + z * z < 1.0E-5F) {
				x = (this.random.nextDouble() - this.random.nextDouble()) * 0.01;
				z = (this.random.nextDouble() - this.random.nextDouble()) * 0.01;
			}
			Vec3 vec31 = new Vec3(x, 0.0, z).normalize().scale(strength);
			this.setDeltaMovement(vec3.x / 2.0 - vec31.x, this.onGround() ? Math.min(0.4, vec3.y / 2.0 + strength) : vec3.y, vec3.z / 2.0 - vec31.z);
		}
	}

	public void die(DamageSource damageSource) {
		if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, damageSource)).isCanceled())
			return;
		if (!this.isRemoved() && !this.dead) {
			Entity entity = damageSource.getEntity();
			LivingEntity killer = this.getKillCredit();
			if (this.deathScore >= 0 && killer != null)
				killer.awardKillScore(this, this.deathScore, damageSource);
			this.dead = true;
			this.lastDamageSource = damageSource;
			if (this.level() instanceof net.minecraft.server.level.ServerLevel serverlevel) {
				if (entity == null || entity.killedEntity(serverlevel, this)) {
					// no game events in the stand-in
				}
				this.dropAllDeathLoot(serverlevel, damageSource);
			}
		}
		this.setPose(Pose.DYING);
	}

	protected void dropAllDeathLoot(net.minecraft.server.level.ServerLevel level, DamageSource damageSource) {
		this.dropEquipment();
	}

	protected void dropEquipment() {
	}


	@Nullable
	public LivingEntity getKillCredit() {
		if (this.lastHurtByPlayer != null)
			return this.lastHurtByPlayer;
		return this.lastHurtByMob;
	}





	public void setLastHurtByMob(@Nullable LivingEntity livingEntity) {
		this.lastHurtByMob = livingEntity;
		this.lastHurtByMobTimestamp = this.tickCount;
	}



	public void setLastHurtMob(Entity entity) {
		if (entity instanceof LivingEntity living) {
			this.lastHurtMob = living;
		} else {
			this.lastHurtMob = null;
		}
		this.lastHurtMobTimestamp = this.tickCount;
	}



	public boolean doHurtTarget(Entity target) {
		this.setLastHurtMob(target);
		return false;
	}



	public boolean hasLineOfSight(Entity entity) {
		if (entity.level() != this.level())
			return false;
		Vec3 vec3 = new Vec3(this.getX(), this.getEyeY(), this.getZ());
		Vec3 vec31 = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
		if (vec31.distanceTo(vec3) > 128.0)
			return false;
		return this.level().clip(new ClipContext(vec3, vec31, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
	}

	// ---- sounds (the stand-in plays none, but subclasses override these) ----

	@Nullable
	protected SoundEvent getHurtSound(DamageSource damageSource) {
		return null;
	}

	@Nullable
	protected SoundEvent getDeathSound() {
		return null;
	}

	protected float getSoundVolume() {
		return 1.0F;
	}

	public float getVoicePitch() {
		return 1.0F;
	}

	protected void playStepSound(BlockPos pos, BlockState state) {
	}

	// ---- hands and equipment ----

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
		if (hand == InteractionHand.MAIN_HAND)
			return this.getItemBySlot(EquipmentSlot.MAINHAND);
		if (hand == InteractionHand.OFF_HAND)
			return this.getItemBySlot(EquipmentSlot.OFFHAND);
		throw new IllegalArgumentException("Invalid hand " + hand);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND) {
			this.setItemSlot(EquipmentSlot.MAINHAND, stack);
		} else {
			if (hand != InteractionHand.OFF_HAND)
				throw new IllegalArgumentException("Invalid hand " + hand);
			this.setItemSlot(EquipmentSlot.OFFHAND, stack);
		}
	}



	public abstract ItemStack getItemBySlot(EquipmentSlot slot);

	public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);



	public boolean hasInfiniteMaterials() {
		return false;
	}



	public void swing(InteractionHand hand) {
		this.swing(hand, false);
	}

	public void swing(InteractionHand hand, boolean updateSelf) {
		if (!this.swinging || this.swingTime >= SWING_DURATION / 2 || this.swingTime < 0) {
			this.swingTime = -1;
			this.swinging = true;
			this.swingingArm = hand;
		}
	}

	/** Applies the attribute modifiers of equipment that changed since the last tick (items post ItemAttributeModifierEvent). */
	protected void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack previous = switch (slot.getType()) {
				case HAND -> this.lastHandItemStacks.get(slot.getIndex());
				case HUMANOID_ARMOR -> this.lastArmorItemStacks.get(slot.getIndex());
				case ANIMAL_ARMOR -> this.lastBodyItemStack;
			};
			ItemStack current = this.getItemBySlot(slot);
			if (ItemStack.matches(current, previous))
				continue;
			if (!previous.isEmpty()) {
				previous.forEachModifier(slot, (attribute, modifier) -> {
					AttributeInstance instance = this.attributes.getInstance(attribute);
					if (instance != null)
						instance.removeModifier(modifier.id());
				});
			}
			if (!current.isEmpty()) {
				current.forEachModifier(slot, (attribute, modifier) -> {
					AttributeInstance instance = this.attributes.getInstance(attribute);
					if (instance != null) {
						instance.removeModifier(modifier.id());
						instance.addTransientModifier(modifier);
					}
				});
			}
			ItemStack copy = current.copy();
			switch (slot.getType()) {
				case HAND -> this.lastHandItemStacks.set(slot.getIndex(), copy);
				case HUMANOID_ARMOR -> this.lastArmorItemStacks.set(slot.getIndex(), copy);
				case ANIMAL_ARMOR -> this.lastBodyItemStack = copy;
			}
		}
		this.refreshDirtyAttributes();
	}

	// ---- using items ----

	public ItemStack eat(Level level, ItemStack food, net.minecraft.world.food.FoodProperties foodProperties) {
		this.addEatEffect(foodProperties);
		food.consume(1, this);
		return food;
	}

	private void addEatEffect(net.minecraft.world.food.FoodProperties foodProperties) {
		if (!this.level().isClientSide()) {
			for (net.minecraft.world.food.FoodProperties.PossibleEffect effect : foodProperties.effects()) {
				if (this.random.nextFloat() < effect.probability())
					this.addEffect(effect.effect());
			}
		}
	}

	public void take(Entity entity, int amount) {
	}

	public boolean isUsingItem() {
		return !this.useItem.isEmpty();
	}


	public void startUsingItem(InteractionHand hand) {
		ItemStack itemstack = this.getItemInHand(hand);
		if (!itemstack.isEmpty() && !this.isUsingItem()) {
			this.useItem = itemstack;
			this.useItemRemaining = itemstack.getUseDuration(this);
			this.usedHand = hand;
		}
	}


	public int getUseItemRemainingTicks() {
		return this.useItemRemaining;
	}


	protected void updatingUsingItem() {
		if (this.isUsingItem()) {
			if (ItemStack.isSameItem(this.getItemInHand(this.usedHand), this.useItem)) {
				this.useItem = this.getItemInHand(this.usedHand);
				if (--this.useItemRemaining == 0 && !this.level().isClientSide())
					this.completeUsingItem();
			} else {
				this.stopUsingItem();
			}
		}
	}

	protected void completeUsingItem() {
		if (!this.useItem.equals(this.getItemInHand(this.usedHand))) {
			this.releaseUsingItem();
			return;
		}
		if (!this.useItem.isEmpty() && this.isUsingItem()) {
			ItemStack result = this.useItem.finishUsingItem(this.level(), this);
			if (result != this.useItem)
				this.setItemInHand(this.usedHand, result);
			this.stopUsingItem();
		}
	}

	public void releaseUsingItem() {
		if (!this.useItem.isEmpty())
			this.useItem.releaseUsing(this.level(), this, this.getUseItemRemainingTicks());
		this.stopUsingItem();
	}

	public void stopUsingItem() {
		this.useItem = ItemStack.EMPTY;
		this.useItemRemaining = 0;
	}


	public boolean isSleeping() {
		return false;
	}




	public void setYHeadRot(float yHeadRot) {
		this.yHeadRot = yHeadRot;
	}


	// ---- save / load ----


}
