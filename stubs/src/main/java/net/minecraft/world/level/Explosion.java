// Stand-in for Minecraft 1.21.1: an explosion: hurts and pushes the entities in range, breaks blocks by resistance.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Explosion {
	private static final ExplosionDamageCalculator EXPLOSION_DAMAGE_CALCULATOR = new ExplosionDamageCalculator();
	private final boolean fire;
	private final Explosion.BlockInteraction blockInteraction;
	private final Level level;
	private final double x;
	private final double y;
	private final double z;
	@Nullable
	private final Entity source;
	private final float radius;
	private final DamageSource damageSource;
	private final ExplosionDamageCalculator damageCalculator;
	private final List<BlockPos> toBlow = new ArrayList<>();
	private final Map<Player, Vec3> hitPlayers = new HashMap<>();
	private final List<Entity> hitEntities = new ArrayList<>();

	public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator damageCalculator,
			double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction blockInteraction) {
		this.level = level;
		this.source = source;
		this.radius = radius;
		this.x = x;
		this.y = y;
		this.z = z;
		this.fire = fire;
		this.blockInteraction = blockInteraction;
		this.damageSource = damageSource == null ? level.damageSources().explosion(source, getIndirectSourceEntityInternal(source)) : damageSource;
		this.damageCalculator = damageCalculator == null ? EXPLOSION_DAMAGE_CALCULATOR : damageCalculator;
	}

	public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction blockInteraction) {
		this(level, source, null, null, x, y, z, radius, fire, blockInteraction);
	}

	@Nullable
	private static LivingEntity getIndirectSourceEntityInternal(@Nullable Entity source) {
		if (source instanceof LivingEntity living) {
			return living;
		}
		if (source instanceof Projectile projectile && projectile.getOwner() instanceof LivingEntity owner) {
			return owner;
		}
		return null;
	}

	/** The share of rays from the sample points of the entity's box to the centre that no block stops. */
	public static float getSeenPercent(Vec3 center, Entity entity) {
		AABB box = entity.getBoundingBox();
		double sx = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
		double sy = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
		double sz = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
		double ox = (1.0D - Math.floor(1.0D / sx) * sx) / 2.0D;
		double oz = (1.0D - Math.floor(1.0D / sz) * sz) / 2.0D;
		if (sx < 0.0D || sy < 0.0D || sz < 0.0D) {
			return 0.0F;
		}
		int seen = 0;
		int total = 0;
		for (double fx = 0.0D; fx <= 1.0D; fx += sx) {
			for (double fy = 0.0D; fy <= 1.0D; fy += sy) {
				for (double fz = 0.0D; fz <= 1.0D; fz += sz) {
					double px = box.minX + (box.maxX - box.minX) * fx;
					double py = box.minY + (box.maxY - box.minY) * fy;
					double pz = box.minZ + (box.maxZ - box.minZ) * fz;
					Vec3 from = new Vec3(px + ox, py, pz + oz);
					if (entity.level().clip(new ClipContext(from, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity)).getType() == HitResult.Type.MISS) {
						seen++;
					}
					total++;
				}
			}
		}
		return total == 0 ? 0.0F : (float) seen / (float) total;
	}

	/** Finds the blocks to blow up, then hurts and pushes the entities within twice the radius. */
	public void explode() {
		Set<BlockPos> blocks = new HashSet<>();
		if (this.blockInteraction != Explosion.BlockInteraction.KEEP) {
			for (int i = 0; i < 16; i++) {
				for (int j = 0; j < 16; j++) {
					for (int k = 0; k < 16; k++) {
						if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
							continue;
						}
						double dx = (float) i / 15.0F * 2.0F - 1.0F;
						double dy = (float) j / 15.0F * 2.0F - 1.0F;
						double dz = (float) k / 15.0F * 2.0F - 1.0F;
						double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
						dx /= length;
						dy /= length;
						dz /= length;
						float power = this.radius * (0.7F + this.level.random.nextFloat() * 0.6F);
						double px = this.x;
						double py = this.y;
						double pz = this.z;
						for (; power > 0.0F; power -= 0.22500001F) {
							BlockPos pos = BlockPos.containing(px, py, pz);
							if (!this.level.isInWorldBounds(pos)) {
								break;
							}
							BlockState state = this.level.getBlockState(pos);
							FluidState fluid = this.level.getFluidState(pos);
							Optional<Float> resistance = this.damageCalculator.getBlockExplosionResistance(this, this.level, pos, state, fluid);
							if (resistance.isPresent()) {
								power -= (resistance.get() + 0.3F) * 0.3F;
							}
							if (power > 0.0F && this.damageCalculator.shouldBlockExplode(this, this.level, pos, state, power)) {
								blocks.add(pos);
							}
							px += dx * 0.3F;
							py += dy * 0.3F;
							pz += dz * 0.3F;
						}
					}
				}
			}
		}
		this.toBlow.addAll(blocks);
		float diameter = this.radius * 2.0F;
		AABB area = new AABB(Math.floor(this.x - diameter - 1.0D), Math.floor(this.y - diameter - 1.0D), Math.floor(this.z - diameter - 1.0D),
				Math.floor(this.x + diameter + 1.0D), Math.floor(this.y + diameter + 1.0D), Math.floor(this.z + diameter + 1.0D));
		List<Entity> entities = this.level.getEntities(this.source, area);
		Vec3 center = new Vec3(this.x, this.y, this.z);
		for (Entity entity : entities) {
			double distance = Math.sqrt(entity.distanceToSqr(center)) / (double) diameter;
			if (distance > 1.0D) {
				continue;
			}
			double dx = entity.getX() - this.x;
			double dy = entity.getEyeY() - this.y;
			double dz = entity.getZ() - this.z;
			double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
			if (length == 0.0D) {
				continue;
			}
			dx /= length;
			dy /= length;
			dz /= length;
			if (this.damageCalculator.shouldDamageEntity(this, entity)) {
				entity.hurt(this.damageSource, this.damageCalculator.getEntityDamageAmount(this, entity));
				this.hitEntities.add(entity);
			}
			double push = (1.0D - distance) * (double) getSeenPercent(center, entity) * (double) this.damageCalculator.getKnockbackMultiplier(entity);
			if (entity instanceof LivingEntity living) {
				push *= 1.0D - living.getAttributeValue(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE);
			}
			Vec3 knockback = new Vec3(dx * push, dy * push, dz * push);
			entity.setDeltaMovement(entity.getDeltaMovement().add(knockback));
			if (entity instanceof Player player && !player.isSpectator() && (!player.isCreative() || !player.getAbilities().flying)) {
				this.hitPlayers.put(player, knockback);
			}
		}
	}

	/** Breaks the blocks found by explode() (with their drops, decayed to 1/radius when the interaction says so). */
	public void finalizeExplosion(boolean spawnParticles) {
		if (!this.interactsWithBlocks() || this.level.isClientSide) {
			return;
		}
		for (BlockPos pos : this.toBlow) {
			BlockState state = this.level.getBlockState(pos);
			if (state.isAir()) {
				continue;
			}
			Block block = state.getBlock();
			if (this.level instanceof ServerLevel serverLevel && block.dropFromExplosion(this)) {
				BlockEntity blockEntity = state.hasBlockEntity() ? this.level.getBlockEntity(pos) : null;
				for (ItemStack drop : Block.getDrops(state, serverLevel, pos, blockEntity, this.getDirectSourceEntity(), ItemStack.EMPTY)) {
					if (this.blockInteraction != Explosion.BlockInteraction.DESTROY_WITH_DECAY || this.level.random.nextFloat() <= 1.0F / this.radius) {
						Block.popResource(this.level, pos, drop);
					}
				}
			}
			this.level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
			block.wasExploded(this.level, pos, this);
		}
	}

	public boolean interactsWithBlocks() {
		return this.blockInteraction != Explosion.BlockInteraction.KEEP && this.blockInteraction != Explosion.BlockInteraction.TRIGGER_BLOCK;
	}





	@Nullable
	public Entity getDirectSourceEntity() {
		return this.source;
	}






	public float radius() {
		return this.radius;
	}

	public Vec3 center() {
		return new Vec3(this.x, this.y, this.z);
	}



	public enum BlockInteraction {
		KEEP,
		DESTROY,
		DESTROY_WITH_DECAY,
		TRIGGER_BLOCK
	}
}
