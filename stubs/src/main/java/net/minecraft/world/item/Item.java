// Stand-in for Minecraft 1.21.1: an item kind, its default components and the hooks items override
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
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
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements FeatureElement, ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new IdentityHashMap<>();
	public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
	public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
	private final Map<DataComponentType<?>, Object> components;

	public Item(Item.Properties properties) {
		// The components are copied without checks here, while the game throws when an item has a
		// damage component and a stack size above one.
		this.components = new LinkedHashMap<>(properties.components);
	}

	public static Item byBlock(Block block) {
		return BY_BLOCK.getOrDefault(block, Items.AIR);
	}

	/** Stand-in: the item's default components. */
	public Map<DataComponentType<?>, Object> defaultComponents() {
		return this.components;
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public <T> T getDefault(DataComponentType<? extends T> type) {
		return (T) this.components.get(type);
	}

	@Override
	public Item asItem() {
		return this;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
		ItemStack stack = player.getItemInHand(usedHand);
		FoodProperties food = stack.getFoodProperties(player);
		if (food == null)
			return InteractionResultHolder.pass(stack);
		if (!player.canEat(food.canAlwaysEat()))
			return InteractionResultHolder.fail(stack);
		player.startUsingItem(usedHand);
		return InteractionResultHolder.consume(stack);
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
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
		return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
	}

	public String getDescriptionId() {
		ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
		return key == null ? "item.unregistered_sadface" : "item." + key.getNamespace() + "." + key.getPath().replace('/', '.');
	}

	public String getDescriptionId(ItemStack stack) {
		return this.getDescriptionId();
	}

	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
	}

	public void onCraftedBy(ItemStack stack, Level level, Player player) {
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
		// Always false in this stub, while the game makes enchanted stacks glint.
		return false;
	}

	/** NeoForge (IItemExtension): the modifiers used when the stack has none of its own. */
	public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
		return ItemAttributeModifiers.EMPTY;
	}

	public static class Properties {
		final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

		public Properties() {
			// The game's common defaults also hold empty lore, empty enchantments and a repair
			// cost of zero, while this stub sets only these three.
			this.components.put(DataComponents.MAX_STACK_SIZE, 64);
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
			return this.component(DataComponents.MAX_DAMAGE, maxDamage).stacksTo(1).component(DataComponents.DAMAGE, 0);
		}

		public Item.Properties rarity(Rarity rarity) {
			return this.component(DataComponents.RARITY, rarity);
		}

		public <T> Item.Properties component(DataComponentType<T> type, T value) {
			this.components.put(type, value);
			return this;
		}

		public Item.Properties attributes(ItemAttributeModifiers attributes) {
			return this.component(DataComponents.ATTRIBUTE_MODIFIERS, attributes);
		}
	}

	public interface TooltipContext {
		Item.TooltipContext EMPTY = of(null);

		@Nullable
		HolderLookup.Provider registries();

		/** NeoForge: the level the tooltip is shown in, if known. */
		@Nullable
		Level level();

		static Item.TooltipContext of(@Nullable Level level) {
			return new Item.TooltipContext() {
				public HolderLookup.Provider registries() {
					return level == null ? null : level.registryAccess();
				}

				public Level level() {
					return level;
				}
			};
		}
	}
}
