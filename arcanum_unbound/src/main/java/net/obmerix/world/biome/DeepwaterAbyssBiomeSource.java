/*
 * Wraps a multi-noise biome source built from a preset and swaps some of its deep ocean and deep
 * lukewarm ocean cells for a configured abyss biome. getNoiseBiome asks the delegate first. Only
 * for those two oceans does it sample climate and compare a deterministic wave-plus-climate score
 * with a per-biome threshold. The codec stores only the preset and the abyss biome, and the
 * constructor rebuilds the delegate from the preset.
 */
package net.obmerix.world.biome;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;

public class DeepwaterAbyssBiomeSource extends BiomeSource {
   /**
    * Serialized keys are "preset" and "deepwater_biome". Decoding goes through the constructor, so
    * the delegate is recreated on load.
    */
   public static final MapCodec<DeepwaterAbyssBiomeSource> CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(MultiNoiseBiomeSourceParameterList.CODEC.fieldOf("preset").forGetter((source) -> source.preset), Biome.CODEC.fieldOf("deepwater_biome").forGetter((source) -> source.deepwaterBiome)).apply(instance, DeepwaterAbyssBiomeSource::new));
   private final Holder<MultiNoiseBiomeSourceParameterList> preset;
   private final Holder<Biome> deepwaterBiome;
   private final MultiNoiseBiomeSource delegate;

   public DeepwaterAbyssBiomeSource(Holder<MultiNoiseBiomeSourceParameterList> preset, Holder<Biome> deepwaterBiome) {
      this.preset = preset;
      this.deepwaterBiome = deepwaterBiome;
      this.delegate = MultiNoiseBiomeSource.createFromPreset(preset);
   }

   protected MapCodec<? extends BiomeSource> codec() {
      return CODEC;
   }

   protected Stream<Holder<Biome>> collectPossibleBiomes() {
      // distinct drops the abyss biome if the preset already lists it.
      return Stream.concat(this.delegate.possibleBiomes().stream(), Stream.of(this.deepwaterBiome)).distinct();
   }

   public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
      Holder<Biome> base = this.delegate.getNoiseBiome(x, y, z, sampler);
      if (!this.isOceanCandidate(base)) {
         return base;
      } else {
         Climate.TargetPoint climate = sampler.sample(x, y, z);
         return this.isDeepwaterPatch(base, x, z, climate) ? this.deepwaterBiome : base;
      }
   }

   private boolean isOceanCandidate(Holder<Biome> biome) {
      return biome.is(Biomes.DEEP_LUKEWARM_OCEAN) || biome.is(Biomes.DEEP_OCEAN);
   }

   // Combines a large-scale wave pattern with climate biases; deep ocean far from shore favours the abyss.
   private boolean isDeepwaterPatch(Holder<Biome> base, int quartX, int quartZ, Climate.TargetPoint climate) {
      // The four waves' peak amplitudes sum to 3.35, with periods of roughly 1,500 to 3,000 quart
      // units, so the score changes slowly over thousands of blocks. The detail term adds at most
      // 0.11.
      double macro = Math.sin(quartX * 0.0042D) * 1.02D + Math.cos(quartZ * 0.0038D) * 0.94D + Math.sin((quartX + quartZ) * 0.0021D) * 0.78D + Math.cos((quartX - quartZ) * 0.0026D) * 0.61D;
      double detail = Math.sin(quartX * 0.0085D + quartZ * 0.0068D) * 0.06D + Math.cos(quartX * 0.0062D - quartZ * 0.0054D) * 0.05D;
      double temperature = Climate.unquantizeCoord(climate.temperature());
      double humidity = Climate.unquantizeCoord(climate.humidity());
      double continentalness = Climate.unquantizeCoord(climate.continentalness());
      double depth = Climate.unquantizeCoord(climate.depth());
      // Example: continentalness -1.0 gives (1.0 - 0.62) * 1.2 = 0.456. shorePenalty is zero at or
      // below -0.72, and at -0.5 it is 0.22 * 1.8 = 0.396.
      double oceanCoreBias = Math.max(-continentalness - 0.62D, 0.0D) * 1.2D + Math.max(-depth - 0.25D, 0.0D) * 0.7D;
      double shorePenalty = Math.max(continentalness + 0.72D, 0.0D) * 1.8D;
      double climateBias = base.is(Biomes.DEEP_LUKEWARM_OCEAN) ? 0.18D + (0.26D - Math.abs(temperature - 0.6D)) * 0.6D + (0.2D - Math.abs(humidity - 0.7D)) * 0.4D : (0.14D - Math.abs(temperature - 0.48D)) * 0.2D;
      double threshold = base.is(Biomes.DEEP_LUKEWARM_OCEAN) ? 0.82D : 1.02D;
      // For a lukewarm cell at temperature 0.6, humidity 0.7 and continentalness -1.0, with zero
      // depth bias, the biases give 0.416 + 0.456 = 0.872. The waves then need only exceed 0.82 -
      // 0.872 = -0.052.
      return macro + detail + oceanCoreBias + climateBias - shorePenalty > threshold;
   }
}
