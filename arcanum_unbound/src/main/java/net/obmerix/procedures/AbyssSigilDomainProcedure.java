/*
 * Starts or extends an abyss domain for the current sigil form. Burst, drain and weave each pick a
 * base duration, a mode number and a corruption gain, all scaled by cast power and raised by echo,
 * fracture and decay. The duration is added to Domaintimer with a cap of 560, and the gain goes
 * through AbyssCorruptionHelper.addCorruption. On a server level, particles and a sound play with
 * a spread that widens as corruption grows. Any other form returns before anything changes.
 */
package net.obmerix.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class AbyssSigilDomainProcedure {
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
		double baseDuration = burst ? 90 : drain ? 72 : 84;
		baseDuration += AbyssCorruptionHelper.echoDurationBonus(entity);
		// Power scaling comes before fracture's +26. Burst at power 1 with no echoes gives 90 ×
		// 1.02 = 91.8, plus 26 = 117.8.
		baseDuration *= (0.82 + castPower * 0.20);
		if (fracture)
			baseDuration += 26;
		// Repeated casts stack onto the remaining timer up to 560. A running Domaintimer also
		// stops the passive corruption decay.
		double nextTimer = Math.min(560, entity.getPersistentData().getDouble("Domaintimer") + baseDuration);
		// Mode 1 is burst, 2 is drain and 3 is weave.
		entity.getPersistentData().putDouble("Domainmode", burst ? 1 : drain ? 2 : 3);
		entity.getPersistentData().putDouble("Domaintimer", nextTimer);
		double generated = burst ? 1.5 : drain ? 2.4 : 2.0;
		generated *= (0.8 + castPower * 0.20);
		if (fracture)
			generated += 0.9;
		if (decay)
			generated += 0.5;
		AbyssCorruptionHelper.addCorruption(entity, generated);
		if (entity.level() instanceof ServerLevel level) {
			// The radius uses corruption after this cast's gain has been added.
			double radius = AbyssCorruptionHelper.radiusFromCorruption(entity, burst ? 6.5 : drain ? 7.2 : 6.9, 6.5);
			level.sendParticles(burst ? ParticleTypes.SCULK_SOUL : (drain ? ParticleTypes.SOUL_FIRE_FLAME : ParticleTypes.SCULK_CHARGE_POP), entity.getX(), entity.getY() + 1.0, entity.getZ(),
					burst ? 26 : drain ? 34 : 28, radius * 0.24, 0.45, radius * 0.24, 0.02);
			level.sendParticles(ParticleTypes.REVERSE_PORTAL, entity.getX(), entity.getY() + 0.9, entity.getZ(), 14, radius * 0.16, 0.25, radius * 0.16, 0.015);
			level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
					burst ? SoundEvents.SCULK_CATALYST_BLOOM : drain ? SoundEvents.WARDEN_NEARBY_CLOSE : SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 0.9f, burst ? 0.9f : drain ? 1.05f : 0.98f);
		}
	}
}
