// Stand-in for Minecraft 1.21.1: the vanilla damage type keys the mod and the stand-in name, and their bootstrap into a registry
package net.minecraft.world.damagesource;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");
	ResourceKey<DamageType> GENERIC = key("generic");
	ResourceKey<DamageType> MAGIC = key("magic");
	ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
	ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
	ResourceKey<DamageType> ARROW = key("arrow");
	ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
	ResourceKey<DamageType> EXPLOSION = key("explosion");
	ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");

	private static ResourceKey<DamageType> key(String name) {
		return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
	}

	/** Registers these vanilla damage types (the server's RegistryAccess calls this when it is built). */
	static void bootstrap(MappedRegistry<DamageType> registry) {
		// Only message id and exhaustion are kept; vanilla also sets damage scaling and death
		// effects.
		registry.register(LIGHTNING_BOLT, new DamageType("lightningBolt", 0.1F));
		registry.register(GENERIC, new DamageType("generic", 0.0F));
		registry.register(MAGIC, new DamageType("magic", 0.0F));
		registry.register(MOB_ATTACK, new DamageType("mob", 0.1F));
		registry.register(PLAYER_ATTACK, new DamageType("player", 0.1F));
		registry.register(ARROW, new DamageType("arrow", 0.1F));
		registry.register(INDIRECT_MAGIC, new DamageType("indirectMagic", 0.0F));
		registry.register(EXPLOSION, new DamageType("explosion", 0.1F));
		registry.register(PLAYER_EXPLOSION, new DamageType("explosion.player", 0.1F));
	}
}
