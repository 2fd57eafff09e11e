// Stand-in for Minecraft 1.21.1: an active status effect (effect holder, duration, amplifier, flags) and its ticking
package net.minecraft.world.effect;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
	public static final int INFINITE_DURATION = -1;
	public static final int MIN_AMPLIFIER = 0;
	public static final int MAX_AMPLIFIER = 255;

	private final Holder<MobEffect> effect;
	private int duration;
	private int amplifier;
	private boolean ambient;
	private boolean visible;
	private boolean showIcon;
	@Nullable
	private MobEffectInstance hiddenEffect;


	public MobEffectInstance(Holder<MobEffect> effect, int duration) {
		this(effect, duration, 0);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
		this(effect, duration, amplifier, false, true);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this(effect, duration, amplifier, ambient, visible, visible);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this(effect, duration, amplifier, ambient, visible, showIcon, null);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon,
			@Nullable MobEffectInstance hiddenEffect) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = Math.max(MIN_AMPLIFIER, Math.min(MAX_AMPLIFIER, amplifier));
		this.ambient = ambient;
		this.visible = visible;
		this.showIcon = showIcon;
		this.hiddenEffect = hiddenEffect;
	}

	public MobEffectInstance(MobEffectInstance other) {
		this.effect = other.effect;
		this.setDetailsFrom(other);
	}

	void setDetailsFrom(MobEffectInstance other) {
		this.duration = other.duration;
		this.amplifier = other.amplifier;
		this.ambient = other.ambient;
		this.visible = other.visible;
		this.showIcon = other.showIcon;
		this.hiddenEffect = other.hiddenEffect == null ? null : new MobEffectInstance(other.hiddenEffect);
	}

	/** Merges another instance of the same effect in, keeping the stronger / longer one like vanilla; true if anything changed. */
	public boolean update(MobEffectInstance other) {
		if (this.effect.value() != other.effect.value())
			return false;
		boolean changed = false;
		if (other.amplifier > this.amplifier) {
			if (other.isShorterDurationThan(this)) {
				MobEffectInstance previous = this.hiddenEffect;
				this.hiddenEffect = new MobEffectInstance(this);
				this.hiddenEffect.hiddenEffect = previous;
			}
			this.amplifier = other.amplifier;
			this.duration = other.duration;
			changed = true;
		} else if (this.isShorterDurationThan(other)) {
			if (other.amplifier == this.amplifier) {
				this.duration = other.duration;
				changed = true;
			} else if (this.hiddenEffect == null) {
				this.hiddenEffect = new MobEffectInstance(other);
			} else {
				this.hiddenEffect.update(other);
			}
		}
		if (!other.ambient && this.ambient || changed) {
			this.ambient = other.ambient;
			changed = true;
		}
		if (other.visible != this.visible) {
			this.visible = other.visible;
			changed = true;
		}
		if (other.showIcon != this.showIcon) {
			this.showIcon = other.showIcon;
			changed = true;
		}
		return changed;
	}

	private boolean isShorterDurationThan(MobEffectInstance other) {
		return !this.isInfiniteDuration() && (this.duration < other.duration || other.isInfiniteDuration());
	}

	public boolean isInfiniteDuration() {
		return this.duration == INFINITE_DURATION;
	}



	public int mapDuration(java.util.function.IntUnaryOperator mapper) {
		return !this.isInfiniteDuration() && this.duration != 0 ? mapper.applyAsInt(this.duration) : this.duration;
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





	private boolean hasRemainingDuration() {
		return this.isInfiniteDuration() || this.duration > 0;
	}

	/**
	 * One tick of the effect on an entity: runs {@link MobEffect#applyEffectTick} when
	 * {@link MobEffect#shouldApplyEffectTickThisTick} says so (false from it removes the effect), counts the duration down and
	 * falls back to a hidden (weaker, longer) instance when this one runs out. Returns whether time remains.
	 */
	public boolean tick(LivingEntity entity, Runnable onExpirationRunnable) {
		if (this.hasRemainingDuration()) {
			int i = this.isInfiniteDuration() ? entity.tickCount : this.duration;
			MobEffect mobEffect = this.effect.value();
			if (mobEffect.shouldApplyEffectTickThisTick(i, this.amplifier) && !mobEffect.applyEffectTick(entity, this.amplifier))
				entity.removeEffect(this.effect);
			this.tickDownDuration();
			if (this.duration == 0 && this.hiddenEffect != null) {
				MobEffectInstance hidden = this.hiddenEffect;
				this.setDetailsFrom(hidden);
				this.hiddenEffect = hidden.hiddenEffect;
				onExpirationRunnable.run();
			}
		}
		return this.hasRemainingDuration();
	}

	private int tickDownDuration() {
		if (this.hiddenEffect != null)
			this.hiddenEffect.tickDownDuration();
		return this.duration = this.mapDuration(d -> d - 1);
	}

	public void onEffectStarted(LivingEntity entity) {
		this.effect.value().onEffectStarted(entity, this.amplifier);
	}

	public void onEffectAdded(LivingEntity entity) {
		this.effect.value().onEffectAdded(entity, this.amplifier);
	}


	public void onMobHurt(LivingEntity entity, DamageSource source, float amount) {
		this.effect.value().onMobHurt(entity, this.amplifier, source, amount);
	}

	public String getDescriptionId() {
		return this.effect.value().getDescriptionId();
	}

	@Override
	public String toString() {
		String s = this.getDescriptionId() + (this.amplifier > 0 ? " x " + (this.amplifier + 1) : "") + ", Duration: "
				+ (this.isInfiniteDuration() ? "infinite" : Integer.toString(this.duration));
		if (!this.visible)
			s = s + ", Particles: false";
		if (!this.showIcon)
			s = s + ", Show Icon: false";
		return s;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		return other instanceof MobEffectInstance o && this.duration == o.duration && this.amplifier == o.amplifier
				&& this.ambient == o.ambient && this.visible == o.visible && this.showIcon == o.showIcon && this.effect.value() == o.effect.value();
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.effect.value(), this.duration, this.amplifier, this.ambient, this.visible, this.showIcon);
	}





	@Override
	public int compareTo(MobEffectInstance other) {
		if ((this.getDuration() <= 32147 && other.getDuration() <= 32147) && this.ambient == other.ambient)
			return Integer.compare(other.getEffect().value().getColor(), this.getEffect().value().getColor());
		return Boolean.compare(this.ambient, other.ambient);
	}
}
