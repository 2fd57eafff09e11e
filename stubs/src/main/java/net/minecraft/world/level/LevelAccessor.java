// Stand-in for Minecraft 1.21.1: the level as procedures see it (read, write, time, sounds, particles).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends CommonLevelAccessor, LevelTimeAccess {
	long getGameTime();

	DifficultyInstance getCurrentDifficultyAt(BlockPos pos);

	@Nullable
	MinecraftServer getServer();

	Difficulty getDifficulty();

	RandomSource getRandom();




	void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);


	void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);


}
