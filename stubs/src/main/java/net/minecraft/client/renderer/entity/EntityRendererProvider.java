// Stand-in for Minecraft 1.21.1: factory of an entity renderer, and the context renderers are built with
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	class Context {
		private final EntityRenderDispatcher entityRenderDispatcher;
		@Nullable
		private final ResourceManager resourceManager;
		private final EntityModelSet modelSet;
		private final Font font;

		/** Stand-in constructor: the real one also takes the item/block/in-hand renderers, which the stand-in has not. */
		public Context(EntityRenderDispatcher entityRenderDispatcher, @Nullable ResourceManager resourceManager, EntityModelSet modelSet, Font font) {
			this.entityRenderDispatcher = entityRenderDispatcher;
			this.resourceManager = resourceManager;
			this.modelSet = modelSet;
			this.font = font;
		}

		public EntityRenderDispatcher getEntityRenderDispatcher() {
			return this.entityRenderDispatcher;
		}



		public ModelPart bakeLayer(ModelLayerLocation layer) {
			return this.modelSet.bakeLayer(layer);
		}

		public Font getFont() {
			return this.font;
		}
	}
}
