package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class SwordArtifactSlashProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null)
			return;
		String ee = "";
		String e = "";
		double ii = 0;
		double i = 0;
		if (SwordArtifactData.hasEffect(itemstack, "thundering") && SwordArtifactData.hasEffect(itemstack, "poisonous")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, (int) 60, (int) 1));
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
		}
		if (SwordArtifactData.hasEffect(itemstack, "thundering") && SwordArtifactData.hasEffect(itemstack, "choking")) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
		}
		if (SwordArtifactData.hasEffect(itemstack, "thundering") && SwordArtifactData.hasEffect(itemstack, "freezing")) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
			entity.setTicksFrozen((int) 20);
		}
		if (SwordArtifactData.hasEffect(itemstack, "poisonous") && SwordArtifactData.hasEffect(itemstack, "thundering")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, (int) 60, (int) 1));
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
		}
		if (SwordArtifactData.hasEffect(itemstack, "poisonous") && SwordArtifactData.hasEffect(itemstack, "choking")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, (int) 60, (int) 1));
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
		}
		if (SwordArtifactData.hasEffect(itemstack, "poisonous") && SwordArtifactData.hasEffect(itemstack, "freezing")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, (int) 60, (int) 1));
			sourceentity.setTicksFrozen(0);
			entity.setTicksFrozen((int) 20);
		}
		if (SwordArtifactData.hasEffect(itemstack, "choking") && SwordArtifactData.hasEffect(itemstack, "thundering")) {
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
		}
		if (SwordArtifactData.hasEffect(itemstack, "choking") && SwordArtifactData.hasEffect(itemstack, "poisonous")) {
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.HARM, (int) 30, (int) 1));
		}
		if (SwordArtifactData.hasEffect(itemstack, "choking") && SwordArtifactData.hasEffect(itemstack, "freezing")) {
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
			sourceentity.setTicksFrozen((int) 2);
			entity.setTicksFrozen((int) 80);
		}
		if (SwordArtifactData.hasEffect(itemstack, "freezing") && SwordArtifactData.hasEffect(itemstack, "thundering")) {
			sourceentity.setTicksFrozen((int) 6);
			entity.setTicksFrozen((int) 40);
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
		}
		if (SwordArtifactData.hasEffect(itemstack, "freezing") && SwordArtifactData.hasEffect(itemstack, "poisonous")) {
			sourceentity.setTicksFrozen((int) 6);
			entity.setTicksFrozen((int) 40);
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.HARM, (int) 30, (int) 1));
		}
		if (SwordArtifactData.hasEffect(itemstack, "freezing") && SwordArtifactData.hasEffect(itemstack, "choking")) {
			sourceentity.setTicksFrozen((int) 14);
			entity.setTicksFrozen((int) 360);
		}
	}
}
