// Stand-in for Minecraft 1.21.1: a creative inventory tab (title, icon, and the generator of its items)
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final CreativeModeTab.DisplayItemsGenerator displayItemsGenerator;
	private final CreativeModeTab.Row row;
	private final int column;
	private final CreativeModeTab.Type type;
	private final boolean canScroll;
	private final boolean showTitle;
	private final boolean alignedRight;
	private final boolean hasSearchBar;
	private final ResourceLocation backgroundTexture;
	private final List<ResourceLocation> tabsBefore;
	private final List<ResourceLocation> tabsAfter;
	private Collection<ItemStack> displayItems = List.of();
	private Set<ItemStack> displayItemsSearchTab = Set.of();

	CreativeModeTab(CreativeModeTab.Builder builder) {
		this.row = builder.row;
		this.column = builder.column;
		this.displayName = builder.displayName;
		this.iconGenerator = builder.iconGenerator;
		this.displayItemsGenerator = builder.displayItemsGenerator;
		this.type = builder.type;
		this.canScroll = builder.canScroll;
		this.showTitle = builder.showTitle;
		this.alignedRight = builder.alignedRight;
		this.hasSearchBar = builder.hasSearchBar;
		this.backgroundTexture = builder.backgroundTexture;
		this.tabsBefore = List.copyOf(builder.tabsBefore);
		this.tabsAfter = List.copyOf(builder.tabsAfter);
	}


	/** NeoForge: a tab placed by the sorting rules rather than a fixed row and column. */
	public static CreativeModeTab.Builder builder() {
		return new CreativeModeTab.Builder(CreativeModeTab.Row.TOP, 0);
	}

















	public static class Builder {
		private static final CreativeModeTab.DisplayItemsGenerator EMPTY_GENERATOR = (parameters, output) -> {
		};
		private final CreativeModeTab.Row row;
		private final int column;
		private Component displayName = Component.empty();
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
		private CreativeModeTab.DisplayItemsGenerator displayItemsGenerator = EMPTY_GENERATOR;
		private boolean canScroll = true;
		private boolean showTitle = true;
		private boolean alignedRight = false;
		private boolean hasSearchBar = false;
		private CreativeModeTab.Type type = CreativeModeTab.Type.CATEGORY;
		private ResourceLocation backgroundTexture = ResourceLocation.withDefaultNamespace("textures/gui/container/creative_inventory/tab_items.png");
		private final List<ResourceLocation> tabsBefore = new ArrayList<>();
		private final List<ResourceLocation> tabsAfter = new ArrayList<>();

		public Builder(CreativeModeTab.Row row, int column) {
			this.row = row;
			this.column = column;
		}

		public CreativeModeTab.Builder title(Component title) {
			this.displayName = title;
			return this;
		}

		public CreativeModeTab.Builder icon(Supplier<ItemStack> icon) {
			this.iconGenerator = icon;
			return this;
		}

		public CreativeModeTab.Builder displayItems(CreativeModeTab.DisplayItemsGenerator displayItemsGenerator) {
			this.displayItemsGenerator = displayItemsGenerator;
			return this;
		}









		public CreativeModeTab build() {
			return new CreativeModeTab(this);
		}
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		void accept(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTab.Output output);
	}

	public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {
	}

	public interface Output {
		void accept(ItemStack stack, CreativeModeTab.TabVisibility tabVisibility);



		default void accept(ItemLike item) {
			this.accept(new ItemStack(item), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
		}


	}


	public enum TabVisibility {
		PARENT_AND_SEARCH_TABS,
		PARENT_TAB_ONLY,
		SEARCH_TAB_ONLY;
	}

	public enum Row {
		TOP,
		BOTTOM;
	}

	public enum Type {
		CATEGORY,
		INVENTORY,
		HOTBAR,
		SEARCH;
	}
}
