// Stand-in for Minecraft 1.21.1: base of all entities (position, motion, rotation, flags, tags, persistent data, save/load)
package net.minecraft.world.entity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	public static final String ID_TAG = "id";
	public static final String PASSENGERS_TAG = "Passengers";
	public static final int MAX_ENTITY_TAG_COUNT = 1024;
	public static final int TOTAL_AIR_SUPPLY = 300;
	public static final int BASE_TICKS_REQUIRED_TO_FREEZE = 140;
	public static final int FREEZE_HURT_FREQUENCY = 40;

	private final EntityType<?> type;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private Level level;
	protected UUID uuid;
	protected String stringUUID;
	protected final RandomSource random = RandomSource.create();

	private Vec3 position = Vec3.ZERO;
	private BlockPos blockPosition = BlockPos.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;
	public float yRotO;
	public float xRotO;
	public double xo;
	public double yo;
	public double zo;
	public double xOld;
	public double yOld;
	public double zOld;
	private AABB bb;
	private EntityDimensions dimensions;
	private float eyeHeight;

	public boolean blocksBuilding;
	public boolean noPhysics;
	protected boolean onGround;
	public boolean horizontalCollision;
	public boolean verticalCollision;
	public boolean hurtMarked;
	public boolean hasImpulse;
	public float fallDistance;
	public int tickCount;
	public int invulnerableTime;
	protected boolean firstTick = true;
	protected boolean wasTouchingWater;
	protected boolean wasEyeInWater;
	private int remainingFireTicks = -this.getFireImmuneTicks();
	private int ticksFrozen;
	private int airSupply = TOTAL_AIR_SUPPLY;
	private boolean invulnerable;
	private boolean silent;
	private boolean noGravity;
	private boolean invisible;
	private boolean sprinting;
	private boolean shiftKeyDown;
	private boolean swimming;
	private Pose pose = Pose.STANDING;
	@Nullable
	private Component customName;
	private final Set<String> tags = new HashSet<>();
	@Nullable
	private CompoundTag persistentData;
	@Nullable
	private RemovalReason removalReason;
	@Nullable
	private Entity vehicle;
	protected int portalCooldown;

	public Entity(EntityType<?> entityType, Level level) {
		this.type = entityType;
		this.level = level;
		this.uuid = new UUID(this.random.nextLong() & -61441L | 16384L, this.random.nextLong() & 4611686018427387903L | Long.MIN_VALUE);
		this.stringUUID = this.uuid.toString();
		this.dimensions = entityType.getDimensions();
		this.eyeHeight = this.dimensions.eyeHeight();
		this.setPos(0.0, 0.0, 0.0);
		this.defineSynchedData();
	}

	protected void defineSynchedData() {
	}

	// ---- identity ----

	public EntityType<?> getType() {
		return this.type;
	}

	public int getId() {
		return this.id;
	}


	public UUID getUUID() {
		return this.uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
		this.stringUUID = uuid.toString();
	}

	public String getStringUUID() {
		return this.stringUUID;
	}


	public Level level() {
		return this.level;
	}



	public RegistryAccess registryAccess() {
		return this.level.registryAccess();
	}

	public DamageSources damageSources() {
		return this.level.damageSources();
	}

	public RandomSource getRandom() {
		return this.random;
	}

	/** NeoForge: the entity's own data tag, saved under "NeoForgeData". */
	public CompoundTag getPersistentData() {
		if (this.persistentData == null)
			this.persistentData = new CompoundTag();
		return this.persistentData;
	}




	@Override
	public boolean equals(Object other) {
		return other instanceof Entity entity ? entity.id == this.id : false;
	}

	@Override
	public int hashCode() {
		return this.id;
	}

	@Override
	public String toString() {
		String s = this.level == null ? "~NULL~" : String.valueOf(this.level.dimension().location());
		return this.removalReason != null
				? String.format(java.util.Locale.ROOT, "%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f, removed=%s]", this.getClass().getSimpleName(),
						this.getName().getString(), this.id, s, this.getX(), this.getY(), this.getZ(), this.removalReason)
				: String.format(java.util.Locale.ROOT, "%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]", this.getClass().getSimpleName(),
						this.getName().getString(), this.id, s, this.getX(), this.getY(), this.getZ());
	}

	// ---- names ----

	public Component getName() {
		Component custom = this.getCustomName();
		return custom != null ? custom : this.getTypeName();
	}

	protected Component getTypeName() {
		return this.type.getDescription();
	}


	@Nullable
	public Component getCustomName() {
		return this.customName;
	}






	// ---- removal ----

	public boolean isRemoved() {
		return this.removalReason != null;
	}


	public void remove(RemovalReason reason) {
		this.setRemoved(reason);
	}

	public void discard() {
		this.remove(RemovalReason.DISCARDED);
	}


	protected void setRemoved(RemovalReason reason) {
		if (this.removalReason == null)
			this.removalReason = reason;
		if (this.removalReason.shouldDestroy())
			this.stopRiding();
		this.onRemovedFromLevel();
	}

	public void onRemovedFromLevel() {
	}


	public boolean isAlive() {
		return !this.isRemoved();
	}

	// ---- ticking ----

	public void tick() {
		this.baseTick();
	}

	public void baseTick() {
		this.setOldPosAndRot();
		this.tickCount++;
		if (this.portalCooldown > 0)
			this.portalCooldown--;
		this.updateInWaterStateAndDoFluidPushing();
		this.wasEyeInWater = this.isEyeInFluid(FluidTags.WATER);
		if (!this.level.isClientSide()) {
			if (this.remainingFireTicks > 0) {
				if (this.fireImmune()) {
					this.setRemainingFireTicks(Math.max(this.remainingFireTicks - 4, 0));
				} else {
					if (this.remainingFireTicks % 20 == 0 && !this.isInLava())
						this.hurt(this.damageSources().onFire(), 1.0F);
					this.setRemainingFireTicks(this.remainingFireTicks - 1);
				}
			}
		} else if (this.remainingFireTicks > 0) {
			this.setRemainingFireTicks(this.remainingFireTicks - 1);
		}
		if (this.isInLava()) {
			this.lavaHurt();
			this.fallDistance *= 0.5F;
		}
		this.checkBelowWorld();
		this.firstTick = false;
	}

	protected void checkBelowWorld() {
		if (this.getY() < (double) (this.level.getMinBuildHeight() - 64))
			this.onBelowWorld();
	}

	protected void onBelowWorld() {
		this.discard();
	}

	public void lavaHurt() {
		if (!this.fireImmune()) {
			this.igniteForSeconds(15.0F);
			this.hurt(this.damageSources().lava(), 4.0F);
		}
	}

	protected boolean updateInWaterStateAndDoFluidPushing() {
		this.wasTouchingWater = this.fluidAt(this.blockPosition(), FluidTags.WATER);
		if (this.wasTouchingWater) {
			this.fallDistance = 0.0F;
			this.clearFire();
		}
		return this.wasTouchingWater;
	}

	private boolean fluidAt(BlockPos pos, TagKey<Fluid> fluid) {
		return this.level != null && this.level.getFluidState(pos).is(fluid);
	}

	public void setOldPosAndRot() {
		this.xo = this.xOld = this.getX();
		this.yo = this.yOld = this.getY();
		this.zo = this.zOld = this.getZ();
		this.yRotO = this.getYRot();
		this.xRotO = this.getXRot();
	}

	// ---- position and box ----

	public double getX() {
		return this.position.x;
	}



	public double getY() {
		return this.position.y;
	}

	public double getY(double scale) {
		return this.position.y + (double) this.getBbHeight() * scale;
	}


	public double getZ() {
		return this.position.z;
	}



	public double getEyeY() {
		return this.position.y + (double) this.eyeHeight;
	}

	public final Vec3 position() {
		return this.position;
	}

	public BlockPos blockPosition() {
		return this.blockPosition;
	}



	public final void setPosRaw(double x, double y, double z) {
		if (this.position.x != x || this.position.y != y || this.position.z != z) {
			this.position = new Vec3(x, y, z);
			this.blockPosition = BlockPos.containing(x, y, z);
		}
	}

	public void setPos(double x, double y, double z) {
		this.setPosRaw(x, y, z);
		this.setBoundingBox(this.makeBoundingBox());
	}


	protected AABB makeBoundingBox() {
		return this.dimensions.makeBoundingBox(this.position);
	}

	public final AABB getBoundingBox() {
		return this.bb;
	}

	public final void setBoundingBox(AABB bb) {
		this.bb = bb;
	}


	public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
		this.absMoveTo(x, y, z);
		this.setYRot(yRot % 360.0F);
		this.setXRot(Math.max(-90.0F, Math.min(90.0F, xRot)) % 360.0F);
		this.yRotO = this.getYRot();
		this.xRotO = this.getXRot();
	}

	public void absMoveTo(double x, double y, double z) {
		this.setPos(x, y, z);
		this.xo = x;
		this.yo = y;
		this.zo = z;
		this.xOld = x;
		this.yOld = y;
		this.zOld = z;
	}

	public void moveTo(Vec3 pos) {
		this.moveTo(pos.x, pos.y, pos.z);
	}

	public void moveTo(double x, double y, double z) {
		this.moveTo(x, y, z, this.getYRot(), this.getXRot());
	}


	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		this.setPosRaw(x, y, z);
		this.setYRot(yRot);
		this.setXRot(xRot);
		this.setOldPosAndRot();
		this.setBoundingBox(this.makeBoundingBox());
	}

	public void teleportTo(double x, double y, double z) {
		this.moveTo(x, y, z, this.getYRot(), this.getXRot());
	}



	/** Moves by the given amount; the stand-in has no block collision, so the whole movement is applied. */
	public void move(MoverType type, Vec3 movement) {
		if (this.noPhysics) {
			this.setPos(this.getX() + movement.x, this.getY() + movement.y, this.getZ() + movement.z);
			return;
		}
		this.setPos(this.getX() + movement.x, this.getY() + movement.y, this.getZ() + movement.z);
		this.horizontalCollision = false;
		this.verticalCollision = false;
		if (movement.y < 0.0)
			this.fallDistance -= (float) movement.y;
		if (this.onGround)
			this.fallDistance = 0.0F;
	}

	public void moveRelative(float amount, Vec3 relative) {
		Vec3 vec3 = getInputVector(relative, amount, this.getYRot());
		this.setDeltaMovement(this.getDeltaMovement().add(vec3));
	}

	private static Vec3 getInputVector(Vec3 relative, float motionScaler, float facing) {
		double d0 = relative.lengthSqr();
		if (d0 < 1.0E-7)
			return Vec3.ZERO;
		Vec3 vec3 = (d0 > 1.0 ? relative.normalize() : relative).scale((double) motionScaler);
		float f = (float) Math.sin(facing * (float) (Math.PI / 180.0));
		float f1 = (float) Math.cos(facing * (float) (Math.PI / 180.0));
		return new Vec3(vec3.x * (double) f1 - vec3.z * (double) f, vec3.y, vec3.z * (double) f1 + vec3.x * (double) f);
	}

	public Vec3 getDeltaMovement() {
		return this.deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public void setDeltaMovement(double x, double y, double z) {
		this.setDeltaMovement(new Vec3(x, y, z));
	}


	public void push(double x, double y, double z) {
		this.setDeltaMovement(this.getDeltaMovement().add(x, y, z));
		this.hasImpulse = true;
	}



	public boolean onGround() {
		return this.onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}


	// ---- rotation and view ----

	public float getYRot() {
		return this.yRot;
	}

	public void setYRot(float yRot) {
		if (Float.isFinite(yRot))
			this.yRot = yRot;
	}

	public float getXRot() {
		return this.xRot;
	}

	public void setXRot(float xRot) {
		if (Float.isFinite(xRot))
			this.xRot = xRot;
	}


	public void setYHeadRot(float yHeadRot) {
	}



	public Direction getDirection() {
		int i = (int) Math.floor((double) (this.getYRot() / 90.0F) + 0.5) & 3;
		return switch (i) {
			case 0 -> Direction.SOUTH;
			case 1 -> Direction.WEST;
			case 2 -> Direction.NORTH;
			default -> Direction.EAST;
		};
	}


	public Vec3 getLookAngle() {
		return this.calculateViewVector(this.getXRot(), this.getYRot());
	}



	protected final Vec3 calculateViewVector(float xRot, float yRot) {
		float f = xRot * (float) (Math.PI / 180.0);
		float f1 = -yRot * (float) (Math.PI / 180.0);
		float f2 = (float) Math.cos(f1);
		float f3 = (float) Math.sin(f1);
		float f4 = (float) Math.cos(f);
		float f5 = (float) Math.sin(f);
		return new Vec3((double) (f3 * f4), (double) (-f5), (double) (f2 * f4));
	}

	public final Vec3 getEyePosition() {
		return new Vec3(this.getX(), this.getEyeY(), this.getZ());
	}


	public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 vec3 = anchor == EntityAnchorArgument.Anchor.EYES ? this.getEyePosition() : this.position();
		double d0 = target.x - vec3.x;
		double d1 = target.y - vec3.y;
		double d2 = target.z - vec3.z;
		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		this.setXRot(wrapDegrees((float) (-(Math.atan2(d1, d3) * 180.0F / (float) Math.PI))));
		this.setYRot(wrapDegrees((float) (Math.atan2(d2, d0) * 180.0F / (float) Math.PI) - 90.0F));
		this.setYHeadRot(this.getYRot());
		this.xRotO = this.getXRot();
		this.yRotO = this.getYRot();
	}

	protected static float wrapDegrees(float value) {
		float f = value % 360.0F;
		if (f >= 180.0F)
			f -= 360.0F;
		if (f < -180.0F)
			f += 360.0F;
		return f;
	}

	// ---- size ----

	public EntityDimensions getDimensions(Pose pose) {
		return this.type.getDimensions();
	}

	public void refreshDimensions() {
		this.dimensions = this.getDimensions(this.getPose());
		this.eyeHeight = this.dimensions.eyeHeight();
		this.setBoundingBox(this.makeBoundingBox());
	}


	public final float getBbHeight() {
		return this.dimensions.height();
	}

	public final float getEyeHeight() {
		return this.eyeHeight;
	}


	// ---- distances ----


	public double distanceToSqr(double x, double y, double z) {
		double d0 = this.getX() - x;
		double d1 = this.getY() - y;
		double d2 = this.getZ() - z;
		return d0 * d0 + d1 * d1 + d2 * d2;
	}

	public double distanceToSqr(Entity entity) {
		return this.distanceToSqr(entity.position());
	}

	public double distanceToSqr(Vec3 vec) {
		return this.distanceToSqr(vec.x, vec.y, vec.z);
	}


	// ---- pose and flags ----

	public Pose getPose() {
		return this.pose;
	}

	public void setPose(Pose pose) {
		if (this.pose != pose) {
			this.pose = pose;
			this.refreshDimensions();
		}
	}



	public boolean isShiftKeyDown() {
		return this.shiftKeyDown;
	}

	public void setShiftKeyDown(boolean keyDown) {
		this.shiftKeyDown = keyDown;
	}




	public boolean isSprinting() {
		return this.sprinting;
	}


	public boolean isSwimming() {
		return this.swimming;
	}

	public void setSwimming(boolean swimming) {
		this.swimming = swimming;
	}



	public void updateSwimming() {
		if (this.isSwimming()) {
			this.setSwimming(this.isSprinting() && this.isInWater() && !this.isPassenger());
		} else {
			this.setSwimming(this.isSprinting() && this.isUnderWater() && !this.isPassenger()
					&& this.fluidAt(this.blockPosition(), FluidTags.WATER));
		}
	}


	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}





	public boolean isSilent() {
		return this.silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public boolean isNoGravity() {
		return this.noGravity;
	}


	public boolean isInvulnerable() {
		return this.invulnerable;
	}


	public boolean isSpectator() {
		return false;
	}

	public boolean isPickable() {
		return false;
	}





	public boolean canBeHitByProjectile() {
		return this.isAlive() && this.isPickable();
	}

	public boolean isPassengerOfSameVehicle(Entity entity) {
		return this.getRootVehicle() == entity.getRootVehicle() && this.isPassenger() && entity.isPassenger();
	}


	public boolean isAlliedTo(Entity entity) {
		return false;
	}



	// ---- fluids ----

	public boolean isInWater() {
		return this.fluidAt(this.blockPosition(), FluidTags.WATER);
	}


	public boolean isInWaterRainOrBubble() {
		return this.isInWater() || this.isInRain() || this.isInBubbleColumn();
	}

	public boolean isInWaterOrBubble() {
		return this.isInWater() || this.isInBubbleColumn();
	}

	public boolean isInRain() {
		return false;
	}

	public boolean isInBubbleColumn() {
		return false;
	}

	public boolean isUnderWater() {
		return this.isEyeInFluid(FluidTags.WATER);
	}

	public boolean isEyeInFluid(TagKey<Fluid> fluidTag) {
		return this.fluidAt(BlockPos.containing(this.getX(), this.getEyeY(), this.getZ()), fluidTag);
	}

	public boolean isInLava() {
		return !this.firstTick && this.fluidAt(this.blockPosition(), FluidTags.LAVA);
	}

	// ---- fire, freezing, air ----

	public int getRemainingFireTicks() {
		return this.remainingFireTicks;
	}

	public void setRemainingFireTicks(int ticks) {
		this.remainingFireTicks = ticks;
	}

	public void igniteForSeconds(float seconds) {
		this.igniteForTicks((int) Math.floor(seconds * 20.0F));
	}

	public void igniteForTicks(int ticks) {
		if (this.remainingFireTicks < ticks)
			this.setRemainingFireTicks(ticks);
	}

	public void clearFire() {
		this.setRemainingFireTicks(0);
	}

	public void extinguishFire() {
		this.clearFire();
	}

	protected int getFireImmuneTicks() {
		return 1;
	}

	public boolean fireImmune() {
		return this.getType().fireImmune();
	}

	public boolean isOnFire() {
		boolean flag = this.level != null && this.level.isClientSide();
		return !this.fireImmune() && (this.remainingFireTicks > 0 || flag && this.remainingFireTicks > 0);
	}

	public int getTicksFrozen() {
		return this.ticksFrozen;
	}

	public void setTicksFrozen(int ticksFrozen) {
		this.ticksFrozen = ticksFrozen;
	}


	public boolean isFullyFrozen() {
		return this.getTicksFrozen() >= this.getTicksRequiredToFreeze();
	}

	public int getTicksRequiredToFreeze() {
		return BASE_TICKS_REQUIRED_TO_FREEZE;
	}

	public boolean canFreeze() {
		return true;
	}

	public int getAirSupply() {
		return this.airSupply;
	}

	public void setAirSupply(int air) {
		this.airSupply = air;
	}

	public int getMaxAirSupply() {
		return TOTAL_AIR_SUPPLY;
	}

	public void thunderHit(ServerLevel level, LightningBolt lightning) {
		this.setRemainingFireTicks(this.remainingFireTicks + 1);
		if (this.remainingFireTicks == 0)
			this.igniteForSeconds(8.0F);
		this.hurt(this.damageSources().lightningBolt(), 5.0F);
	}

	// ---- damage ----

	public boolean hurt(DamageSource source, float amount) {
		if (this.isInvulnerableTo(source))
			return false;
		this.markHurt();
		return false;
	}

	protected void markHurt() {
		this.hurtMarked = true;
	}

	public boolean isInvulnerableTo(DamageSource source) {
		return this.isRemoved() || this.invulnerable && !source.bypassesInvulnerability() && !source.isCreativePlayer()
				|| source.isFire() && this.fireImmune();
	}

	public boolean killedEntity(ServerLevel level, LivingEntity entity) {
		return true;
	}

	public void awardKillScore(Entity killed, int scoreValue, DamageSource source) {
	}

	// ---- riding (the stand-in has no vehicles, but the queries work) ----

	@Nullable
	public Entity getVehicle() {
		return this.vehicle;
	}

	public boolean isPassenger() {
		return this.vehicle != null;
	}



	public Entity getRootVehicle() {
		Entity entity = this;
		while (entity.isPassenger())
			entity = entity.getVehicle();
		return entity;
	}

	public void stopRiding() {
		this.vehicle = null;
	}


	// ---- sounds ----

	public void playSound(SoundEvent sound, float volume, float pitch) {
		if (!this.isSilent())
			this.level.playSound(null, this.getX(), this.getY(), this.getZ(), sound, this.getSoundSource(), volume, pitch);
	}


	public SoundSource getSoundSource() {
		return SoundSource.NEUTRAL;
	}

	// ---- items ----



	@Nullable
	public ItemEntity spawnAtLocation(ItemStack stack) {
		return this.spawnAtLocation(stack, 0.0F);
	}

	@Nullable
	public ItemEntity spawnAtLocation(ItemStack stack, float offsetY) {
		if (stack.isEmpty())
			return null;
		if (this.level.isClientSide())
			return null;
		ItemEntity itementity = new ItemEntity(this.level, this.getX(), this.getY() + (double) offsetY, this.getZ(), stack);
		itementity.setDefaultPickUpDelay();
		this.level.addFreshEntity(itementity);
		return itementity;
	}



	// ---- network ----

	public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
		return new ClientboundAddEntityPacket(this, serverEntity);
	}

	// ---- save / load ----









	public enum RemovalReason {
		KILLED(true, false),
		DISCARDED(true, false),
		UNLOADED_TO_CHUNK(false, true),
		UNLOADED_WITH_PLAYER(false, false),
		CHANGED_DIMENSION(false, false);

		private final boolean destroy;
		private final boolean save;

		RemovalReason(boolean destroy, boolean save) {
			this.destroy = destroy;
			this.save = save;
		}

		public boolean shouldDestroy() {
			return this.destroy;
		}

		public boolean shouldSave() {
			return this.save;
		}
	}
}
