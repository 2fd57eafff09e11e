// Stand-in for Minecraft 1.21.1: the CUSTOM_DATA component (an NBT compound kept immutable; read with copyTag, change with update)
package net.minecraft.world.item.component;

import java.util.function.Consumer;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class CustomData {
	public static final CustomData EMPTY = new CustomData(new CompoundTag());
	/**
	 * This reads only a compound, while Minecraft also accepts the compound written as an SNBT
	 * string.
	 */
	public static final Codec<CustomData> CODEC = CompoundTag.CODEC.xmap(CustomData::new, data -> data.tag);
	private final CompoundTag tag;

	private CustomData(CompoundTag tag) {
		this.tag = tag;
	}

	public static CustomData of(CompoundTag tag) {
		return new CustomData(tag.copy());
	}

	public static void update(DataComponentType<CustomData> componentType, ItemStack stack, Consumer<CompoundTag> updater) {
		CompoundTag copy = stack.getOrDefault(componentType, EMPTY).copyTag();
		updater.accept(copy);
		if (copy.isEmpty())
			stack.remove(componentType);
		else
			stack.set(componentType, new CustomData(copy));
	}

	public CompoundTag copyTag() {
		return this.tag.copy();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CustomData data && this.tag.equals(data.tag);
	}

	@Override
	public int hashCode() {
		return this.tag.hashCode();
	}

	@Override
	public String toString() {
		return this.tag.toString();
	}
}
