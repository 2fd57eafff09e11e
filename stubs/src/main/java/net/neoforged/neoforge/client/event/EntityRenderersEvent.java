// Stand-in for NeoForge 21.1: mod-bus events for layer definitions, entity renderers and extra render layers
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.ClientHooks;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
	protected EntityRenderersEvent() {
	}

	/** Layer definitions end up in NeoForge's table (ClientHooks) and are baked through Minecraft's EntityModelSet. */
	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
		public RegisterLayerDefinitions() {
		}

		public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
			ClientHooks.registerLayerDefinition(layerLocation, supplier);
		}
	}

	/** Renderer providers end up in EntityRenderers. */
	public static class RegisterRenderers extends EntityRenderersEvent {
		public RegisterRenderers() {
		}

		public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> entityRendererProvider) {
			EntityRenderers.register(entityType, entityRendererProvider);
		}
	}

	/** Posted once the renderers are built; layers added here stay on the renderers the dispatcher keeps. */
	public static class AddLayers extends EntityRenderersEvent {
		private final Map<EntityType<?>, EntityRenderer<?>> renderers;
		private final Map<PlayerSkin.Model, EntityRenderer<? extends Player>> skinMap;
		private final EntityRendererProvider.Context context;

		public AddLayers(Map<EntityType<?>, EntityRenderer<?>> renderers, Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers,
				EntityRendererProvider.Context context) {
			this.renderers = renderers;
			this.skinMap = playerRenderers;
			this.context = context;
		}

		/** Stand-in convenience: builds the client's renderers (once) and exposes them. Post after RegisterRenderers. */
		public AddLayers() {
			this(Minecraft.getInstance().getEntityRenderDispatcher());
		}

		private AddLayers(EntityRenderDispatcher dispatcher) {
			this(dispatcher.getRenderers(), dispatcher.getSkinMap(), dispatcher.createContext(Minecraft.getInstance().getResourceManager()));
		}


		@Nullable
		@SuppressWarnings("unchecked")
		public <R extends EntityRenderer<? extends Player>> R getSkin(PlayerSkin.Model skinModel) {
			return (R) this.skinMap.get(skinModel);
		}



	}
}
