// Stand-in for the Curios API: a slot type (identifier, size, order, icon).
package top.theillusivec4.curios.api.type;

import net.minecraft.resources.ResourceLocation;

public interface ISlotType extends Comparable<ISlotType> {
	String getIdentifier();

	ResourceLocation getIcon();

	int getOrder();

	/** The number of slots of this type an entity has. */
	int getSize();

	boolean isVisible();

	boolean hasCosmetic();

	boolean canToggleRendering();


	@Override
	default int compareTo(ISlotType other) {
		int byOrder = Integer.compare(getOrder(), other.getOrder());
		return byOrder != 0 ? byOrder : getIdentifier().compareTo(other.getIdentifier());
	}
}
