// Stand-in for Minecraft 1.21.1: an entity attribute type (default value, value sanitising)
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final double defaultValue;

	/**
	 * descriptionId is ignored here; vanilla stores it.
	 */
	protected Attribute(String descriptionId, double defaultValue) {
		this.defaultValue = defaultValue;
	}

	public double getDefaultValue() {
		return this.defaultValue;
	}

	public double sanitizeValue(double value) {
		return value;
	}
}
