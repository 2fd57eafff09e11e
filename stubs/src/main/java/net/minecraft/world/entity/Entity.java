// Stand-in for Minecraft 1.21.1: base of all entities (position, motion, rotation, flags, persistent data, save/load)
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final EntityType<?> type;
	private final int id = ENTITY_COUNTER.incrementAndGet();
	private final Level level;
	protected UUID uuid;
	protected final RandomSource random = RandomSource.create();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;
	protected boolean onGround;
	public boolean hurtMarked;
	public boolean hasImpulse;
	public float fallDistance;
	public int tickCount;
	private int remainingFireTicks;
	private int ticksFrozen;
	private int airSupply = 300;
	private boolean sprinting;
	private boolean shiftKeyDown;
	private Pose pose = Pose.STANDING;
	@Nullable
	private CompoundTag persistentData;
	@Nullable
	private RemovalReason removalReason;

	public Entity(EntityType<?> entityType, Level level) {
		this.type = entityType;
		this.level = level;
		this.uuid = new UUID(this.random.nextLong() & -61441L | 16384L, this.random.nextLong() & 4611686018427387903L | Long.MIN_VALUE);
	}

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
	}

	public String getStringUUID() {
		return this.uuid.toString();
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

	/** NeoForge: the entity's own data tag. */
	public CompoundTag getPersistentData() {
		if (this.persistentData == null)
			this.persistentData = new CompoundTag();
		return this.persistentData;
	}

	public Component getName() {
		ResourceLocation id = EntityType.getKey(this.type);
		return Component.translatable("entity." + id.getNamespace() + "." + id.getPath());
	}

	public boolean isRemoved() {
		return this.removalReason != null;
	}

	/**
	 * This stub only records the first reason, while Minecraft also dismounts the entity and its
	 * passengers and tells the level callback, which takes the entity out of its level.
	 */
	public void remove(RemovalReason reason) {
		if (this.removalReason == null)
			this.removalReason = reason;
	}

	public void discard() {
		this.remove(RemovalReason.DISCARDED);
	}

	public boolean isAlive() {
		return !this.isRemoved();
	}

	public void tick() {
		this.baseTick();
	}

	/**
	 * This stub only counts ticks and burns down fire time, while Minecraft's baseTick also does
	 * fire damage, fluid checks, freezing and portal handling.
	 */
	public void baseTick() {
		this.tickCount++;
		if (this.remainingFireTicks > 0)
			this.remainingFireTicks--;
	}

	public double getX() {
		return this.position.x;
	}

	public double getY() {
		return this.position.y;
	}

	public double getY(double scale) {
		return this.position.y + this.getBbHeight() * scale;
	}

	public double getZ() {
		return this.position.z;
	}

	public double getEyeY() {
		return this.position.y + this.getEyeHeight();
	}

	public final Vec3 position() {
		return this.position;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(this.position.x, this.position.y, this.position.z);
	}

	public void setPos(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
	}

	public final AABB getBoundingBox() {
		return this.type.getDimensions().makeBoundingBox(this.position);
	}

	public void moveTo(Vec3 pos) {
		this.setPos(pos.x, pos.y, pos.z);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		this.setPos(x, y, z);
		this.setYRot(yRot);
		this.setXRot(xRot);
	}

	public void teleportTo(double x, double y, double z) {
		this.setPos(x, y, z);
	}

	/** Moves by the given amount (no block collision in the stand-in). */
	public void move(MoverType type, Vec3 movement) {
		// In this stub onGround is left as it is and fallDistance grows on each downward move
		// without being cleared, while Minecraft's move sets onGround from collisions and clears
		// fallDistance on landing.
		this.setPos(this.getX() + movement.x, this.getY() + movement.y, this.getZ() + movement.z);
		if (movement.y < 0.0)
			this.fallDistance -= (float) movement.y;
	}

	public void moveRelative(float amount, Vec3 relative) {
		double d = relative.lengthSqr();
		if (d < 1.0E-7)
			return;
		Vec3 v = (d > 1.0 ? relative.normalize() : relative).scale(amount);
		double sin = Math.sin(this.yRot * Math.PI / 180.0), cos = Math.cos(this.yRot * Math.PI / 180.0);
		this.setDeltaMovement(this.deltaMovement.add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
	}

	public Vec3 getDeltaMovement() {
		return this.deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public void push(double x, double y, double z) {
		this.setDeltaMovement(this.deltaMovement.add(x, y, z));
		this.hasImpulse = true;
	}

	public boolean onGround() {
		return this.onGround;
	}

	public float getYRot() {
		return this.yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return this.xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public Direction getDirection() {
		return Direction.fromYRot(this.yRot);
	}

	public Vec3 getLookAngle() {
		double x = Math.toRadians(this.xRot), y = Math.toRadians(-this.yRot);
		return new Vec3(Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x));
	}

	public final Vec3 getEyePosition() {
		return new Vec3(this.getX(), this.getEyeY(), this.getZ());
	}

	public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 d = target.subtract(anchor == EntityAnchorArgument.Anchor.EYES ? this.getEyePosition() : this.position);
		this.setXRot((float) -Math.toDegrees(Math.atan2(d.y, d.horizontalDistance())));
		// This stub does not wrap the angles to -180..180, whereas Minecraft's lookAt wraps both.
		this.setYRot((float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90.0F);
	}

	public final float getBbHeight() {
		return this.type.getDimensions().height();
	}

	public final float getEyeHeight() {
		return this.type.getDimensions().eyeHeight();
	}

	public double distanceToSqr(Entity entity) {
		return this.distanceToSqr(entity.position());
	}

	public double distanceToSqr(Vec3 vec) {
		return this.position.distanceToSqr(vec);
	}

	public Pose getPose() {
		return this.pose;
	}

	public void setPose(Pose pose) {
		this.pose = pose;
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

	/**
	 * Ignored in this stub, while Minecraft stores the flag, and a silent entity makes no sounds.
	 */
	public void setSilent(boolean silent) {
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isPickable() {
		return false;
	}

	public boolean isInWater() {
		return this.level.getFluidState(this.blockPosition()).is(FluidTags.WATER);
	}

	/**
	 * This stub counts only water, while Minecraft also counts rain at the entity's position and
	 * bubble columns.
	 */
	public boolean isInWaterRainOrBubble() {
		return this.isInWater();
	}

	public boolean isInWaterOrBubble() {
		return this.isInWater();
	}

	public void igniteForSeconds(float seconds) {
		this.remainingFireTicks = Math.max(this.remainingFireTicks, (int) (seconds * 20.0F));
	}

	public boolean isOnFire() {
		return this.remainingFireTicks > 0;
	}

	public int getTicksFrozen() {
		return this.ticksFrozen;
	}

	public void setTicksFrozen(int ticksFrozen) {
		this.ticksFrozen = ticksFrozen;
	}

	public int getAirSupply() {
		return this.airSupply;
	}

	public void setAirSupply(int air) {
		this.airSupply = air;
	}

	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public boolean isInvulnerableTo(DamageSource source) {
		// In this stub only removal counts, while Minecraft also checks the invulnerable flag and
		// fire immunity.
		return this.isRemoved();
	}

	@Nullable
	public Entity getVehicle() {
		return null;
	}

	/**
	 * This stub plays nothing, while Minecraft plays the sound at the entity unless it is silent.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) {
	}

	@Nullable
	public ItemEntity spawnAtLocation(ItemStack stack) {
		if (stack.isEmpty() || this.level.isClientSide())
			return null;
		ItemEntity item = new ItemEntity(this.level, this.getX(), this.getY(), this.getZ(), stack);
		item.setDefaultPickUpDelay();
		this.level.addFreshEntity(item);
		return item;
	}

	public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
		return new ClientboundAddEntityPacket(this, serverEntity);
	}

	/** What the stand-in saves of an entity: its position, the NeoForge persistent data and the serializable attachments. */
	public CompoundTag saveWithoutId(CompoundTag compound) {
		ListTag pos = new ListTag();
		for (double d : new double[] { this.getX(), this.getY(), this.getZ() })
			pos.add(DoubleTag.valueOf(d));
		compound.put("Pos", pos);
		if (this.persistentData != null)
			compound.put("NeoForgeData", this.persistentData.copy());
		CompoundTag attachments = this.serializeAttachments(this.registryAccess());
		if (attachments != null)
			compound.put(ATTACHMENTS_NBT_KEY, attachments);
		return compound;
	}

	public void load(CompoundTag compound) {
		ListTag pos = compound.getList("Pos", Tag.TAG_DOUBLE);
		if (pos.size() == 3)
			this.setPos(((NumericTag) pos.get(0)).getAsDouble(), ((NumericTag) pos.get(1)).getAsDouble(), ((NumericTag) pos.get(2)).getAsDouble());
		if (compound.contains("NeoForgeData", Tag.TAG_COMPOUND))
			this.persistentData = compound.getCompound("NeoForgeData").copy();
		if (compound.contains(ATTACHMENTS_NBT_KEY, Tag.TAG_COMPOUND))
			this.deserializeAttachments(this.registryAccess(), compound.getCompound(ATTACHMENTS_NBT_KEY));
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}
}
