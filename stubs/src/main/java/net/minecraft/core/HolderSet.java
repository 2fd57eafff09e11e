// Stand-in for Minecraft 1.21.1: a set of holders, either a direct list or the contents of a named tag.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Either;

import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface HolderSet<T> extends Iterable<Holder<T>> {





	boolean contains(Holder<T> holder);







	static <T> Direct<T> empty() {
		return new Direct<>(List.of());
	}

	static <T> Named<T> emptyNamed(HolderOwner<T> owner, TagKey<T> key) {
		return new Named<>(owner, key);
	}

	abstract class ListBacked<T> implements HolderSet<T> {
		protected abstract List<Holder<T>> contents();


		public Iterator<Holder<T>> iterator() {
			return contents().iterator();
		}




	}

	final class Direct<T> extends ListBacked<T> {
		private final List<Holder<T>> contents;
		@Nullable
		private Set<Holder<T>> contentsSet;

		Direct(List<Holder<T>> contents) {
			this.contents = contents;
		}

		protected List<Holder<T>> contents() {
			return contents;
		}



		public boolean contains(Holder<T> holder) {
			if (contentsSet == null)
				contentsSet = Set.copyOf(contents);
			if (contentsSet.contains(holder))
				return true;
			for (Holder<T> h : contents)
				if (h.isBound() && holder.isBound() && h.value() == holder.value())
					return true;
			return false;
		}

		public String toString() {
			return "DirectSet[" + contents + "]";
		}

		public boolean equals(Object o) {
			return this == o || o instanceof Direct<?> d && contents.equals(d.contents);
		}

		public int hashCode() {
			return contents.hashCode();
		}
	}

	class Named<T> extends ListBacked<T> {
		private final HolderOwner<T> owner;
		private final TagKey<T> key;
		private List<Holder<T>> contents = List.of();

		public Named(HolderOwner<T> owner, TagKey<T> key) {
			this.owner = owner;
			this.key = key;
		}

		public void bind(List<Holder<T>> contents) {
			this.contents = List.copyOf(new ArrayList<>(contents));
		}


		protected List<Holder<T>> contents() {
			return contents;
		}



		public boolean contains(Holder<T> holder) {
			if (holder.is(key))
				return true;
			for (Holder<T> h : contents)
				if (h == holder || h.isBound() && holder.isBound() && h.value() == holder.value())
					return true;
			return false;
		}


		public String toString() {
			return "NamedSet(" + key + ")[" + contents + "]";
		}
	}
}
