// Stand-in for Minecraft 1.21.1: the POTION_CONTENTS component (a potion, custom colour and extra effects)
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
	public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());
	private static final int BASE_POTION_COLOR = -13083194;

	public static final Codec<Holder<Potion>> POTION_CODEC = ResourceLocation.CODEC.comapFlatMap(id -> {
		Potions.WATER.getClass();
		Optional<? extends Holder<Potion>> holder = BuiltInRegistries.POTION.getHolder(ResourceKey.create(Registries.POTION, id));
		return holder.isPresent() ? DataResult.success((Holder<Potion>) holder.get()) : DataResult.error(() -> "Unknown potion: " + id);
	}, holder -> holder.unwrapKey().map(ResourceKey::location).orElseThrow());

	private static final Codec<PotionContents> FULL_CODEC = RecordCodecBuilder.create(instance -> instance.group(
			POTION_CODEC.optionalFieldOf("potion").forGetter(PotionContents::potion),
			Codec.INT.optionalFieldOf("custom_color").forGetter(PotionContents::customColor))
			.apply(instance, (potion, color) -> new PotionContents(potion, color, List.of())));
	public static final Codec<PotionContents> CODEC = Codec.withAlternative(FULL_CODEC, POTION_CODEC.xmap(PotionContents::new, contents -> contents.potion().orElseThrow()));

	public static final StreamCodec<FriendlyByteBuf, PotionContents> STREAM_CODEC = StreamCodec.of((buf, contents) -> {
		buf.writeBoolean(contents.potion.isPresent());
		contents.potion.ifPresent(holder -> buf.writeResourceLocation(holder.unwrapKey().orElseThrow().location()));
		buf.writeBoolean(contents.customColor.isPresent());
		contents.customColor.ifPresent(buf::writeInt);
	}, buf -> {
		Optional<Holder<Potion>> potion = Optional.empty();
		if (buf.readBoolean()) {
			ResourceLocation id = buf.readResourceLocation();
			potion = BuiltInRegistries.POTION.getHolder(ResourceKey.create(Registries.POTION, id)).map(holder -> (Holder<Potion>) holder);
		}
		Optional<Integer> color = buf.readBoolean() ? Optional.of(buf.readInt()) : Optional.empty();
		return new PotionContents(potion, color, List.of());
	});

	public PotionContents {
		customEffects = List.copyOf(customEffects);
	}

	public PotionContents(Holder<Potion> potion) {
		this(Optional.of(potion), Optional.empty(), List.of());
	}

	public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
		ItemStack stack = new ItemStack(item);
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
		return stack;
	}

	/** True for exactly this potion without extra effects (holders compared by key, else by the potion object). */
	public boolean is(Holder<Potion> potion) {
		if (this.potion.isEmpty() || !this.customEffects.isEmpty())
			return false;
		Holder<Potion> mine = this.potion.get();
		if (mine == potion)
			return true;
		Optional<ResourceKey<Potion>> myKey = mine.unwrapKey();
		Optional<ResourceKey<Potion>> otherKey = potion.unwrapKey();
		if (myKey.isPresent() && otherKey.isPresent())
			return myKey.get().equals(otherKey.get());
		return mine.value() == potion.value();
	}

	public PotionContents withPotion(Holder<Potion> potion) {
		return new PotionContents(Optional.of(potion), this.customColor, this.customEffects);
	}

	public PotionContents withEffectAdded(MobEffectInstance effect) {
		List<MobEffectInstance> effects = new ArrayList<>(this.customEffects);
		effects.add(effect);
		return new PotionContents(this.potion, this.customColor, effects);
	}

	public Iterable<MobEffectInstance> getAllEffects() {
		List<MobEffectInstance> all = new ArrayList<>();
		this.potion.ifPresent(holder -> all.addAll(holder.value().getEffects()));
		all.addAll(this.customEffects);
		return all;
	}

	/** Calls the consumer with a fresh copy of each effect. */
	public void forEachEffect(Consumer<MobEffectInstance> action) {
		for (MobEffectInstance effect : this.getAllEffects())
			action.accept(new MobEffectInstance(effect));
	}

	public boolean hasEffects() {
		return !this.customEffects.isEmpty() || this.potion.isPresent() && !this.potion.get().value().getEffects().isEmpty();
	}

	public int getColor() {
		return this.customColor.orElseGet(() -> getColorOptional(this.getAllEffects()).orElse(BASE_POTION_COLOR));
	}

	public static int getColor(Holder<Potion> potion) {
		return getColorOptional(potion.value().getEffects()).orElse(BASE_POTION_COLOR);
	}

	public static Optional<Integer> getColorOptional(Iterable<MobEffectInstance> effects) {
		int r = 0;
		int g = 0;
		int b = 0;
		int total = 0;
		for (MobEffectInstance effect : effects) {
			int color = effect.getEffect().value().getColor();
			int weight = effect.getAmplifier() + 1;
			r += weight * (color >> 16 & 255);
			g += weight * (color >> 8 & 255);
			b += weight * (color & 255);
			total += weight;
		}
		if (total == 0)
			return Optional.empty();
		return Optional.of(0xFF000000 | (r / total) << 16 | (g / total) << 8 | b / total);
	}

	public void addPotionTooltip(Consumer<Component> tooltipAdder, float durationFactor, float ticksPerSecond) {
		addPotionTooltip(this.getAllEffects(), tooltipAdder, durationFactor, ticksPerSecond);
	}

	public static void addPotionTooltip(Iterable<MobEffectInstance> effects, Consumer<Component> tooltipAdder, float durationFactor, float ticksPerSecond) {
		boolean any = false;
		for (MobEffectInstance effect : effects) {
			any = true;
			MobEffect mobEffect = effect.getEffect().value();
			MutableComponent line = Component.translatable(mobEffect.getDescriptionId());
			if (effect.getAmplifier() > 0)
				line = Component.translatable("potion.withAmplifier", line, Component.translatable("potion.potency." + effect.getAmplifier()));
			if (effect.getDuration() > 20) {
				int ticks = (int) (effect.getDuration() * durationFactor);
				int seconds = (int) (ticks / ticksPerSecond);
				String time = effect.getDuration() == -1 ? "**:**" : String.format("%d:%02d", seconds / 60, seconds % 60);
				line = Component.translatable("potion.withDuration", line, time);
			}
			tooltipAdder.accept(line.withStyle(mobEffect.getCategory() == MobEffectCategory.HARMFUL ? ChatFormatting.RED : ChatFormatting.BLUE));
		}
		if (!any)
			tooltipAdder.accept(Component.translatable("effect.none").withStyle(ChatFormatting.GRAY));
	}
}
