// Stand-in for Minecraft 1.21.1: mobs (target, equipment, melee hits; goal selectors and controls kept for registration only, no AI runs)
package net.minecraft.world.entity;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {
	protected int xpReward;
	protected LookControl lookControl = new LookControl(this);
	protected MoveControl moveControl = new MoveControl(this);
	protected PathNavigation navigation;
	public final GoalSelector goalSelector = new GoalSelector();
	public final GoalSelector targetSelector = new GoalSelector();
	@Nullable
	private LivingEntity target;
	private final ItemStack[] equipment = new ItemStack[EquipmentSlot.values().length];

	protected Mob(EntityType<? extends Mob> entityType, Level level) {
		super(entityType, level);
		Arrays.fill(this.equipment, ItemStack.EMPTY);
		this.navigation = this.createNavigation(level);
		if (!level.isClientSide())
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

	/**
	 * Ignored here; the game stores the malus for path finding.
	 */
	public void setPathfindingMalus(PathType pathType, float malus) {
	}

	@Nullable
	public LivingEntity getTarget() {
		return this.target;
	}

	public void setTarget(@Nullable LivingEntity target) {
		this.target = target;
	}

	/**
	 * Ignored here; the game sets the flag that isNoAi reads.
	 */
	public void setNoAi(boolean noAi) {
	}

	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return true;
	}

	public boolean checkSpawnObstruction(LevelReader level) {
		return level.isUnobstructed(this);
	}

	@Nullable
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
		return spawnGroupData;
	}

	@Nullable
	protected SoundEvent getAmbientSound() {
		return null;
	}

	/**
	 * Empty here; the game plays the ambient sound when it isn't null.
	 */
	public void playAmbientSound() {
	}

	/** A melee hit: ATTACK_DAMAGE as a mob attack. */
	@Override
	public boolean doHurtTarget(Entity entity) {
		// The game's hit also adds attack knockback and enchantment effects; this stub deals only
		// the damage.
		return entity.hurt(this.damageSources().mobAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return this.equipment[slot.ordinal()];
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		this.equipment[slot.ordinal()] = stack;
	}
}
