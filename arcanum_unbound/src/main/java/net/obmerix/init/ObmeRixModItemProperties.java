/*
 * Makes the structure compass needle turn on the client. It registers the vanilla compass angle
 * property for this item during client setup, queued onto the main thread.
 */
package net.obmerix.init;

import net.minecraft.client.renderer.item.CompassItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.component.LodestoneTracker;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

public final class ObmeRixModItemProperties {

	private ObmeRixModItemProperties() {
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(ObmeRixModItemProperties::onClientSetup);
	}

	public static void onClientSetup(FMLClientSetupEvent event) {
		// The property id is minecraft:angle, the same one vanilla compass item model overrides
		// test, so compass-style models can drive the needle from it.
		event.enqueueWork(() -> ItemProperties.register(
				ObmeRixModItems.STRUCTURE_COMPASS.get(),
				ResourceLocation.withDefaultNamespace("angle"),
				new CompassItemPropertyFunction((level, stack, entity) -> {
					// Point at the tracked target, or at world spawn when the stack has no tracker
					LodestoneTracker lodestoneTracker = stack.get(DataComponents.LODESTONE_TRACKER);
					// A tracker with an empty target yields null, which the compass function
					// treats as having nothing to point at, so the needle spins instead of falling
					// back to spawn.
					return lodestoneTracker != null
							? lodestoneTracker.target().orElse(null)
							: CompassItem.getSpawnPosition(level);
				})
		));
	}
}
