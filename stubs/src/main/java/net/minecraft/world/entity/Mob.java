// Stand-in for Minecraft 1.21.1: mobs (target, equipment, goal selectors and controls kept for registration only; no AI runs)
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {
	public static final String LEASH_TAG = "leash";
	public int ambientSoundTime;
	protected int xpReward;
	protected LookControl lookControl;
	protected MoveControl moveControl;
	protected JumpControl jumpControl;
	protected PathNavigation navigation;
	public final GoalSelector goalSelector;
	public final GoalSelector targetSelector;
	@Nullable
	private LivingEntity target;
	private final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.EMPTY);
	protected final float[] handDropChances = new float[2];
	private final NonNullList<ItemStack> armorItems = NonNullList.withSize(4, ItemStack.EMPTY);
	protected final float[] armorDropChances = new float[4];
	private ItemStack bodyArmorItem = ItemStack.EMPTY;
	private boolean noAi;
	private boolean leftHanded;
	private boolean aggressive;
	private final Map<PathType, Float> pathfindingMalus = new EnumMap<>(PathType.class);

	protected Mob(EntityType<? extends Mob> entityType, Level level) {
		super(entityType, level);
		this.goalSelector = new GoalSelector();
		this.targetSelector = new GoalSelector();
		this.lookControl = new LookControl(this);
		this.moveControl = new MoveControl(this);
		this.jumpControl = new JumpControl(this);
		this.navigation = this.createNavigation(level);
		Arrays.fill(this.armorDropChances, 0.085F);
		Arrays.fill(this.handDropChances, 0.085F);
		if (level != null && !level.isClientSide())
			this.registerGoals();
	}

	protected void registerGoals() {
	}

	public static AttributeSupplier.Builder createMobAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
	}

	protected PathNavigation createNavigation(Level level) {
		return new GroundPathNavigation(this, level);
	}






	public void setPathfindingMalus(PathType pathType, float malus) {
		this.pathfindingMalus.put(pathType, malus);
	}

	@Nullable
	public LivingEntity getTarget() {
		return this.target;
	}

	public void setTarget(@Nullable LivingEntity target) {
		this.target = target;
	}

	public boolean isAggressive() {
		return this.aggressive;
	}


	public void setNoAi(boolean noAi) {
		this.noAi = noAi;
	}

	public boolean isNoAi() {
		return this.noAi;
	}

	public void setLeftHanded(boolean leftHanded) {
		this.leftHanded = leftHanded;
	}








	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return true;
	}



	public boolean checkSpawnObstruction(LevelReader level) {
		return level.isUnobstructed(this);
	}


	@Nullable
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
			@Nullable SpawnGroupData spawnGroupData) {
		this.setLeftHanded(this.random.nextFloat() < 0.05F);
		return spawnGroupData;
	}

	// ---- sounds ----

	@Nullable
	protected SoundEvent getAmbientSound() {
		return null;
	}

	public void playAmbientSound() {
		SoundEvent soundevent = this.getAmbientSound();
		if (soundevent != null)
			this.playSound(soundevent, this.getSoundVolume(), this.getVoicePitch());
	}

	public int getAmbientSoundInterval() {
		return 80;
	}

	// ---- combat ----

	public boolean doHurtTarget(Entity entity) {
		float f = (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE);
		net.minecraft.world.damagesource.DamageSource damagesource = this.damageSources().mobAttack(this);
		boolean flag = entity.hurt(damagesource, f);
		if (flag) {
			float f1 = (float) this.getAttributeValue(Attributes.ATTACK_KNOCKBACK);
			if (f1 > 0.0F && entity instanceof LivingEntity livingentity) {
				livingentity.knockback((double) (f1 * 0.5F), Math.sin(this.getYRot() * (float) (Math.PI / 180.0)),
						-Math.cos(this.getYRot() * (float) (Math.PI / 180.0)));
				this.setDeltaMovement(this.getDeltaMovement().multiply(0.6, 1.0, 0.6));
			}
			this.setLastHurtMob(entity);
		}
		return flag;
	}

	// ---- ticking ----

	@Override
	public void tick() {
		super.tick();
	}

	@Override
	public void baseTick() {
		super.baseTick();
		if (this.isAlive() && this.random.nextInt(1000) < this.ambientSoundTime++) {
			this.ambientSoundTime = -this.getAmbientSoundInterval();
			this.playAmbientSound();
		}
	}

	@Override
	public void aiStep() {
		super.aiStep();
	}

	@Override
	protected boolean isImmobile() {
		return super.isImmobile() || this.isNoAi();
	}

	// ---- equipment ----




	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot.getType()) {
			case HAND -> this.handItems.get(slot.getIndex());
			case HUMANOID_ARMOR -> this.armorItems.get(slot.getIndex());
			case ANIMAL_ARMOR -> this.bodyArmorItem;
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot.getType()) {
			case HAND -> this.handItems.set(slot.getIndex(), stack);
			case HUMANOID_ARMOR -> this.armorItems.set(slot.getIndex(), stack);
			case ANIMAL_ARMOR -> this.bodyArmorItem = stack;
		}
	}


	// ---- save / load ----





}
