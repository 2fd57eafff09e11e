// Stand-in for Minecraft 1.21.1: a set of holders (here the contents of a named tag).
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
	static <T> Named<T> emptyNamed(HolderOwner<T> owner, TagKey<T> key) {
		return new Named<>(owner, key);
	}

	class Named<T> implements HolderSet<T> {
		private final TagKey<T> key;
		private List<Holder<T>> contents = List.of();

		public Named(HolderOwner<T> owner, TagKey<T> key) {
			// The owner is dropped, while the game's set keeps it for canSerializeIn.
			this.key = key;
		}

		public void bind(List<Holder<T>> contents) {
			this.contents = List.copyOf(contents);
		}

		public Iterator<Holder<T>> iterator() {
			return contents.iterator();
		}

		public String toString() {
			return "NamedSet(" + key + ")" + contents;
		}
	}
}
