// Stand-in for Minecraft 1.21.1: a creative inventory tab (title, icon, and the generator of its items)
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final CreativeModeTab.DisplayItemsGenerator displayItemsGenerator;
	private Collection<ItemStack> displayItems = List.of();

	CreativeModeTab(CreativeModeTab.Builder builder) {
		this.displayName = builder.displayName;
		this.iconGenerator = builder.iconGenerator;
		this.displayItemsGenerator = builder.displayItemsGenerator;
	}

	/** NeoForge: a tab placed by the sorting rules rather than a fixed row and column. */
	public static CreativeModeTab.Builder builder() {
		return new CreativeModeTab.Builder();
	}

	/** Runs the display items generator and keeps what it accepted (the same stack twice is refused, as in the game). */
	public void buildContents(CreativeModeTab.ItemDisplayParameters parameters) {
		List<ItemStack> contents = new ArrayList<>();
		this.displayItemsGenerator.accept(parameters, (stack, visibility) -> {
			// The game also refuses a stack whose count is not exactly one, which this stub does
			// not check.
			if (contents.stream().anyMatch(shown -> ItemStack.isSameItemSameComponents(shown, stack)))
				throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + this.displayName.getString());
			// This stub adds every stack to the tab whatever its visibility or enabled features,
			// while the game keeps search-only stacks out of the tab and skips disabled items.
			contents.add(stack);
		});
		this.displayItems = contents;
	}

	public Collection<ItemStack> getDisplayItems() {
		return this.displayItems;
	}

	public static class Builder {
		private Component displayName = Component.empty();
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
		private CreativeModeTab.DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
		};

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
}
