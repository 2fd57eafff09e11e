// Stand-in for Minecraft 1.21.1: a map between values and int ids.
package net.minecraft.core;

import javax.annotation.Nullable;

public interface IdMap<T> extends Iterable<T> {
	int DEFAULT = -1;





}
