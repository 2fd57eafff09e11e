// Stand-in for Minecraft 1.21.1: a typed entity filter (by class).
package net.minecraft.world.level.entity;

import javax.annotation.Nullable;

public interface EntityTypeTest<B, T extends B> {
	static <B, T extends B> EntityTypeTest<B, T> forClass(final Class<T> cls) {
		return new EntityTypeTest<B, T>() {
			@Nullable
			@Override
			public T tryCast(B entity) {
				return cls.isInstance(entity) ? cls.cast(entity) : null;
			}

			@Override
			public Class<? extends B> getBaseClass() {
				return cls;
			}
		};
	}


	@Nullable
	T tryCast(B entity);

	Class<? extends B> getBaseClass();
}
