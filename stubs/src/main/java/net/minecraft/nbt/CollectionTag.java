// Stand-in for Minecraft 1.21.1: an NBT list or array.
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
	@Override
	public abstract T set(int index, T tag);

	@Override
	public abstract void add(int index, T tag);

	@Override
	public abstract T remove(int index);

	public abstract boolean setTag(int index, Tag tag);

	public abstract boolean addTag(int index, Tag tag);

	public abstract byte getElementType();
}
