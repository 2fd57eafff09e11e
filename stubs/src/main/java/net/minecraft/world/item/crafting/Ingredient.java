// Stand-in for Minecraft 1.21.1 with NeoForge 21.1: a recipe ingredient (a list of items and item tags)
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(new Ingredient.Value[0]);

	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buf, ingredient) -> {
		ItemStack[] items = ingredient.getItems();
		buf.writeVarInt(items.length);
		for (ItemStack stack : items)
			ItemStack.STREAM_CODEC.encode(buf, stack);
	}, buf -> {
		int size = buf.readVarInt();
		List<ItemStack> items = new ArrayList<>(size);
		for (int i = 0; i < size; i++)
			items.add(ItemStack.STREAM_CODEC.decode(buf));
		return Ingredient.of(items.stream());
	});

	public static final Codec<Ingredient> CODEC = codec(true);
	public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);

	private final Ingredient.Value[] values;
	@Nullable
	private ItemStack[] itemStacks;

	private Ingredient(Stream<? extends Ingredient.Value> values) {
		this.values = values.toArray(Ingredient.Value[]::new);
	}

	private Ingredient(Ingredient.Value[] values) {
		this.values = values;
	}


	/** The items this ingredient accepts (tags read at call time). */
	public ItemStack[] getItems() {
		boolean hasTag = false;
		for (Ingredient.Value value : this.values)
			hasTag |= value instanceof Ingredient.TagValue;
		if (this.itemStacks != null && !hasTag)
			return this.itemStacks;
		List<ItemStack> stacks = new ArrayList<>();
		for (Ingredient.Value value : this.values) {
			for (ItemStack stack : value.getItems()) {
				boolean duplicate = false;
				for (ItemStack existing : stacks)
					duplicate |= ItemStack.matches(existing, stack);
				if (!duplicate)
					stacks.add(stack);
			}
		}
		this.itemStacks = stacks.toArray(ItemStack[]::new);
		return this.itemStacks;
	}

	@Override
	public boolean test(@Nullable ItemStack stack) {
		if (stack == null)
			return false;
		if (this.isEmpty())
			return stack.isEmpty();
		for (Ingredient.Value value : this.values) {
			if (value.test(stack))
				return true;
		}
		return false;
	}

	public boolean isEmpty() {
		return this.values.length == 0;
	}

	/** NeoForge: true when the ingredient accepts no item at all (also an empty tag). */
	public boolean hasNoItems() {
		return this.getItems().length == 0;
	}


	@Override
	public boolean equals(Object other) {
		return other instanceof Ingredient ingredient && Arrays.equals(this.values, ingredient.values);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(this.values);
	}

	public static Ingredient fromValues(Stream<? extends Ingredient.Value> stream) {
		Ingredient ingredient = new Ingredient(stream);
		return ingredient.values.length == 0 ? EMPTY : ingredient;
	}


	public static Ingredient of(ItemLike... items) {
		return of(Arrays.stream(items).map(ItemStack::new));
	}

	public static Ingredient of(ItemStack... stacks) {
		return of(Arrays.stream(stacks));
	}

	public static Ingredient of(Stream<ItemStack> stacks) {
		return fromValues(stacks.filter(stack -> !stack.isEmpty()).map(Ingredient.ItemValue::new));
	}

	public static Ingredient of(TagKey<Item> tag) {
		return fromValues(Stream.of(new Ingredient.TagValue(tag)));
	}

	private static Codec<Ingredient> codec(boolean allowEmpty) {
		Codec<Ingredient.Value[]> listCodec = Codec.list(Ingredient.Value.CODEC).comapFlatMap(list -> !allowEmpty && list.isEmpty()
				? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined")
				: DataResult.success(list.toArray(new Ingredient.Value[0])), List::of);
		return Codec.either(listCodec, Ingredient.Value.CODEC).flatComapMap(
				either -> either.map(Ingredient::new, value -> new Ingredient(new Ingredient.Value[] { value })),
				ingredient -> {
					if (ingredient.values.length == 1)
						return DataResult.success(Either.right(ingredient.values[0]));
					return ingredient.values.length == 0 && !allowEmpty
							? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined")
							: DataResult.success(Either.left(ingredient.values));
				});
	}

	public interface Value {
		Codec<Ingredient.Value> CODEC = Codec.xor(Ingredient.ItemValue.CODEC, Ingredient.TagValue.CODEC)
				.xmap(either -> either.map(item -> item, tag -> tag), value -> {
					if (value instanceof Ingredient.TagValue tagValue)
						return Either.right(tagValue);
					if (value instanceof Ingredient.ItemValue itemValue)
						return Either.left(itemValue);
					throw new UnsupportedOperationException("This is neither an item value nor a tag value.");
				});

		Collection<ItemStack> getItems();

		/** Stand-in helper: whether this value accepts the stack. */
		default boolean test(ItemStack stack) {
			for (ItemStack item : this.getItems()) {
				if (item.is(stack.getItem()))
					return true;
			}
			return false;
		}
	}

	public record ItemValue(ItemStack item) implements Ingredient.Value {
		static final Codec<Ingredient.ItemValue> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				ItemStack.SIMPLE_ITEM_CODEC.fieldOf("item").forGetter(Ingredient.ItemValue::item))
				.apply(instance, Ingredient.ItemValue::new));

		@Override
		public boolean equals(Object other) {
			return other instanceof Ingredient.ItemValue value && value.item.getItem().equals(this.item.getItem()) && value.item.getCount() == this.item.getCount();
		}

		@Override
		public int hashCode() {
			return System.identityHashCode(this.item.getItem());
		}

		@Override
		public Collection<ItemStack> getItems() {
			return List.of(this.item);
		}

		@Override
		public boolean test(ItemStack stack) {
			return stack.is(this.item.getItem());
		}
	}

	public record TagValue(TagKey<Item> tag) implements Ingredient.Value {
		static final Codec<Ingredient.TagValue> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				TagKey.codec(Registries.ITEM).fieldOf("tag").forGetter(Ingredient.TagValue::tag))
				.apply(instance, Ingredient.TagValue::new));

		@Override
		public Collection<ItemStack> getItems() {
			List<ItemStack> list = new ArrayList<>();
			for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(this.tag))
				list.add(new ItemStack(holder));
			return list;
		}

		@Override
		public boolean test(ItemStack stack) {
			return stack.is(this.tag);
		}
	}
}
