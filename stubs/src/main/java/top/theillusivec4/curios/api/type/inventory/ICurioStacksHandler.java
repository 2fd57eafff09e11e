// Stand-in for the Curios API: one slot type's slots on one entity (equipped and cosmetic stacks).
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
	IDynamicStackHandler getStacks();

	IDynamicStackHandler getCosmeticStacks();

	int getSlots();
}
