// Stand-in for Minecraft 1.21.1: whether a mob effect is good, bad or neutral
package net.minecraft.world.effect;

public enum MobEffectCategory {
	BENEFICIAL, HARMFUL, NEUTRAL
}
