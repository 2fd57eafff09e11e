// Stand-in for the Curios API: a registered slot type.
package top.theillusivec4.curios.common.slottype;

import top.theillusivec4.curios.api.type.ISlotType;

public record SlotType(String identifier, int order, int size) implements ISlotType {
	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public int getOrder() {
		return order;
	}

	@Override
	public int getSize() {
		return size;
	}
}
