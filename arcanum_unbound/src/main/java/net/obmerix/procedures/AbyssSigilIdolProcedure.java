/*
 * Starts or extends an abyss idol for the current sigil form, in the same shape as the domain
 * procedure but with its own numbers. Burst, drain and weave set base duration, Idolmode and
 * corruption gain, scaled by cast power and raised by echo, fracture and decay. The duration is
 * added to Idoltimer, capped at 520, and the corruption is added through AbyssCorruptionHelper.
 * Server levels get particles and a sound sized by corruption.
 */
package net.obmerix.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class AbyssSigilIdolProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		boolean burst = SigilCastingHelper.isForm(entity, "burst");
		boolean drain = SigilCastingHelper.isForm(entity, "drain");
		boolean weave = SigilCastingHelper.isForm(entity, "weave");
		if (!burst && !drain && !weave)
			return;
		boolean fracture = AbyssCorruptionHelper.hasFracture(entity);
		boolean decay = AbyssCorruptionHelper.hasDecay(entity);
		double castPower = SigilCastingHelper.getCastPower(entity);
		double baseDuration = burst ? 100 : drain ? 88 : 94;
		baseDuration += AbyssCorruptionHelper.echoDurationBonus(entity);
		// Fracture's +20 is added before power scaling, so it is scaled too. Burst at power 1 with
		// fracture gives (100 + 20) × 1.02 = 122.4.
		baseDuration += fracture ? 20 : 0;
		baseDuration *= (0.82 + castPower * 0.20);
		// Casts stack up to 520. A running Idoltimer also stops the passive corruption decay.
		double nextTimer = Math.min(520, entity.getPersistentData().getDouble("Idoltimer") + baseDuration);
		entity.getPersistentData().putDouble("Idolmode", burst ? 1 : drain ? 2 : 3);
		entity.getPersistentData().putDouble("Idoltimer", nextTimer);
		double generated = burst ? 2.2 : drain ? 3.2 : 2.7;
		// The gain base here is 0.82, not the 0.8 the domain uses.
		generated *= (0.82 + castPower * 0.20);
		if (fracture)
			generated += 0.9;
		if (decay)
			generated += 0.6;
		AbyssCorruptionHelper.addCorruption(entity, generated);
		if (entity.level() instanceof ServerLevel level) {
			double radius = AbyssCorruptionHelper.radiusFromCorruption(entity, burst ? 7.0 : drain ? 6.2 : 6.6, 7.0);
			level.sendParticles(burst ? ParticleTypes.WITCH : (drain ? ParticleTypes.SCULK_SOUL : ParticleTypes.SOUL_FIRE_FLAME), entity.getX(), entity.getY() + 1.0, entity.getZ(), burst ? 20 : drain ? 26 : 24,
					radius * 0.18, 0.4, radius * 0.18, 0.02);
			level.sendParticles(ParticleTypes.SOUL, entity.getX(), entity.getY() + 1.0, entity.getZ(), 12, radius * 0.16, 0.25, radius * 0.16, 0.01);
			level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
					burst ? SoundEvents.EVOKER_CAST_SPELL : drain ? SoundEvents.WARDEN_HEARTBEAT : SoundEvents.SCULK_CATALYST_BLOOM, SoundSource.PLAYERS, 0.85f, burst ? 1.15f : drain ? 0.9f : 1.02f);
		}
	}
}
