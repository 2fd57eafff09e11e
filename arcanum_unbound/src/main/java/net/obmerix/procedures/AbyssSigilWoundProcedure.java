/*
 * Applies an area wound cast by an entity in one of three sigil forms (burst, drain or weave) and
 * does nothing for any other form. Radius, wound duration and damage are scaled by the caster's
 * cast power and by the fracture and decay flags read from the corruption helper. Every other
 * living entity in a box around (x, y, z) is tagged with a wound mode and timer and, on the
 * server, given form-specific damage and effects. The caster is then charged corruption, and the
 * server plays particles and a sound sized to the radius.
 */
package net.obmerix.procedures;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class AbyssSigilWoundProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean isBurst = SigilCastingHelper.isForm(entity, "burst");
		boolean isDrain = SigilCastingHelper.isForm(entity, "drain");
		boolean isWeave = SigilCastingHelper.isForm(entity, "weave");
		if (!isBurst && !isDrain && !isWeave)
			return;

		boolean fracture = AbyssCorruptionHelper.hasFracture(entity);
		boolean decay = AbyssCorruptionHelper.hasDecay(entity);
		double power = SigilCastingHelper.getCastPower(entity);

		// Base radius is 7.2, 6.4 or 6.8 by form. The power factor is clamped to 0.55–1.90: power
		// 1 gives 0.78 + 0.22 = 1.0, power 5 gives 1.88, and power 6 would give 2.10 but is capped
		// at 1.90.
		double radius = AbyssCorruptionHelper.radiusFromCorruption(entity, isBurst ? 7.2 : isDrain ? 6.4 : 6.8, 8.0);
		radius *= Mth.clamp(0.78 + power * 0.22, 0.55, 1.90);
		// Burst at power 1 with no echo bonus and no fracture gives 120 × (0.80 + 0.20) = 120. The
		// fracture bonus of 30 is added before the unclamped power factor, so it scales too.
		double duration = (isBurst ? 120.0 : isDrain ? 96.0 : 108.0) + AbyssCorruptionHelper.echoDurationBonus(entity) + (fracture ? 30.0 : 0.0);
		duration *= (0.80 + power * 0.20);

		DamageSource magicSource = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
		// The search area is an axis-aligned cube of side 2 × radius, so entities near its corners
		// up to radius × √3 away are included; the caster itself is filtered out.
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				e -> e.isAlive() && e != entity)) {
			// Mode 1, 2 or 3 records which form last wounded the target, and later casts overwrite
			// it.
			target.getPersistentData().putDouble("Woundmode", isBurst ? 1 : isDrain ? 2 : 3);
			// Taking the max means a recast never shortens a longer timer already on the target.
			target.getPersistentData().putDouble("Woundtimer", Math.max(target.getPersistentData().getDouble("Woundtimer"), duration));

			if (!target.level().isClientSide()) {
				if (isBurst) {
					// Uses the same power factor as the radius but without its clamp; power 2 with
					// fracture gives 3 × 1.22 = 3.66.
					target.hurt(magicSource,
							(float) ((fracture ? 3.0f : 2.0f) * (0.78 + power * 0.22)));
					target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 90, fracture ? 1 : 0, false, false));
				} else {
					// Drain and weave both slow and outline targets; only weave adds damage on
					// top.
					target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, fracture ? 2 : 1, false, false));
					target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0, false, false));

					if (isWeave) {
						target.hurt(magicSource,
								(float) ((fracture ? 1.8f : 1.2f) * (0.78 + power * 0.22)));
					}
				}
				if (decay)
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 80, 0, false, false));
			}
		}

		// At power 1 a burst costs 2.6 × 1.02 = 2.652, reaching 4.052 with fracture and decay,
		// since those flat additions are not scaled by power. The cost is charged even when no
		// target was found.
		double corruptionCost = isBurst ? 2.6 : isDrain ? 4.1 : 3.2;
		corruptionCost *= (0.82 + power * 0.20);
		if (fracture)
			corruptionCost += 1.0;
		if (decay)
			corruptionCost += 0.4;
		AbyssCorruptionHelper.addCorruption(entity, corruptionCost);

		// Particle spread grows with the radius, so a 7.2 radius spreads the form particles about
		// 1.58 horizontally.
		if (world instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(isBurst ? ParticleTypes.DAMAGE_INDICATOR : isDrain ? ParticleTypes.SCULK_SOUL : ParticleTypes.CRIT,
					x, y + 1, z, isBurst ? 28 : isDrain ? 18 : 22, radius * 0.22, 0.35, radius * 0.22, 0.02);
			serverLevel.sendParticles(ParticleTypes.CRIMSON_SPORE, x, y + 0.8, z, 12, radius * 0.16, 0.2, radius * 0.16, 0.01);
			serverLevel.playSound(null, BlockPos.containing(x, y, z),
					isBurst ? SoundEvents.WARDEN_ATTACK_IMPACT : isDrain ? SoundEvents.SCULK_CATALYST_BLOOM : SoundEvents.WARDEN_HEARTBEAT,
					SoundSource.PLAYERS, 0.8f, isBurst ? 0.85f : isDrain ? 1.2f : 1.0f);
		}
	}
}
