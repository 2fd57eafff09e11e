// Stand-in for the Curios API: a slot type (identifier, order, size).
package top.theillusivec4.curios.api.type;

public interface ISlotType extends Comparable<ISlotType> {
	String getIdentifier();

	int getOrder();

	/** The number of slots of this type an entity has. */
	int getSize();

	@Override
	default int compareTo(ISlotType other) {
		int byOrder = Integer.compare(getOrder(), other.getOrder());
		return byOrder != 0 ? byOrder : getIdentifier().compareTo(other.getIdentifier());
	}
}
