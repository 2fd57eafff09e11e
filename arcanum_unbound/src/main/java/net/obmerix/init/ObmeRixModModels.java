/*
 * Client setup that registers baked layer definitions for the mod's custom entity models. It pairs
 * each model's LAYER_LOCATION with its createBodyLayer factory so renderers can bake them.
 */
package net.obmerix.init;

import net.obmerix.client.model.ModelAR;
import net.obmerix.client.model.ModelDeepwaterLampspine;
import net.obmerix.client.model.ModelEBA;
import net.obmerix.client.model.ModelPaleChorister;
import net.obmerix.client.model.ModelRemnantHeart;
import net.obmerix.client.model.ModelTCT;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class ObmeRixModModels {
	public static void register(IEventBus modBus) {
		modBus.addListener(ObmeRixModModels::registerLayerDefinitions);
	}

	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Renderer constructors look their layer locations up in the baked model set. A renderer
		// whose model location is not registered here fails when it is created.
		event.registerLayerDefinition(ModelEBA.LAYER_LOCATION, ModelEBA::createBodyLayer);
		event.registerLayerDefinition(ModelTCT.LAYER_LOCATION, ModelTCT::createBodyLayer);
		event.registerLayerDefinition(ModelAR.LAYER_LOCATION, ModelAR::createBodyLayer);
		event.registerLayerDefinition(ModelRemnantHeart.LAYER_LOCATION, ModelRemnantHeart::createBodyLayer);
		event.registerLayerDefinition(ModelDeepwaterLampspine.LAYER_LOCATION, ModelDeepwaterLampspine::createBodyLayer);
		event.registerLayerDefinition(ModelPaleChorister.LAYER_LOCATION, ModelPaleChorister::createBodyLayer);
	}
}
