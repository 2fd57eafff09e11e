// Stand-in for Minecraft 1.21.1: one int a menu keeps in step, with change detection
package net.minecraft.world.inventory;

public abstract class DataSlot {
	private int prevValue;




	public abstract int get();


	public boolean checkAndClearUpdateFlag() {
		int value = this.get();
		boolean changed = value != this.prevValue;
		this.prevValue = value;
		return changed;
	}
}
