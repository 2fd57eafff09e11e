// Stand-in for Minecraft 1.21.1: client options (the key bindings and flags screens read)
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.KEY_E, "key.categories.inventory");
	public KeyMapping[] keyMappings = { keyInventory };
	public boolean advancedItemTooltips;
}
