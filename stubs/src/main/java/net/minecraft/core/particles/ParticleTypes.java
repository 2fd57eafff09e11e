// Stand-in for Minecraft 1.21.1: vanilla particle types (the simple ones), registered under minecraft:<name>.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ParticleTypes {
	public static final SimpleParticleType CLOUD = register("cloud", false);
	public static final SimpleParticleType CRIMSON_SPORE = register("crimson_spore", false);
	public static final SimpleParticleType CRIT = register("crit", false);
	public static final SimpleParticleType DAMAGE_INDICATOR = register("damage_indicator", true);
	public static final SimpleParticleType DRAGON_BREATH = register("dragon_breath", false);
	public static final SimpleParticleType ELECTRIC_SPARK = register("electric_spark", true);
	public static final SimpleParticleType ENCHANT = register("enchant", false);
	public static final SimpleParticleType END_ROD = register("end_rod", false);
	public static final SimpleParticleType GLOW = register("glow", true);
	public static final SimpleParticleType GUST = register("gust", true);
	public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager", false);
	public static final SimpleParticleType HEART = register("heart", false);
	public static final SimpleParticleType PORTAL = register("portal", false);
	public static final SimpleParticleType REVERSE_PORTAL = register("reverse_portal", false);
	public static final SimpleParticleType SCULK_CHARGE_POP = register("sculk_charge_pop", true);
	public static final SimpleParticleType SCULK_SOUL = register("sculk_soul", true);
	public static final SimpleParticleType SMOKE = register("smoke", false);
	public static final SimpleParticleType SONIC_BOOM = register("sonic_boom", true);
	public static final SimpleParticleType SOUL = register("soul", false);
	public static final SimpleParticleType SOUL_FIRE_FLAME = register("soul_fire_flame", false);
	public static final SimpleParticleType SQUID_INK = register("squid_ink", true);
	public static final SimpleParticleType SWEEP_ATTACK = register("sweep_attack", true);
	public static final SimpleParticleType WARPED_SPORE = register("warped_spore", false);
	public static final SimpleParticleType WAX_OFF = register("wax_off", true);
	public static final SimpleParticleType WAX_ON = register("wax_on", true);
	public static final SimpleParticleType WHITE_ASH = register("white_ash", false);
	public static final SimpleParticleType WITCH = register("witch", false);

	/**
	 * The flag is passed on, but ParticleType's constructor drops it here, while the game keeps it
	 * and reports it through getOverrideLimiter.
	 */
	private static SimpleParticleType register(String name, boolean overrideLimiter) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, new SimpleParticleType(overrideLimiter));
	}
}
