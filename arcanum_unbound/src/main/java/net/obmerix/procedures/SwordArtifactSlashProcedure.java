package net.obmerix.procedures;

import java.util.List;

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
		// the sword's first and second trait, in the order they stand on it
		List<String> effects = SwordArtifactData.getEffects(itemstack);
		String ee = effects.size() > 1 ? effects.get(0) : "";
		String e = effects.size() > 1 ? effects.get(1) : "";
		double ii = 0;
		double i = 0;
		if (ee.equals("thundering") && e.equals("poisonous")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, (int) 60, (int) 1));
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
		}
		if (ee.equals("thundering") && e.equals("choking")) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
		}
		if (ee.equals("thundering") && e.equals("freezing")) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
			entity.setTicksFrozen((int) 20);
		}
		if (ee.equals("poisonous") && e.equals("thundering")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, (int) 60, (int) 1));
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
		}
		if (ee.equals("poisonous") && e.equals("choking")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, (int) 60, (int) 1));
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
		}
		if (ee.equals("poisonous") && e.equals("freezing")) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.POISON, (int) 60, (int) 1));
			sourceentity.setTicksFrozen(0);
			entity.setTicksFrozen((int) 20);
		}
		if (ee.equals("choking") && e.equals("thundering")) {
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
			sourceentity.setTicksFrozen(0);
		}
		if (ee.equals("choking") && e.equals("poisonous")) {
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.HARM, (int) 30, (int) 1));
		}
		if (ee.equals("choking") && e.equals("freezing")) {
			entity.setAirSupply(0);
			sourceentity.setAirSupply((int) 3);
			sourceentity.setTicksFrozen((int) 2);
			entity.setTicksFrozen((int) 80);
		}
		if (ee.equals("freezing") && e.equals("thundering")) {
			sourceentity.setTicksFrozen((int) 6);
			entity.setTicksFrozen((int) 40);
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				_level.addFreshEntity(entityToSpawn);
			}
		}
		if (ee.equals("freezing") && e.equals("poisonous")) {
			sourceentity.setTicksFrozen((int) 6);
			entity.setTicksFrozen((int) 40);
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.HARM, (int) 30, (int) 1));
		}
		if (ee.equals("freezing") && e.equals("choking")) {
			sourceentity.setTicksFrozen((int) 14);
			entity.setTicksFrozen((int) 360);
		}
	}
}
