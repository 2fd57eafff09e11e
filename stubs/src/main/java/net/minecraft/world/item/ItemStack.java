// Stand-in for Minecraft 1.21.1: a count of one item with its data components (patched over the item's defaults)
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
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
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack implements DataComponentHolder {
	/** Items by id; air is not a valid stack item here. */
	private static final Codec<Item> ITEM_NON_AIR_CODEC = ResourceLocation.CODEC.comapFlatMap(id -> {
		Items.AIR.getClass();
		Item item = BuiltInRegistries.ITEM.get(id);
		if (item == null || item == Items.AIR)
			return DataResult.error(() -> "Unknown or empty item: " + id);
		return DataResult.success(item);
	}, item -> BuiltInRegistries.ITEM.getKey(item));

	public static final Codec<ItemStack> CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(instance -> instance.group(
			ITEM_NON_AIR_CODEC.fieldOf("id").forGetter(ItemStack::getItem),
			Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
			DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(ItemStack::getComponentsPatch))
			.apply(instance, (item, count, patch) -> {
				ItemStack stack = new ItemStack(item, count);
				stack.applyComponents(patch);
				return stack;
			})));
	/** Like {@link #CODEC}, but the stack must also fit its max stack size. */
	public static final Codec<ItemStack> STRICT_CODEC = CODEC.validate(ItemStack::validateStrict);
	public static final Codec<ItemStack> SINGLE_ITEM_CODEC = ITEM_NON_AIR_CODEC.xmap(ItemStack::new, ItemStack::getItem);
	public static final Codec<ItemStack> SIMPLE_ITEM_CODEC = SINGLE_ITEM_CODEC;

	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buf, stack) -> {
		if (stack.isEmpty())
			throw new io.netty.handler.codec.EncoderException("Empty ItemStack not allowed");
		encodeOptional(buf, stack);
	}, buf -> {
		ItemStack stack = decodeOptional(buf);
		if (stack.isEmpty())
			throw new io.netty.handler.codec.DecoderException("Empty ItemStack not allowed");
		return stack;
	});

	public static final ItemStack EMPTY = new ItemStack((Void) null);

	private int count;
	private int popTime;
	@Nullable
	private final Item item;
	/** The patch over the item's defaults: a value, or {@code Optional.empty()} for a removed default. */
	private final Map<DataComponentType<?>, Optional<?>> patch;

	private ItemStack(Void unused) {
		this.item = null;
		this.count = 0;
		this.patch = new LinkedHashMap<>();
	}

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(Holder<Item> item) {
		this(item.value(), 1);
	}



	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
		this.patch = new LinkedHashMap<>();
	}

	private ItemStack(Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) {
		this.item = item;
		this.count = count;
		this.patch = patch;
	}

	private static DataResult<ItemStack> validateStrict(ItemStack stack) {
		if (stack.getCount() > stack.getMaxStackSize())
			return DataResult.error(() -> "Item stack with stack size of " + stack.getCount() + " was larger than maximum: " + stack.getMaxStackSize());
		return DataResult.success(stack);
	}

	// ---- identity, count ----

	public boolean isEmpty() {
		return this == EMPTY || this.item == null || this.item == Items.AIR || this.count <= 0;
	}


	public Item getItem() {
		return this.isEmpty() ? Items.AIR : this.item;
	}

	public Holder<Item> getItemHolder() {
		return BuiltInRegistries.ITEM.wrapAsHolder(this.getItem());
	}

	public boolean is(TagKey<Item> tag) {
		return this.getItemHolder().is(tag);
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

	public void limitSize(int maxSize) {
		if (!this.isEmpty() && this.getCount() > maxSize)
			this.setCount(maxSize);
	}

	public void grow(int increment) {
		this.setCount(this.getCount() + increment);
	}

	public void shrink(int decrement) {
		this.grow(-decrement);
	}

	public void consume(int amount, @Nullable LivingEntity entity) {
		if (entity == null || !(entity instanceof Player player && player.isCreative()))
			this.shrink(amount);
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, this.getCount());
		ItemStack result = this.copyWithCount(taken);
		this.shrink(taken);
		return result;
	}

	public ItemStack copyAndClear() {
		if (this.isEmpty())
			return EMPTY;
		ItemStack copy = this.copy();
		this.setCount(0);
		return copy;
	}

	public ItemStack copy() {
		if (this.isEmpty())
			return EMPTY;
		ItemStack copy = new ItemStack(this.item, this.count, new LinkedHashMap<>(this.patch));
		copy.setPopTime(this.getPopTime());
		return copy;
	}

	public ItemStack copyWithCount(int count) {
		if (this.isEmpty())
			return EMPTY;
		ItemStack copy = this.copy();
		copy.setCount(count);
		return copy;
	}


	public int getPopTime() {
		return this.popTime;
	}

	public void setPopTime(int popTime) {
		this.popTime = popTime;
	}

	// ---- components ----

	@SuppressWarnings("unchecked")
	@Nullable
	public <T> T get(DataComponentType<? extends T> type) {
		if (this.isEmpty())
			return null;
		Optional<?> patched = this.patch.get(type);
		if (patched != null)
			return (T) patched.orElse(null);
		return this.item.getDefault(type);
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
		Object prototype = this.item.getDefault(type);
		if (Objects.equals(prototype, value))
			this.patch.remove(type);
		else
			this.patch.put(type, Optional.ofNullable(value));
		return previous;
	}



	@Nullable
	public <T> T remove(DataComponentType<? extends T> type) {
		if (this.isEmpty())
			return null;
		@SuppressWarnings("unchecked")
		T previous = (T) this.get(type);
		if (this.item.getDefault(type) != null)
			this.patch.put(type, Optional.empty());
		else
			this.patch.remove(type);
		return previous;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void applyComponents(DataComponentPatch components) {
		if (this.isEmpty())
			return;
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : components.entrySet()) {
			DataComponentType type = entry.getKey();
			if (entry.getValue().isPresent())
				this.set(type, entry.getValue().get());
			else
				this.remove(type);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public DataComponentPatch getComponentsPatch() {
		if (this.isEmpty() || this.patch.isEmpty())
			return DataComponentPatch.EMPTY;
		DataComponentPatch.Builder builder = DataComponentPatch.builder();
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : this.patch.entrySet()) {
			DataComponentType type = entry.getKey();
			if (entry.getValue().isPresent())
				builder.set(type, entry.getValue().get());
			else
				builder.remove(type);
		}
		return builder.build();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public DataComponentMap getComponents() {
		DataComponentMap.Builder builder = DataComponentMap.builder();
		for (Map.Entry<DataComponentType<?>, Object> entry : this.getComponentValues().entrySet())
			builder.set((DataComponentType) entry.getKey(), entry.getValue());
		return builder.build();
	}


	/** Stand-in: the current components (defaults with the patch applied), in a fresh map. */
	public Map<DataComponentType<?>, Object> getComponentValues() {
		Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();
		if (this.isEmpty())
			return values;
		values.putAll(this.item.defaultComponents());
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : this.patch.entrySet()) {
			if (entry.getValue().isPresent())
				values.put(entry.getKey(), entry.getValue().get());
			else
				values.remove(entry.getKey());
		}
		return values;
	}

	// ---- stacking and durability ----

	public int getMaxStackSize() {
		return this.isEmpty() ? 1 : this.getItem().getMaxStackSize(this);
	}

	public boolean isStackable() {
		return this.getMaxStackSize() > 1 && (!this.isDamageableItem() || !this.isDamaged());
	}

	public boolean isDamageableItem() {
		return !this.isEmpty() && this.getItem().isDamageable(this);
	}

	public boolean isDamaged() {
		return this.isDamageableItem() && this.getDamageValue() > 0;
	}

	public int getDamageValue() {
		return this.isEmpty() ? 0 : this.getItem().getDamage(this);
	}

	public void setDamageValue(int damage) {
		if (!this.isEmpty())
			this.getItem().setDamage(this, damage);
	}

	public int getMaxDamage() {
		return this.isEmpty() ? 0 : this.getItem().getMaxDamage(this);
	}

	public void hurtAndBreak(int damage, ServerLevel level, @Nullable LivingEntity entity, Consumer<Item> onBreak) {
		if (!this.isDamageableItem())
			return;
		if (entity instanceof Player player && player.isCreative())
			return;
		if (damage <= 0)
			return;
		int newDamage = this.getDamageValue() + damage;
		this.setDamageValue(newDamage);
		if (newDamage >= this.getMaxDamage()) {
			Item broken = this.getItem();
			this.shrink(1);
			onBreak.accept(broken);
		}
	}

	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		if (entity.level() instanceof ServerLevel serverLevel)
			this.hurtAndBreak(amount, serverLevel, entity, item -> {
			});
	}




	// ---- use ----




	public ItemStack finishUsingItem(Level level, LivingEntity livingEntity) {
		return this.getItem().finishUsingItem(this, level, livingEntity);
	}






	public void inventoryTick(Level level, Entity entity, int inventorySlot, boolean isCurrentItem) {
		if (this.popTime > 0)
			this.popTime--;
		if (!this.isEmpty())
			this.getItem().inventoryTick(this, level, entity, inventorySlot, isCurrentItem);
	}

	public void onCraftedBy(Level level, Player player, int amount) {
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
		return this.isEmpty() ? null : this.getItem().getFoodProperties(this, entity);
	}

	// ---- names and tooltips ----


	public Component getHoverName() {
		Component customName = this.get(DataComponents.CUSTOM_NAME);
		if (customName != null)
			return customName;
		Component itemName = this.get(DataComponents.ITEM_NAME);
		return itemName != null ? itemName : this.getItem().getName(this);
	}


	public Rarity getRarity() {
		Rarity rarity = this.getOrDefault(DataComponents.RARITY, Rarity.COMMON);
		return rarity;
	}


	public boolean isEnchanted() {
		return false;
	}


	public List<Component> getTooltipLines(Item.TooltipContext tooltipContext, @Nullable Player player, TooltipFlag tooltipFlag) {
		if (!tooltipFlag.isCreative() && this.has(DataComponents.HIDE_TOOLTIP))
			return List.of();
		List<Component> lines = new ArrayList<>();
		MutableComponent name = Component.empty().append(this.getHoverName()).withStyle(this.getRarity().color());
		if (this.has(DataComponents.CUSTOM_NAME))
			name.withStyle(ChatFormatting.ITALIC);
		lines.add(name);
		if (!this.has(DataComponents.HIDE_ADDITIONAL_TOOLTIP))
			this.getItem().appendHoverText(this, tooltipContext, lines, tooltipFlag);
		this.addAttributeTooltips(lines::add, player);
		if (tooltipFlag.isAdvanced()) {
			if (this.isDamaged())
				lines.add(Component.translatable("item.durability", this.getMaxDamage() - this.getDamageValue(), this.getMaxDamage()));
			ResourceLocation key = BuiltInRegistries.ITEM.getKey(this.getItem());
			lines.add(Component.literal(String.valueOf(key)).withStyle(ChatFormatting.DARK_GRAY));
			int componentCount = this.getComponentValues().size();
			if (componentCount > 0)
				lines.add(Component.translatable("item.components", componentCount).withStyle(ChatFormatting.DARK_GRAY));
		}
		NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, tooltipFlag, tooltipContext));
		return lines;
	}

	private void addAttributeTooltips(Consumer<Component> output, @Nullable Player player) {
		ItemAttributeModifiers modifiers = this.getAttributeModifiers();
		if (!modifiers.showInTooltip())
			return;
		for (EquipmentSlotGroup group : EquipmentSlotGroup.values()) {
			List<ItemAttributeModifiers.Entry> entries = new ArrayList<>();
			for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
				if (entry.slot() == group)
					entries.add(entry);
			}
			if (entries.isEmpty())
				continue;
			output.accept(Component.empty());
			output.accept(Component.translatable("item.modifiers." + group.getSerializedName()).withStyle(ChatFormatting.GRAY));
			for (ItemAttributeModifiers.Entry entry : entries)
				output.accept(modifierLine(entry.attribute(), entry.modifier(), player));
		}
	}

	private static Component modifierLine(Holder<Attribute> attribute, AttributeModifier modifier, @Nullable Player player) {
		double amount = modifier.amount();
		boolean base = false;
		if (player != null && player.getAttribute(attribute) != null) {
			if (modifier.id().equals(Item.BASE_ATTACK_DAMAGE_ID) || modifier.id().equals(Item.BASE_ATTACK_SPEED_ID)) {
				amount += player.getAttribute(attribute).getBaseValue();
				base = true;
			}
		}
		double shown = modifier.operation() == AttributeModifier.Operation.ADD_VALUE ? amount : amount * 100.0D;
		String text = ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT.format(Math.abs(shown));
		Component attributeName = Component.translatable(attribute.value().getDescriptionId());
		int operation = modifier.operation().ordinal();
		if (base)
			return Component.literal(" ").append(Component.translatable("attribute.modifier.equals." + operation, text, attributeName)).withStyle(ChatFormatting.DARK_GREEN);
		if (amount > 0.0D)
			return Component.translatable("attribute.modifier.plus." + operation, text, attributeName).withStyle(ChatFormatting.BLUE);
		return Component.translatable("attribute.modifier.take." + operation, text, attributeName).withStyle(ChatFormatting.RED);
	}

	// ---- attribute modifiers (NeoForge: ItemAttributeModifierEvent) ----

	public ItemAttributeModifiers getAttributeModifiers() {
		ItemAttributeModifiers modifiers = this.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
		if (modifiers.modifiers().isEmpty() && !this.isEmpty())
			modifiers = this.getItem().getDefaultAttributeModifiers(this);
		if (this.isEmpty())
			return modifiers;
		ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, modifiers);
		NeoForge.EVENT_BUS.post(event);
		return event.build();
	}


	public void forEachModifier(EquipmentSlot equipmentSlot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
		this.getAttributeModifiers().forEach(equipmentSlot, action);
	}

	// ---- comparing ----

	public static boolean matches(ItemStack a, ItemStack b) {
		if (a == b)
			return true;
		return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.is(b.getItem());
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		if (!a.is(b.getItem()))
			return false;
		if (a.isEmpty() && b.isEmpty())
			return true;
		return Objects.equals(a.patch, b.patch);
	}



	@Override
	public String toString() {
		return this.getCount() + " " + this.getItem();
	}

	// ---- saving (NBT: {id, count, components}) ----

	public Tag save(HolderLookup.Provider registries, Tag outputTag) {
		if (this.isEmpty())
			throw new IllegalStateException("Cannot encode empty ItemStack");
		CompoundTag tag = outputTag instanceof CompoundTag compound ? compound : new CompoundTag();
		tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(this.getItem())));
		tag.putInt("count", this.getCount());
		CompoundTag components = new CompoundTag();
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : this.patch.entrySet()) {
			ResourceLocation typeId = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey());
			if (typeId == null)
				continue;
			if (entry.getValue().isEmpty()) {
				components.put("!" + typeId, new CompoundTag());
				continue;
			}
			Tag encoded = encodeComponent(entry.getKey(), entry.getValue().get());
			if (encoded != null)
				components.put(typeId.toString(), encoded);
		}
		if (!components.isEmpty())
			tag.put("components", components);
		return tag;
	}

	public Tag save(HolderLookup.Provider registries) {
		return this.save(registries, new CompoundTag());
	}


	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		if (!(tag instanceof CompoundTag compound))
			return Optional.empty();
		Items.AIR.getClass();
		ResourceLocation id = ResourceLocation.tryParse(compound.getString("id"));
		if (id == null)
			return Optional.empty();
		Item item = BuiltInRegistries.ITEM.get(id);
		if (item == null || item == Items.AIR)
			return Optional.empty();
		int count = compound.contains("count") ? compound.getInt("count") : 1;
		ItemStack stack = new ItemStack(item, count);
		CompoundTag components = compound.getCompound("components");
		for (String key : components.getAllKeys()) {
			boolean removed = key.startsWith("!");
			ResourceLocation typeId = ResourceLocation.tryParse(removed ? key.substring(1) : key);
			if (typeId == null)
				continue;
			DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(typeId);
			if (type == null)
				continue;
			if (removed)
				stack.remove(type);
			else
				decodeComponent(stack, type, components.get(key));
		}
		return Optional.of(stack);
	}

	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
		return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Nullable
	private static Tag encodeComponent(DataComponentType<?> type, Object value) {
		if (value instanceof CustomData customData)
			return customData.copyTag();
		Codec codec = type.codec();
		if (codec == null)
			return null;
		DataResult<Tag> result = codec.encodeStart(NbtOps.INSTANCE, value);
		return result.result().orElse(null);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void decodeComponent(ItemStack stack, DataComponentType type, Tag tag) {
		if (type == DataComponents.CUSTOM_DATA && tag instanceof CompoundTag compound) {
			stack.set(type, CustomData.of(compound));
			return;
		}
		Codec codec = type.codec();
		if (codec == null)
			return;
		DataResult<Object> result = codec.parse(NbtOps.INSTANCE, tag);
		result.result().ifPresent(value -> stack.set(type, value));
	}

	// ---- network ----

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void encodeOptional(RegistryFriendlyByteBuf buf, ItemStack stack) {
		if (stack.isEmpty()) {
			buf.writeVarInt(0);
			return;
		}
		buf.writeVarInt(stack.getCount());
		buf.writeResourceLocation(BuiltInRegistries.ITEM.getKey(stack.getItem()));
		List<Map.Entry<DataComponentType<?>, Optional<?>>> entries = new ArrayList<>();
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : stack.patch.entrySet()) {
			if (BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey()) == null)
				continue;
			if (entry.getValue().isPresent() && !(entry.getValue().get() instanceof CustomData) && entry.getKey().streamCodec() == null
					&& entry.getKey().codec() == null)
				continue;
			entries.add(entry);
		}
		buf.writeVarInt(entries.size());
		for (Map.Entry<DataComponentType<?>, Optional<?>> entry : entries) {
			buf.writeResourceLocation(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey()));
			buf.writeBoolean(entry.getValue().isPresent());
			if (entry.getValue().isPresent()) {
				Object value = entry.getValue().get();
				if (value instanceof CustomData customData) {
					buf.writeNbt(customData.copyTag());
				} else if (entry.getKey().streamCodec() != null) {
					((StreamCodec) entry.getKey().streamCodec()).encode(buf, value);
				} else {
					CompoundTag wrapper = new CompoundTag();
					Tag encoded = encodeComponent(entry.getKey(), value);
					if (encoded != null)
						wrapper.put("value", encoded);
					buf.writeNbt(wrapper);
				}
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static ItemStack decodeOptional(RegistryFriendlyByteBuf buf) {
		int count = buf.readVarInt();
		if (count <= 0)
			return EMPTY;
		Items.AIR.getClass();
		Item item = BuiltInRegistries.ITEM.get(buf.readResourceLocation());
		ItemStack stack = new ItemStack(item, count);
		int size = buf.readVarInt();
		for (int i = 0; i < size; i++) {
			DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(buf.readResourceLocation());
			boolean present = buf.readBoolean();
			if (!present) {
				stack.remove(type);
			} else if (type == DataComponents.CUSTOM_DATA) {
				CompoundTag tag = (CompoundTag) buf.readNbt();
				stack.set(type, CustomData.of(tag == null ? new CompoundTag() : tag));
			} else if (type.streamCodec() != null) {
				stack.set(type, ((StreamCodec) type.streamCodec()).decode(buf));
			} else {
				CompoundTag wrapper = (CompoundTag) buf.readNbt();
				if (wrapper != null && wrapper.contains("value"))
					decodeComponent(stack, type, wrapper.get("value"));
			}
		}
		return stack;
	}
}
