// Stand-in for Minecraft 1.21.1: a player's hunger and saturation
package net.minecraft.world.food;

/**
 * Unlike Minecraft, this stub tracks no exhaustion and has no tick, so hunger never drains.
 */
public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;

	public void eat(FoodProperties foodProperties) {
		this.foodLevel = Math.max(0, Math.min(this.foodLevel + foodProperties.nutrition(), 20));
		this.saturationLevel = Math.max(0.0F, Math.min(this.saturationLevel + foodProperties.saturation(), this.foodLevel));
	}

	public boolean needsFood() {
		return this.foodLevel < 20;
	}
}
