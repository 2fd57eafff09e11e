// Stand-in for Minecraft 1.21.1: the hurt effect (sound) of a damage type
package net.minecraft.world.damagesource;

public enum DamageEffects {
	HURT("hurt"),
	THORNS("thorns"),
	DROWNING("drowning"),
	BURNING("burning"),
	POKING("poking"),
	FREEZING("freezing");

	private final String id;

	DamageEffects(String id) {
		this.id = id;
	}

	public String getSerializedName() {
		return this.id;
	}

	public static DamageEffects byName(String name) {
		for (DamageEffects effects : values()) {
			if (effects.id.equals(name))
				return effects;
		}
		return HURT;
	}
}
