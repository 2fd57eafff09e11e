// Stand-in for Minecraft 1.21.1: a count of one item with its data components (patched over the item's defaults)
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack implements DataComponentHolder {
	private static final Codec<Item> ITEM_CODEC = ResourceLocation.CODEC.comapFlatMap(id -> {
		// reading Items.AIR registers the vanilla items before the lookup
		Item item = Items.AIR == null ? null : BuiltInRegistries.ITEM.get(id);
		return item == null || item == Items.AIR ? DataResult.error(() -> "Unknown item: " + id) : DataResult.success(item);
	}, BuiltInRegistries.ITEM::getKey);
	public static final Codec<ItemStack> CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(i -> i.group(
			ITEM_CODEC.fieldOf("id").forGetter(ItemStack::getItem),
			Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
			DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(ItemStack::getComponentsPatch))
			.apply(i, (item, count, patch) -> {
				ItemStack stack = new ItemStack(item, count);
				stack.applyComponents(patch);
				return stack;
			})));
	/**
	 * No extra checks are made in this stub, while the game's strict codec also rejects a count
	 * above the stack's maximum size.
	 */
	public static final Codec<ItemStack> STRICT_CODEC = CODEC;
	public static final Codec<ItemStack> SIMPLE_ITEM_CODEC = ITEM_CODEC.xmap(ItemStack::new, ItemStack::getItem);
	/** Stand-in: the stack travels as its NBT form. */
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
			(buf, stack) -> buf.writeNbt(stack.save(buf.registryAccess())), buf -> parse(buf.registryAccess(), buf.readNbt()).orElseThrow());
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

	private int count;
	@Nullable
	private final Item item;
	/** The patch over the item's defaults: a value, or {@code Optional.empty()} for a removed default. */
	private final Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(Holder<Item> item) {
		this(item.value(), 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() {
		return this == EMPTY || this.item == null || this.item == Items.AIR || this.count <= 0;
	}

	public Item getItem() {
		return this.isEmpty() ? Items.AIR : this.item;
	}

	public boolean is(TagKey<Item> tag) {
		return BuiltInRegistries.ITEM.wrapAsHolder(this.getItem()).is(tag);
	}

	public boolean is(Item item) {
		return this.getItem() == item;
	}

	public int getCount() {
		return this.isEmpty() ? 0 : this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int increment) {
		this.setCount(this.getCount() + increment);
	}

	public void shrink(int decrement) {
		this.grow(-decrement);
	}

	public void consume(int amount, @Nullable LivingEntity entity) {
		if (!(entity instanceof Player player && player.isCreative()))
			this.shrink(amount);
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, this.getCount());
		ItemStack result = this.copyWithCount(taken);
		this.shrink(taken);
		return result;
	}

	public ItemStack copy() {
		return this.copyWithCount(this.count);
	}

	public ItemStack copyWithCount(int count) {
		if (this.isEmpty())
			return EMPTY;
		ItemStack copy = new ItemStack(this.item, count);
		copy.patch.putAll(this.patch);
		return copy;
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public <T> T get(DataComponentType<? extends T> type) {
		if (this.isEmpty())
			return null;
		Optional<?> patched = this.patch.get(type);
		return patched != null ? (T) patched.orElse(null) : this.item.getDefault(type);
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
		T value = this.get(type);
		return value != null ? value : defaultValue;
	}

	public boolean has(DataComponentType<?> type) {
		return this.get(type) != null;
	}

	@Nullable
	public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
		if (this.isEmpty())
			return null;
		@SuppressWarnings("unchecked")
		T previous = (T) this.get(type);
		if (Objects.equals(this.item.getDefault(type), value))
			this.patch.remove(type);
		else
			this.patch.put(type, Optional.ofNullable(value));
		return previous;
	}

	@Nullable
	public <T> T remove(DataComponentType<? extends T> type) {
		T previous = this.get(type);
		this.set(type, null);
		return previous;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void applyComponents(DataComponentPatch components) {
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : components.entrySet())
			this.set((DataComponentType) entry.getKey(), entry.getValue().orElse(null));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public DataComponentPatch getComponentsPatch() {
		DataComponentPatch.Builder builder = DataComponentPatch.builder();
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : this.patch.entrySet()) {
			if (entry.getValue().isPresent())
				builder.set((DataComponentType) entry.getKey(), entry.getValue().get());
			else
				builder.remove(entry.getKey());
		}
		return builder.build();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public DataComponentMap getComponents() {
		DataComponentMap.Builder builder = DataComponentMap.builder();
		if (!this.isEmpty())
			this.item.defaultComponents().forEach((type, value) -> builder.set((DataComponentType) type, value));
		this.patch.forEach((type, value) -> builder.set((DataComponentType) type, value.orElse(null)));
		return builder.build();
	}

	public int getMaxStackSize() {
		return this.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	public boolean isStackable() {
		return this.getMaxStackSize() > 1 && !this.isDamaged();
	}

	public boolean isDamageableItem() {
		// Unlike the game, this stub still treats a stack with the unbreakable component as
		// damageable.
		return this.has(DataComponents.MAX_DAMAGE) && this.has(DataComponents.DAMAGE);
	}

	public boolean isDamaged() {
		return this.isDamageableItem() && this.getDamageValue() > 0;
	}

	public int getDamageValue() {
		return Math.max(0, Math.min(this.getOrDefault(DataComponents.DAMAGE, 0), this.getMaxDamage()));
	}

	public void setDamageValue(int damage) {
		this.set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, this.getMaxDamage())));
	}

	public int getMaxDamage() {
		return this.getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	public void hurtAndBreak(int damage, ServerLevel level, @Nullable LivingEntity entity, Consumer<Item> onBreak) {
		if (!this.isDamageableItem() || damage <= 0 || entity instanceof Player player && player.isCreative())
			return;
		// The game first lets enchantments such as Unbreaking reduce the damage, while this stub
		// applies it in full.
		this.setDamageValue(this.getDamageValue() + damage);
		if (this.getDamageValue() >= this.getMaxDamage()) {
			Item broken = this.getItem();
			this.shrink(1);
			onBreak.accept(broken);
		}
	}

	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		// The break callback is empty in this stub, while the game has the entity show the
		// item-break effect for that slot.
		if (entity.level() instanceof ServerLevel serverLevel)
			this.hurtAndBreak(amount, serverLevel, entity, item -> {
			});
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
		return this.getItem().use(level, player, usedHand);
	}

	public ItemStack finishUsingItem(Level level, LivingEntity livingEntity) {
		return this.getItem().finishUsingItem(this, level, livingEntity);
	}

	public void inventoryTick(Level level, Entity entity, int inventorySlot, boolean isCurrentItem) {
		if (!this.isEmpty())
			this.getItem().inventoryTick(this, level, entity, inventorySlot, isCurrentItem);
	}

	public void onCraftedBy(Level level, Player player, int amount) {
		// The amount is ignored in this stub, while the game also adds it to the player's
		// crafted-item statistic.
		this.getItem().onCraftedBy(this, level, player);
	}

	public int getUseDuration(LivingEntity entity) {
		return this.getItem().getUseDuration(this, entity);
	}

	public void releaseUsing(Level level, LivingEntity livingEntity, int timeLeft) {
		this.getItem().releaseUsing(this, level, livingEntity, timeLeft);
	}

	@Nullable
	public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
		return this.get(DataComponents.FOOD);
	}

	public Component getHoverName() {
		Component name = this.get(DataComponents.CUSTOM_NAME);
		return name != null ? name : this.getItem().getName(this);
	}

	/** The name (in its rarity colour), the item's own lines, then NeoForge's ItemTooltipEvent. */
	public List<Component> getTooltipLines(Item.TooltipContext tooltipContext, @Nullable Player player, TooltipFlag tooltipFlag) {
		List<Component> lines = new ArrayList<>();
		lines.add(Component.empty().append(this.getHoverName()).withStyle(this.getOrDefault(DataComponents.RARITY, Rarity.COMMON).color()));
		// The game also adds lines such as enchantments, lore, attribute modifiers and, with
		// advanced tooltips, the item id, which this stub leaves out.
		this.getItem().appendHoverText(this, tooltipContext, lines, tooltipFlag);
		NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, tooltipFlag, tooltipContext));
		return lines;
	}

	/** NeoForge: the stack's modifiers (or the item's defaults) as changed by ItemAttributeModifierEvent. */
	public ItemAttributeModifiers getAttributeModifiers() {
		ItemAttributeModifiers modifiers = this.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
		if (this.isEmpty())
			return modifiers;
		if (modifiers.modifiers().isEmpty())
			modifiers = this.getItem().getDefaultAttributeModifiers(this);
		ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, modifiers);
		NeoForge.EVENT_BUS.post(event);
		return event.build();
	}

	public void forEachModifier(EquipmentSlot equipmentSlot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
		this.getAttributeModifiers().forEach(equipmentSlot, action);
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.is(b.getItem());
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.is(b.getItem()) && (a.isEmpty() || a.patch.equals(b.patch));
	}

	@Override
	public String toString() {
		return this.getCount() + " " + this.getItem();
	}

	public Tag save(HolderLookup.Provider registries, Tag outputTag) {
		if (this.isEmpty())
			throw new IllegalStateException("Cannot encode empty ItemStack");
		// The registries are ignored in this stub, while the game encodes through a registry-aware
		// context, which components that name registry entries need.
		return CODEC.encode(this, NbtOps.INSTANCE, outputTag).getOrThrow();
	}

	public Tag save(HolderLookup.Provider registries) {
		return this.save(registries, new CompoundTag());
	}

	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		// The game reads through the registries and logs a failed read, while this stub ignores
		// the registries and gives an empty result without logging.
		return CODEC.parse(NbtOps.INSTANCE, tag).result();
	}

	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
		return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
	}
}
