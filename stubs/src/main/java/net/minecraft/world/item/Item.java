// Stand-in for Minecraft 1.21.1: an item kind, its default components and the hooks items override
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureElement;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements FeatureElement, ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new IdentityHashMap<>();
	public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
	public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
	public static final int DEFAULT_MAX_STACK_SIZE = 64;
	public static final int ABSOLUTE_MAX_STACK_SIZE = 99;
	public static final int MAX_BAR_WIDTH = 13;

	private final Map<DataComponentType<?>, Object> components;
	@Nullable
	private final Item craftingRemainingItem;
	@Nullable
	private String descriptionId;
	private final FeatureFlagSet requiredFeatures;
	private final boolean canRepair;

	public Item(Item.Properties properties) {
		this.components = properties.buildComponents();
		this.craftingRemainingItem = properties.craftingRemainingItem;
		this.requiredFeatures = properties.requiredFeatures;
		this.canRepair = properties.canRepair;
		int maxDamage = this.getDefault(DataComponents.MAX_DAMAGE, 0);
		int maxStack = this.getDefault(DataComponents.MAX_STACK_SIZE, 1);
		if (maxDamage > 0 && maxStack > 1)
			throw new IllegalStateException("Item cannot have both durability and be stackable");
	}



	public static Item byBlock(Block block) {
		return BY_BLOCK.getOrDefault(block, Items.AIR);
	}




	/** The item's default components (stand-in: a read-only view of the map the properties built). */
	public Map<DataComponentType<?>, Object> defaultComponents() {
		return java.util.Collections.unmodifiableMap(this.components);
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public <T> T getDefault(DataComponentType<? extends T> type) {
		return (T) this.components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T getDefault(DataComponentType<? extends T> type, T fallback) {
		Object value = this.components.get(type);
		return value != null ? (T) value : fallback;
	}






	@Override
	public Item asItem() {
		return this;
	}



	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
		ItemStack stack = player.getItemInHand(usedHand);
		FoodProperties food = stack.getFoodProperties(player);
		if (food != null) {
			if (player.canEat(food.canAlwaysEat())) {
				player.startUsingItem(usedHand);
				return InteractionResultHolder.consume(stack);
			}
			return InteractionResultHolder.fail(stack);
		}
		return InteractionResultHolder.pass(player.getItemInHand(usedHand));
	}

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
		FoodProperties food = stack.getFoodProperties(livingEntity);
		return food != null ? livingEntity.eat(level, stack, food) : stack;
	}




	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		return false;
	}


	public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
		return false;
	}




	@Override
	public String toString() {
		return BuiltInRegistries.ITEM.getResourceKey(this).map(key -> key.location().toString()).orElseGet(super::toString);
	}

	protected String getOrCreateDescriptionId() {
		if (this.descriptionId == null) {
			if (BuiltInRegistries.ITEM.getResourceKey(this).isEmpty())
				return "item.unregistered_sadface";
			ResourceLocation key = BuiltInRegistries.ITEM.getResourceKey(this).get().location();
			this.descriptionId = "item." + key.getNamespace() + "." + key.getPath().replace('/', '.');
		}
		return this.descriptionId;
	}

	public String getDescriptionId() {
		return this.getOrCreateDescriptionId();
	}

	public String getDescriptionId(ItemStack stack) {
		return this.getDescriptionId();
	}


	public boolean hasCraftingRemainingItem() {
		return this.craftingRemainingItem != null;
	}

	/** NeoForge (IItemExtension): the stack left in the grid after crafting. */
	public ItemStack getCraftingRemainingItem(ItemStack stack) {
		return this.craftingRemainingItem == null ? ItemStack.EMPTY : new ItemStack(this.craftingRemainingItem);
	}

	/** NeoForge (IItemExtension). */
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return this.hasCraftingRemainingItem();
	}

	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
	}

	public void onCraftedBy(ItemStack stack, Level level, Player player) {
		this.onCraftedPostProcess(stack, level);
	}

	public void onCraftedPostProcess(ItemStack stack, Level level) {
	}



	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		FoodProperties food = stack.getFoodProperties(entity);
		return food != null ? food.eatDurationTicks() : 0;
	}

	public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
	}

	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
	}

	public Component getName(ItemStack stack) {
		return Component.translatable(this.getDescriptionId(stack));
	}

	public boolean isFoil(ItemStack stack) {
		return stack.isEnchanted();
	}




	/** @deprecated vanilla keeps attribute modifiers in the item's {@code ATTRIBUTE_MODIFIERS} component. */
	@Deprecated
	public ItemAttributeModifiers getDefaultAttributeModifiers() {
		return ItemAttributeModifiers.EMPTY;
	}

	/** NeoForge (IItemExtension): the modifiers used when the stack has none of its own. */
	public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
		return this.getDefaultAttributeModifiers();
	}






	/** NeoForge (IItemExtension). */
	public int getMaxStackSize(ItemStack stack) {
		return stack.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	/** NeoForge (IItemExtension). */
	public int getMaxDamage(ItemStack stack) {
		return stack.getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	/** NeoForge (IItemExtension). */
	public int getDamage(ItemStack stack) {
		int damage = stack.getOrDefault(DataComponents.DAMAGE, 0);
		return Math.max(0, Math.min(damage, stack.getMaxDamage()));
	}

	/** NeoForge (IItemExtension). */
	public void setDamage(ItemStack stack, int damage) {
		stack.set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, stack.getMaxDamage())));
	}

	/** NeoForge (IItemExtension). */
	public boolean isDamageable(ItemStack stack) {
		return stack.has(DataComponents.MAX_DAMAGE) && stack.has(DataComponents.DAMAGE);
	}

	/** NeoForge (IItemExtension): food for a given stack and eater. */
	@Nullable
	public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
		return stack.get(DataComponents.FOOD);
	}



	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		@Nullable
		Item craftingRemainingItem;
		FeatureFlagSet requiredFeatures = FeatureFlags.VANILLA_SET;
		boolean canRepair = true;

		public Properties() {
			this.components.put(DataComponents.MAX_STACK_SIZE, DEFAULT_MAX_STACK_SIZE);
			this.components.put(DataComponents.REPAIR_COST, 0);
			this.components.put(DataComponents.RARITY, Rarity.COMMON);
			this.components.put(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
		}

		public Item.Properties food(FoodProperties food) {
			return this.component(DataComponents.FOOD, food);
		}

		public Item.Properties stacksTo(int maxStackSize) {
			return this.component(DataComponents.MAX_STACK_SIZE, maxStackSize);
		}

		public Item.Properties durability(int maxDamage) {
			this.component(DataComponents.MAX_DAMAGE, maxDamage);
			this.component(DataComponents.MAX_STACK_SIZE, 1);
			this.component(DataComponents.DAMAGE, 0);
			return this;
		}

		public Item.Properties craftRemainder(Item craftingRemainingItem) {
			this.craftingRemainingItem = craftingRemainingItem;
			return this;
		}

		public Item.Properties rarity(Rarity rarity) {
			return this.component(DataComponents.RARITY, rarity);
		}



		public <T> Item.Properties component(DataComponentType<T> type, T value) {
			if (value == null)
				this.components.remove(type);
			else
				this.components.put(type, value);
			return this;
		}

		public Item.Properties attributes(ItemAttributeModifiers attributes) {
			return this.component(DataComponents.ATTRIBUTE_MODIFIERS, attributes);
		}

		Map<DataComponentType<?>, Object> buildComponents() {
			return new LinkedHashMap<>(this.components);
		}
	}

	public interface TooltipContext {
		Item.TooltipContext EMPTY = new Item.TooltipContext() {
			@Nullable
			@Override
			public HolderLookup.Provider registries() {
				return null;
			}

			@Override
			public float tickRate() {
				return 20.0F;
			}
		};

		@Nullable
		HolderLookup.Provider registries();

		float tickRate();

		/** NeoForge: the level the tooltip is shown in, if known. */
		@Nullable
		default Level level() {
			return null;
		}

		static Item.TooltipContext of(@Nullable final Level level) {
			return level == null ? EMPTY : new Item.TooltipContext() {
				@Override
				public HolderLookup.Provider registries() {
					return level.registryAccess();
				}

				@Override
				public float tickRate() {
					return 20.0F;
				}

				@Override
				public Level level() {
					return level;
				}
			};
		}

	}
}
