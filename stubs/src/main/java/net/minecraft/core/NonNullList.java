// Stand-in for Minecraft 1.21.1: a list that refuses nulls (fixed size when made with a default value).
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
	private final List<E> list;

	public static <E> NonNullList<E> create() {
		return new NonNullList<>(new ArrayList<>());
	}

	/**
	 * clear() on a list made by withSize throws UnsupportedOperationException here, while the
	 * game's list fills it back with the default value.
	 */
	@SuppressWarnings("unchecked")
	public static <E> NonNullList<E> withSize(int size, E defaultValue) {
		Object[] values = new Object[size];
		Arrays.fill(values, Objects.requireNonNull(defaultValue));
		return new NonNullList<>((List<E>) Arrays.asList(values));
	}

	protected NonNullList(List<E> list) {
		this.list = list;
	}

	public E get(int index) {
		return list.get(index);
	}

	public E set(int index, E value) {
		return list.set(index, Objects.requireNonNull(value));
	}

	public void add(int index, E value) {
		list.add(index, Objects.requireNonNull(value));
	}

	public E remove(int index) {
		return list.remove(index);
	}

	public int size() {
		return list.size();
	}
}
