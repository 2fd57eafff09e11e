// Stand-in for Minecraft 1.21.1: the zombie renderer (armour layers are not drawn)
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends MobRenderer<Zombie, ZombieModel<Zombie>> {
	public ZombieRenderer(EntityRendererProvider.Context context, ModelLayerLocation zombieLayer, ModelLayerLocation innerArmor, ModelLayerLocation outerArmor) {
		super(context, new ZombieModel<>(context.bakeLayer(zombieLayer)), 0.5F);
	}

	@Override
	public ResourceLocation getTextureLocation(Zombie entity) {
		return ResourceLocation.withDefaultNamespace("textures/entity/zombie/zombie.png");
	}
}
