/*
 * Client-only setup that puts the two druse blocks on the cutout render layer, so transparent
 * texture pixels are discarded instead of drawn opaque.
 */
package net.obmerix.init;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

public final class ObmeRixModBlockRenderLayers {

	private ObmeRixModBlockRenderLayers() {
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(ObmeRixModBlockRenderLayers::onClientSetup);
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// setRenderLayer writes to a shared map, so the calls are queued onto the main thread
		// rather than run on the parallel setup worker.
		event.enqueueWork(() -> {
			ItemBlockRenderTypes.setRenderLayer(ObmeRixModBlocks.BIOFERRITE_DRUSE.get(), RenderType.cutout());
			ItemBlockRenderTypes.setRenderLayer(ObmeRixModBlocks.IOPERRITE_DRUSE.get(), RenderType.cutout());
		});
	}
}
