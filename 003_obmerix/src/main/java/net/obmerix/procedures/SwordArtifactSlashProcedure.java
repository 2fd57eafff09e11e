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
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		String ee = "";
		String e = "";
		double ii = 0;
		double i = 0;
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Ele poi Sword")) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, (int) 60, (int) 1));
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
				_level.m_7967_(entityToSpawn);
			}
			sourceentity.m_146917_(0);
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Ele cor Sword")) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
				_level.m_7967_(entityToSpawn);
			}
			sourceentity.m_146917_(0);
			entity.m_20301_(0);
			sourceentity.m_20301_((int) 3);
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Ele ice Sword")) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
				_level.m_7967_(entityToSpawn);
			}
			sourceentity.m_146917_(0);
			entity.m_146917_((int) 20);
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Poi zap Sword")) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, (int) 60, (int) 1));
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
				_level.m_7967_(entityToSpawn);
			}
			sourceentity.m_146917_(0);
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Poi cor Sword")) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, (int) 60, (int) 1));
			entity.m_20301_(0);
			sourceentity.m_20301_((int) 3);
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Poi ice Sword")) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, (int) 60, (int) 1));
			sourceentity.m_146917_(0);
			entity.m_146917_((int) 20);
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Dro zap Sword")) {
			entity.m_20301_(0);
			sourceentity.m_20301_((int) 3);
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
				_level.m_7967_(entityToSpawn);
			}
			sourceentity.m_146917_(0);
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Dro poi Sword")) {
			entity.m_20301_(0);
			sourceentity.m_20301_((int) 3);
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, (int) 30, (int) 1));
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Dro ice Sword")) {
			entity.m_20301_(0);
			sourceentity.m_20301_((int) 3);
			sourceentity.m_146917_((int) 2);
			entity.m_146917_((int) 80);
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Fro zap Sword")) {
			sourceentity.m_146917_((int) 6);
			entity.m_146917_((int) 40);
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
				_level.m_7967_(entityToSpawn);
			}
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Fro poi Sword")) {
			sourceentity.m_146917_((int) 6);
			entity.m_146917_((int) 40);
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, (int) 30, (int) 1));
		}
		if (("" + new ItemStack((ItemLike) ObmeRixModItems.SWORD_ARTIFACT.get()).m_41611_().getString()).equals("Fro cor Sword")) {
			sourceentity.m_146917_((int) 14);
			entity.m_146917_((int) 360);
		}
	}
}
