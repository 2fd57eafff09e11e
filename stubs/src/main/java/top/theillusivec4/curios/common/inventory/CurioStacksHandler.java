// Stand-in for the Curios API: one slot type's equipped and cosmetic stacks on one entity.
package top.theillusivec4.curios.common.inventory;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioStacksHandler implements ICurioStacksHandler {
	private final DynamicStackHandler stacks = new DynamicStackHandler(0);
	private final DynamicStackHandler cosmeticStacks = new DynamicStackHandler(0);

	@Override
	public IDynamicStackHandler getStacks() {
		return stacks;
	}

	@Override
	public IDynamicStackHandler getCosmeticStacks() {
		return cosmeticStacks;
	}

	@Override
	public int getSlots() {
		return stacks.getSlots();
	}

	/** Sets the number of slots (stacks in removed slots are lost). */
	public void resize(int size) {
		int diff = size - stacks.getSlots();
		if (diff > 0) {
			stacks.grow(diff);
			cosmeticStacks.grow(diff);
		} else if (diff < 0) {
			stacks.shrink(-diff);
			cosmeticStacks.shrink(-diff);
		}
	}
}
