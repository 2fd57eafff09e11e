// Stand-in for Minecraft 1.21.1: a recipe ingredient (a list of items and item tags)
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
	public static final Ingredient EMPTY = new Ingredient(List.of());
	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buf, ingredient) -> {
		ItemStack[] items = ingredient.getItems();
		buf.writeVarInt(items.length);
		for (ItemStack stack : items)
			ItemStack.STREAM_CODEC.encode(buf, stack);
	}, buf -> {
		List<ItemStack> items = new ArrayList<>();
		for (int size = buf.readVarInt(); items.size() < size;)
			items.add(ItemStack.STREAM_CODEC.decode(buf));
		return of(items.stream());
	});
	/** One value ({"item": id} or {"tag": id}) or a list of them. */
	public static final Codec<Ingredient> CODEC = Codec.either(Value.CODEC.listOf(), Value.CODEC)
			.xmap(either -> new Ingredient(either.map(list -> list, List::of)), ingredient -> Either.left(ingredient.values));
	private final List<Ingredient.Value> values;

	private Ingredient(List<Ingredient.Value> values) {
		this.values = values;
	}

	/** The items this ingredient accepts (tags read at call time). */
	public ItemStack[] getItems() {
		// The array is rebuilt on every call, so tag changes show at once, while Minecraft
		// computes it once and keeps it.
		return this.values.stream().flatMap(value -> value.getItems().stream()).toArray(ItemStack[]::new);
	}

	@Override
	public boolean test(@Nullable ItemStack stack) {
		if (stack == null)
			return false;
		return this.values.isEmpty() ? stack.isEmpty() : this.values.stream().anyMatch(value -> value.test(stack));
	}

	public boolean isEmpty() {
		return this.values.isEmpty();
	}

	/** NeoForge: true when the ingredient accepts no item at all (also an empty tag). */
	public boolean hasNoItems() {
		return this.getItems().length == 0;
	}

	public static Ingredient of(ItemLike... items) {
		return of(Arrays.stream(items).map(ItemStack::new));
	}

	public static Ingredient of(ItemStack... stacks) {
		return of(Arrays.stream(stacks));
	}

	public static Ingredient of(Stream<ItemStack> stacks) {
		return new Ingredient(stacks.filter(stack -> !stack.isEmpty()).<Ingredient.Value>map(ItemValue::new).toList());
	}

	public interface Value {
		Codec<Ingredient.Value> CODEC = Codec.either(ItemValue.CODEC, TagValue.CODEC)
				.xmap(either -> either.<Ingredient.Value>map(item -> item, tag -> tag), value -> value instanceof ItemValue item ? Either.left(item) : Either.right((TagValue) value));

		Collection<ItemStack> getItems();

		boolean test(ItemStack stack);
	}

	public record ItemValue(ItemStack item) implements Ingredient.Value {
		static final Codec<Ingredient.ItemValue> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				ItemStack.SIMPLE_ITEM_CODEC.fieldOf("item").forGetter(ItemValue::item)).apply(instance, ItemValue::new));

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
				TagKey.codec(Registries.ITEM).fieldOf("tag").forGetter(TagValue::tag)).apply(instance, TagValue::new));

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
