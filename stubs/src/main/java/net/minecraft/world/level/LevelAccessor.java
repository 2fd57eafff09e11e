// Stand-in for Minecraft 1.21.1: the level as procedures see it (read, write, entities, time, sounds, particles).
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
	long getGameTime();

	DifficultyInstance getCurrentDifficultyAt(BlockPos pos);

	RandomSource getRandom();

	void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

	void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

	/** Live entities whose box intersects the box, except the given one, matching the predicate. */
	List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate);

	<T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> predicate);

	List<? extends Player> players();

	default List<Entity> getEntities(@Nullable Entity except, AABB box) {
		return this.getEntities(except, box, entity -> !entity.isSpectator());
	}

	default <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) {
		return this.getEntitiesOfClass(cls, box, entity -> !entity.isSpectator());
	}

	@Nullable
	default Player getPlayerByUUID(UUID uuid) {
		for (Player player : this.players()) {
			if (uuid.equals(player.getUUID()))
				return player;
		}
		return null;
	}

	/**
	 * Only this form exists here, while Minecraft also has an overload that takes a
	 * neighbour-update limit, and this form passes 512 to it.
	 */
	boolean setBlock(BlockPos pos, BlockState state, int flags);

	boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity);

	boolean addFreshEntity(Entity entity);
}
