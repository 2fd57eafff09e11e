// Stand-in for Minecraft 1.21.1: a biome (only its identity in the biome registry counts; nothing is generated).
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;

public final class Biome {
	public static final Codec<Biome> DIRECT_CODEC = Codec.unit(Biome::new);
	public static final Codec<Holder<Biome>> CODEC = RegistryFileCodec.create(Registries.BIOME, DIRECT_CODEC);
}
