// Stand-in for Minecraft 1.21.1: a player's hunger, saturation and exhaustion
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;
	private float exhaustionLevel;

	public void eat(int foodLevelModifier, float saturationLevelModifier) {
		this.foodLevel = Math.max(0, Math.min(this.foodLevel + foodLevelModifier, 20));
		this.saturationLevel = Math.max(0.0F, Math.min(this.saturationLevel + saturationLevelModifier, (float) this.foodLevel));
	}

	public void eat(FoodProperties foodProperties) {
		this.eat(foodProperties.nutrition(), foodProperties.saturation());
	}

	public int getFoodLevel() {
		return this.foodLevel;
	}

	public boolean needsFood() {
		return this.foodLevel < 20;
	}

	public void addExhaustion(float exhaustion) {
		this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustion, 40.0F);
	}


	public float getSaturationLevel() {
		return this.saturationLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setSaturation(float saturationLevel) {
		this.saturationLevel = saturationLevel;
	}



}
