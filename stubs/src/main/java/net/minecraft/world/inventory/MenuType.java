// Stand-in for Minecraft 1.21.1: a registered kind of menu and the factory that makes it (NeoForge: with extra data)
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureElement;
import net.minecraft.world.flag.FeatureFlagSet;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements FeatureElement {
	private final MenuType.MenuSupplier<T> constructor;

	public MenuType(MenuType.MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
		this.constructor = constructor;
	}

	public T create(int containerId, Inventory playerInventory) {
		return this.constructor.create(containerId, playerInventory);
	}

	/** NeoForge (IMenuTypeExtension): make the menu from the extra data the server wrote; {@code extraData} may be null. */
	public T create(int containerId, Inventory playerInventory, @Nullable RegistryFriendlyByteBuf extraData) {
		return this.constructor instanceof IContainerFactory<T> factory ? factory.create(containerId, playerInventory, extraData) : this.create(containerId, playerInventory);
	}

	public interface MenuSupplier<T extends AbstractContainerMenu> {
		T create(int containerId, Inventory playerInventory);
	}
}
