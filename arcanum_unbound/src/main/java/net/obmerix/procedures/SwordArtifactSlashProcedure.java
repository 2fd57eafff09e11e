/*
 * Applies a sword artifact's on-hit effects, chosen by the ordered pair of its first two traits,
 * to entity and sourceentity. Twelve ordered pairs of four trait names are tested in turn; since
 * the first trait is fixed, at most one branch can match, and two equal traits match none. The
 * branches mix four actions: a poison or instant harm effect on entity, a lightning bolt at the
 * hit position, air set to 0 on entity and 3 on sourceentity, and freeze ticks set on both.
 */
package net.obmerix.procedures;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class SwordArtifactSlashProcedure {
	/**
	 * sourceentity only ever has its air or freeze ticks set, while potion effects go to entity
	 * alone; x, y and z are used only to place the lightning bolt.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null)
			return;
		// the sword's first and second trait, in the order they stand on it
		List<String> effects = SwordArtifactData.getEffects(itemstack);
		// Both traits fall back to empty strings unless the list holds at least two entries, so a
		// sword with one trait triggers nothing.
		String firstTrait = effects.size() > 1 ? effects.get(0) : "";
		String secondTrait = effects.size() > 1 ? effects.get(1) : "";
		// Poison at amplifier 1 is level II and lasts 60 ticks; effects are added only on the
		// server side.
		if (firstTrait.equals("thundering") && secondTrait.equals("poisonous")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 1));
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				// The bolt lands at the bottom centre of the block containing the hit point: x
				// 10.7 and z -3.2 become 10.5 and -3.5, with y floored to the block.
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			// In every branch that spawns lightning except freezing then thundering,
			// sourceentity's freeze ticks are reset to 0.
			sourceentity.setTicksFrozen(0);
		}
		if (firstTrait.equals("thundering") && secondTrait.equals("choking")) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
			// Choking gives the same air values whichever slot it holds: 0 for entity and 3 for
			// sourceentity.
			entity.setAirSupply(0);
			sourceentity.setAirSupply(3);
		}
		if (firstTrait.equals("thundering") && secondTrait.equals("freezing")) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
			entity.setTicksFrozen(20);
		}
		if (firstTrait.equals("poisonous") && secondTrait.equals("thundering")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 1));
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
		}
		if (firstTrait.equals("poisonous") && secondTrait.equals("choking")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 1));
			entity.setAirSupply(0);
			sourceentity.setAirSupply(3);
		}
		if (firstTrait.equals("poisonous") && secondTrait.equals("freezing")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 1));
			sourceentity.setTicksFrozen(0);
			entity.setTicksFrozen(20);
		}
		if (firstTrait.equals("choking") && secondTrait.equals("thundering")) {
			entity.setAirSupply(0);
			sourceentity.setAirSupply(3);
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
		}
		if (firstTrait.equals("choking") && secondTrait.equals("poisonous")) {
			entity.setAirSupply(0);
			sourceentity.setAirSupply(3);
			// With choking or freezing first, a poisonous second trait gives instant harm at
			// amplifier 1 instead of poison, so its 30-tick duration plays no part.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.HARM, 30, 1));
		}
		if (firstTrait.equals("choking") && secondTrait.equals("freezing")) {
			entity.setAirSupply(0);
			sourceentity.setAirSupply(3);
			sourceentity.setTicksFrozen(2);
			// Here entity gets 80 freeze ticks and sourceentity 2, while a freezing first trait
			// followed by thundering or poisonous gives 40 and 6.
			entity.setTicksFrozen(80);
		}
		if (firstTrait.equals("freezing") && secondTrait.equals("thundering")) {
			sourceentity.setTicksFrozen(6);
			entity.setTicksFrozen(40);
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
		}
		if (firstTrait.equals("freezing") && secondTrait.equals("poisonous")) {
			sourceentity.setTicksFrozen(6);
			entity.setTicksFrozen(40);
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.HARM, 30, 1));
		}
		if (firstTrait.equals("freezing") && secondTrait.equals("choking")) {
			// Freezing then choking sets the largest values in this method: 360 freeze ticks on
			// entity and 14 on sourceentity, with no air change.
			sourceentity.setTicksFrozen(14);
			entity.setTicksFrozen(360);
		}
	}
}
