// Stand-in for Minecraft 1.21.1: how the death message of a damage type is built
package net.minecraft.world.damagesource;

public enum DeathMessageType {
	DEFAULT("default"),
	FALL_VARIANTS("fall_variants"),
	INTENTIONAL_GAME_DESIGN("intentional_game_design");

	private final String id;

	DeathMessageType(String id) {
		this.id = id;
	}

	public String getSerializedName() {
		return this.id;
	}

	public static DeathMessageType byName(String name) {
		for (DeathMessageType type : values()) {
			if (type.id.equals(name))
				return type;
		}
		return DEFAULT;
	}
}
