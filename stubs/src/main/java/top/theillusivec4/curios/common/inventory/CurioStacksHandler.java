// Stand-in for the Curios API: one slot type's equipped and cosmetic stacks on one entity.
package top.theillusivec4.curios.common.inventory;

import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioStacksHandler implements ICurioStacksHandler {
	private final String identifier;
	private final boolean visible;
	private final boolean cosmetic;
	private final boolean renderToggle;
	private final DynamicStackHandler stacks;
	private final DynamicStackHandler cosmeticStacks;

	public CurioStacksHandler(ISlotType type) {
		this.identifier = type.getIdentifier();
		this.visible = type.isVisible();
		this.cosmetic = type.hasCosmetic();
		this.renderToggle = type.canToggleRendering();
		this.stacks = new DynamicStackHandler(type.getSize());
		this.cosmeticStacks = new DynamicStackHandler(type.getSize());
	}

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


	@Override
	public boolean isVisible() {
		return visible;
	}



	@Override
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
