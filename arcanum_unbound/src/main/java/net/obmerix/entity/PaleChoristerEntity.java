/*
 * Hostile melee mob whose successful hits on a player write a mark into that player's persistent
 * data. The mark holds a stack count, a time value, a delay and the UUID of the chorister that
 * struck last. Repeated hits add stacks up to a cap, raise the time to at least a floor, and leave
 * a delay that is already running untouched. Its goals and stats follow the same pattern as the
 * other abyss monsters.
 */
package net.obmerix.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PaleChoristerEntity extends Monster {
	/**
	 * MARK_TIME is the floor for the mark's time value, MARK_DELAY is the delay a fresh mark
	 * starts with, and MAX_MARK_STACKS caps the stack count.
	 */
	private static final int MARK_TIME = 100;
	private static final int MARK_DELAY = 40;
	private static final int MAX_MARK_STACKS = 5;

	public PaleChoristerEntity(EntityType<? extends PaleChoristerEntity> type, Level world) {
		super(type, world);
		xpReward = 10;
		setNoAi(false);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, false));
		this.goalSelector.addGoal(2, new RandomStrollGoal(this, 0.8));
		this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
		this.goalSelector.addGoal(4, new FloatGoal(this));
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	// A hit marks the player; PaleChoristerMarkHandler sets off the mark once its delay runs out
	@Override
	public boolean doHurtTarget(Entity entity) {
		boolean success = super.doHurtTarget(entity);
		// Marks only on a hit that landed, only on players, and only on the server, so the
		// client's copy of the data is never written here.
		if (success && entity instanceof Player player && !this.level().isClientSide()) {
			CompoundTag data = player.getPersistentData();
			// getInt returns 0 for a missing key, so the first hit gives 1 stack. Each later hit
			// adds one until the cap, so a player at 5 stays at 5.
			int stacks = Math.min(MAX_MARK_STACKS, data.getInt("auPaleChoristerMarkStacks") + 1);
			data.putInt("auPaleChoristerMarkStacks", stacks);
			// Raises the time to 100 but never lowers it: a remaining 140 is kept, while a
			// remaining 30 becomes 100.
			data.putInt("auPaleChoristerMarkTime", Math.max(MARK_TIME, data.getInt("auPaleChoristerMarkTime")));
			// a running mark keeps its countdown, so repeated hits stack instead of postponing it
			if (data.getInt("auPaleChoristerMarkDelay") < 2)
				data.putInt("auPaleChoristerMarkDelay", MARK_DELAY);
			// The latest chorister to land a hit becomes the owner, replacing any earlier one.
			data.putUUID("auPaleChoristerMarkOwner", this.getUUID());
		}
		return success;
	}

	/**
	 * Weaker than the enslaved mob: 28 health and 4 attack damage instead of 40 and 6.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 28.0)
				.add(Attributes.ATTACK_DAMAGE, 4.0)
				.add(Attributes.MOVEMENT_SPEED, 0.26)
				.add(Attributes.ARMOR, 2.0)
				.add(Attributes.FOLLOW_RANGE, 24.0)
				.add(Attributes.KNOCKBACK_RESISTANCE, 0.2);
	}
}
