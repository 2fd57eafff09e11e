/*
 * Boss-strength melee monster that hooks three procedures into its life cycle. One runs on every
 * hurt call, one on each server tick, and one after death; they receive its position and either
 * itself or its killer. Targeting and movement use the same goal layout as the other abyss
 * monsters, and it is never despawned for being far from players.
 */
package net.obmerix.entity;

import net.obmerix.procedures.TheCorruptedTraceCooldownProcedure;
import net.obmerix.procedures.TheCorruptedTraceWhenDeadProcedure;
import net.obmerix.procedures.TheCorruptedTracewhendamagedProcedure;
import net.minecraft.world.damagesource.DamageSource;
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

public class TheCorruptedTraceEntity extends Monster {
	public TheCorruptedTraceEntity(EntityType<? extends TheCorruptedTraceEntity> type, Level world) {
		super(type, world);
		// A large experience reward, matching its 200 health.
		xpReward = 60;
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

	@Override
	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public boolean hurt(DamageSource damagesource, float amount) {
		// Runs before super.hurt, with no side check, and whether or not the damage is then
		// accepted. The procedure therefore sees the entity's health as it was before the hit.
		TheCorruptedTracewhendamagedProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), damagesource, this);
		return super.hurt(damagesource, amount);
	}

	@Override
	public void die(DamageSource source) {
		// super.die runs first so vanilla death handling is done before the procedure.
		// source.getEntity is null for damage with no causing entity, such as a fall.
		super.die(source);
		if (!this.level().isClientSide())
			TheCorruptedTraceWhenDeadProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), source.getEntity());
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// baseTick runs every tick, so the procedure is called once per server tick while the
		// entity is loaded.
		if (!this.level().isClientSide())
			TheCorruptedTraceCooldownProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// The 0.8 knockback resistance and 8 armour make it much harder to push or hurt than the
		// other monsters.
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 200.0)
				.add(Attributes.ATTACK_DAMAGE, 10.0)
				.add(Attributes.MOVEMENT_SPEED, 0.28)
				.add(Attributes.ARMOR, 8.0)
				.add(Attributes.FOLLOW_RANGE, 34.0)
				.add(Attributes.KNOCKBACK_RESISTANCE, 0.8);
	}
}
