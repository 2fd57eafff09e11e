// Stand-in for Minecraft 1.21.1: builds and keeps the entity and player renderers and renders entities through them
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
	private Map<EntityType<?>, EntityRenderer<?>> renderers;
	private Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers;

	/** Stand-in: the renderers are built from the registered providers on first use (as the first resource reload does). */
	private void build() {
		if (renderers == null) {
			EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet());
			renderers = EntityRenderers.createEntityRenderers(context);
			playerRenderers = EntityRenderers.createPlayerRenderers(context);
		}
	}

	public Map<PlayerSkin.Model, EntityRenderer<? extends Player>> getSkinMap() {
		build();
		return playerRenderers;
	}

	/**
	 * A skin model with no renderer gives null here; Minecraft falls back to the wide-arm player
	 * renderer.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		build();
		return (EntityRenderer<? super T>) ((Entity) entity instanceof AbstractClientPlayer player ? playerRenderers.get(player.getSkin().model())
				: renderers.get(entity.getType()));
	}

	/**
	 * Only translates and calls the renderer; Minecraft also draws shadow, fire and hitboxes.
	 */
	public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack poseStack,
			MultiBufferSource buffer, int packedLight) {
		poseStack.pushPose();
		poseStack.translate((float) x, (float) y, (float) z);
		getRenderer(entity).render(entity, rotationYaw, partialTicks, poseStack, buffer, packedLight);
		poseStack.popPose();
	}
}
