// Stand-in for Minecraft 1.21.1: an active status effect (effect holder, duration, amplifier) and its ticking
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
	public static final int INFINITE_DURATION = -1;
	private final Holder<MobEffect> effect;
	private int duration;
	private int amplifier;

	public MobEffectInstance(Holder<MobEffect> effect, int duration) {
		this(effect, duration, 0);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = Math.max(0, Math.min(255, amplifier));
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this(effect, duration, amplifier);
	}

	public MobEffectInstance(MobEffectInstance other) {
		this(other.effect, other.duration, other.amplifier);
	}

	/** Merges another instance of the same effect in: a higher amplifier, or a longer duration at the same one, wins. */
	public boolean update(MobEffectInstance other) {
		if (other.amplifier > this.amplifier || other.amplifier == this.amplifier && this.isShorterDurationThan(other)) {
			this.amplifier = other.amplifier;
			this.duration = other.duration;
			return true;
		}
		return false;
	}

	private boolean isShorterDurationThan(MobEffectInstance other) {
		return !this.isInfiniteDuration() && (this.duration < other.duration || other.isInfiniteDuration());
	}

	public boolean isInfiniteDuration() {
		return this.duration == INFINITE_DURATION;
	}

	public Holder<MobEffect> getEffect() {
		return this.effect;
	}

	public int getDuration() {
		return this.duration;
	}

	public int getAmplifier() {
		return this.amplifier;
	}

	/** One tick: applyEffectTick when shouldApplyEffectTickThisTick says so (false removes the effect), then the countdown. */
	public boolean tick(LivingEntity entity) {
		if (this.duration == 0)
			return false;
		MobEffect mobEffect = this.effect.value();
		if (mobEffect.shouldApplyEffectTickThisTick(this.isInfiniteDuration() ? entity.tickCount : this.duration, this.amplifier)
				&& !mobEffect.applyEffectTick(entity, this.amplifier))
			entity.removeEffect(this.effect);
		if (this.duration > 0)
			this.duration--;
		return this.duration != 0;
	}
}
