// Stand-in for Minecraft 1.21.1: a biome (its climate: precipitation, temperature, downfall).
package net.minecraft.world.level.biome;

import java.util.Locale;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;

public final class Biome {
	public static final Codec<Biome> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Biome.ClimateSettings.CODEC.forGetter(biome -> biome.climateSettings)).apply(instance, Biome::new));
	public static final Codec<Holder<Biome>> CODEC = RegistryFileCodec.create(Registries.BIOME, DIRECT_CODEC);
	private final Biome.ClimateSettings climateSettings;

	Biome(Biome.ClimateSettings climateSettings) {
		this.climateSettings = climateSettings;
	}









	public static class BiomeBuilder {
		private boolean hasPrecipitation = true;
		private Float temperature;
		private Biome.TemperatureModifier temperatureModifier = Biome.TemperatureModifier.NONE;
		private Float downfall;

		public Biome.BiomeBuilder hasPrecipitation(boolean hasPrecipitation) {
			this.hasPrecipitation = hasPrecipitation;
			return this;
		}

		public Biome.BiomeBuilder temperature(float temperature) {
			this.temperature = temperature;
			return this;
		}

		public Biome.BiomeBuilder downfall(float downfall) {
			this.downfall = downfall;
			return this;
		}

		public Biome.BiomeBuilder temperatureAdjustment(Biome.TemperatureModifier modifier) {
			this.temperatureModifier = modifier;
			return this;
		}

		public Biome build() {
			if (this.temperature == null || this.downfall == null) {
				throw new IllegalStateException("You are missing parameters to build a proper biome\n" + this);
			}
			return new Biome(new Biome.ClimateSettings(this.hasPrecipitation, this.temperature, this.temperatureModifier, this.downfall));
		}
	}

	public record ClimateSettings(boolean hasPrecipitation, float temperature, Biome.TemperatureModifier temperatureModifier, float downfall) {
		public static final MapCodec<Biome.ClimateSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Codec.BOOL.fieldOf("has_precipitation").forGetter(Biome.ClimateSettings::hasPrecipitation),
				Codec.FLOAT.fieldOf("temperature").forGetter(Biome.ClimateSettings::temperature),
				Biome.TemperatureModifier.CODEC.optionalFieldOf("temperature_modifier", Biome.TemperatureModifier.NONE).forGetter(Biome.ClimateSettings::temperatureModifier),
				Codec.FLOAT.fieldOf("downfall").forGetter(Biome.ClimateSettings::downfall)).apply(instance, Biome.ClimateSettings::new));
	}


	public enum TemperatureModifier {
		NONE,
		FROZEN;

		public static final Codec<Biome.TemperatureModifier> CODEC = Codec.STRING.xmap(
				name -> Biome.TemperatureModifier.valueOf(name.toUpperCase(Locale.ROOT)), modifier -> modifier.getSerializedName());

		public String getSerializedName() {
			return this.name().toLowerCase(Locale.ROOT);
		}
	}
}
