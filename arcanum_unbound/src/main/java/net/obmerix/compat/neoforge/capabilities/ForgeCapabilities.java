/*
 * Holds the item handler capability, created once from its own anonymous token subclass.
 */
package net.obmerix.compat.neoforge.capabilities;

import net.neoforged.neoforge.items.IItemHandler;

public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = CapabilityManager.get(new CapabilityToken<>() {});

    private ForgeCapabilities() {}
}
