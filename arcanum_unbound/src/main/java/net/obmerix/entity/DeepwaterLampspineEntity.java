/*
 * A hostile water creature that swims by custom physics, hunts nearby living things and
 * periodically lures or dashes at swimming prey. On the server, aiStep first drops a target that
 * no longer passes shouldHunt, then runs the lure and the rush on their own tick intervals, then
 * adds a sinking bias in water. Lure and rush both pick prey through findPrey, which filters with
 * shouldHunt and isSwimmingPrey. Clients only draw the glowing lure particles in tick. Some sounds
 * are looked up by id and skipped when absent.
 */
package net.obmerix.entity;

import javax.annotation.Nullable;

import net.obmerix.compat.neoforge.network.packets.SpawnEntity;
import net.obmerix.compat.neoforge.registries.ForgeRegistries;
import net.obmerix.init.ObmeRixModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.Vec3;

public class DeepwaterLampspineEntity extends WaterAnimal {
    /**
     * Both intervals are tested against the same tickCount, so the lure runs at most every 55
     * ticks and the rush every 28; on multiples of 1540 (their least common multiple) both fire in
     * one tick, lure first.
     */
    private static final int LURE_INTERVAL = 55;
    private static final int RUSH_INTERVAL = 28;
    /**
     * Squared 3-block radius inside which a non-player target is huntable even if it isn't
     * swimming.
     */
    private static final double CONTACT_RADIUS_SQR = 9.0;
    private static final double SWIM_ALERT_RADIUS = 6.0;
    /**
     * Squared (36) so it can be compared with distanceToSqr without a square root.
     */
    private static final double SWIM_ALERT_RADIUS_SQR = SWIM_ALERT_RADIUS * SWIM_ALERT_RADIUS;

    /**
     * The packet's contents are not read; the entity is built from the registered type alone.
     */
    public DeepwaterLampspineEntity(SpawnEntity packet, Level world) {
        this(ObmeRixModEntities.DEEPWATER_LAMPSPINE.get(), world);
    }

    public DeepwaterLampspineEntity(EntityType<DeepwaterLampspineEntity> type, Level world) {
        super(type, world);
        xpReward = 7;
        setNoAi(false);
        moveControl = new SmoothSwimmingMoveControl(this, 85, 10, 0.06F, 0.03F, true);
        lookControl = new SmoothSwimmingLookControl(this, 15);
        // Zero malus lets the pathfinder route through water and water-border cells at no extra
        // cost.
        setPathfindingMalus(PathType.WATER, 0.0F);
        setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Lower numbers win: chasing a target outranks wandering, and the false flag stops the
        // chase once the target is out of sight.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.25, false));
        this.goalSelector.addGoal(2, new RandomSwimmingGoal(this, 1.0, 60));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Candidates are checked roughly once per 8 ticks, must be visible, and must pass
        // shouldHunt, so target choice follows the same rules as the lure and rush.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this, LivingEntity.class, 8, true, false, this::shouldHunt));
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        return new ClientboundAddEntityPacket(this, entity);
    }

    @Override
    public void tick() {
        super.tick();
        // The lure glow is purely visual and is spawned locally on each client rather than sent
        // from the server.
        if (level().isClientSide()) {
            spawnLureParticles();
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();

        if (!level().isClientSide()) {
            LivingEntity target = getTarget();
            // Drops a target that stopped qualifying, such as a player who leaves 6 blocks or
            // stops swimming, so the melee goal stops chasing; the local copy is cleared too so
            // the sink logic below ignores it.
            if (target != null && !shouldHunt(target)) {
                setTarget(null);
                target = null;
            }
            useLurePressure();
            rushTarget();

            // Keep the lampspine from drifting up towards the surface or far above its prey
            if (isInWaterOrBubble()) {
                // Example: above sea level minus 2 and not already sinking faster than 0.03 gives
                // -0.018; if it is also more than 3 blocks above a swimming target while rising
                // faster than 0.02, the total is -0.026.
                double sinkBias = 0.0;
                if (getY() > level().getSeaLevel() - 2 && getDeltaMovement().y > -0.03) {
                    sinkBias -= 0.018;
                }
                if (target != null && target.isInWaterOrBubble() && getY() > target.getY() + 3.0 && getDeltaMovement().y > 0.02) {
                    sinkBias -= 0.008;
                }
                if (sinkBias != 0.0) {
                    setDeltaMovement(getDeltaMovement().add(0.0, sinkBias, 0.0));
                }
            }
        }

        // Flop around when stranded on land
        if (!isInWaterOrBubble()) {
            // Runs on both sides: a strong downward pull each tick out of water, and on the ground
            // a 0.28 hop with up to 0.08 random sideways drift and a random facing.
            setDeltaMovement(getDeltaMovement().add(0.0, -0.14, 0.0));
            if (onGround()) {
                setDeltaMovement(getDeltaMovement().add(
                        (random.nextFloat() * 2.0F - 1.0F) * 0.08F,
                        0.28F,
                        (random.nextFloat() * 2.0F - 1.0F) * 0.08F));
                setYRot(random.nextFloat() * 360.0F);
                // Marks the velocity as changed so the hop is synced to clients.
                hasImpulse = true;
            }
        }
    }

    @Override
    public void travel(Vec3 travelVector) {
        // In water, vanilla travel is replaced: movement keeps 92% of its speed each tick, and an
        // idle lampspine near the surface gets an extra -0.01 downward; out of water or dead it
        // falls back to the base class.
        if (isAlive() && isInWater()) {
            moveRelative(getSpeed(), travelVector);
            move(MoverType.SELF, getDeltaMovement());
            setDeltaMovement(getDeltaMovement().scale(0.92));
            if (getTarget() == null && getY() > level().getSeaLevel() - 2 && getDeltaMovement().y > -0.03) {
                setDeltaMovement(getDeltaMovement().add(0.0, -0.01, 0.0));
            }
        } else {
            super.travel(travelVector);
        }
    }

    @Override
    public boolean doHurtTarget(Entity entity) {
        boolean success = super.doHurtTarget(entity);
        if (success && entity instanceof LivingEntity living) {
            living.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, true));
            living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 0, false, true));
            playBiteSound();
        }
        return success;
    }

    @Override
    public boolean checkSpawnObstruction(LevelReader level) {
        // Besides free space, the block the entity stands in must hold water.
        return level.isUnobstructed(this) && level.getFluidState(this.blockPosition()).is(FluidTags.WATER);
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Despawns once the nearest player is more than 48 blocks away.
        return distanceToClosestPlayer > 48.0;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.WARDEN_TENDRIL_CLICKS;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.WARDEN_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WARDEN_DEATH;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState block) {
        playSound(SoundEvents.WARDEN_TENDRIL_CLICKS, 0.18F, 0.72F + random.nextFloat() * 0.16F);
        playOptionalSound("block.bubble_column.whirlpool_inside", 0.08F, 0.9F + random.nextFloat() * 0.08F);
    }

    @Override
    public void playAmbientSound() {
        playSound(SoundEvents.WARDEN_TENDRIL_CLICKS, 0.28F, 1.34F + random.nextFloat() * 0.08F);
        playOptionalSound("ambient.underwater.loop.additions.rare", 0.18F, 0.74F + random.nextFloat() * 0.06F);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 24.0)
                .add(Attributes.ATTACK_DAMAGE, 5.0)
                .add(Attributes.MOVEMENT_SPEED, 0.28)
                .add(Attributes.FOLLOW_RANGE, 12.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2);
    }

    public static boolean canSpawn(EntityType<DeepwaterLampspineEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Example with sea level 63: Y must be 51 or lower, water must fill this block and the one
        // above, the block below must hold some fluid, and raw light must not exceed 12.
        return pos.getY() <= level.getSeaLevel() - 12
                && level.getFluidState(pos).is(FluidTags.WATER)
                && level.getFluidState(pos.above()).is(FluidTags.WATER)
                && !level.getFluidState(pos.below()).isEmpty()
                && level.getRawBrightness(pos, 0) <= 12;
    }

    // Periodically pulls distant swimming prey towards the lure and blinds it
    private void useLurePressure() {
        if (tickCount % LURE_INTERVAL != 0) {
            return;
        }

        LivingEntity target = findPrey(SWIM_ALERT_RADIUS, true);
        // The pull only acts on prey more than about 3.16 blocks away (squared 10) and within the
        // 6-block search radius; closer prey is left to the melee goal.
        if (target == null || !hasLineOfSight(target) || distanceToSqr(target) < 10.0) {
            return;
        }

        // Points from the prey towards the lampspine; e.g. prey 4 blocks east at equal height gets
        // pull (-0.28, 0, 0), and any vertical part is cut to 35%.
        Vec3 pull = position().subtract(target.position()).normalize().scale(0.28);
        target.push(pull.x, pull.y * 0.35, pull.z);
        target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 65, 0, false, true));
        // Glowing lasts 35 ticks and shows no particles; Darkness lasts 65 ticks.
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 35, 0, false, false));

        if (level() instanceof ServerLevel serverLevel) {
            // sendParticles broadcasts to nearby clients, since server-side entities cannot draw
            // particles directly.
            serverLevel.sendParticles(ParticleTypes.GLOW, getX(), getY(0.65), getZ(), 12, 0.24, 0.18, 0.24, 0.01);
            serverLevel.sendParticles(ParticleTypes.SQUID_INK, target.getX(), target.getEyeY(), target.getZ(), 5, 0.18, 0.08, 0.18, 0.0);
        }
        playLureSound();
    }

    // Periodically dashes towards prey at medium range, never upwards near the surface
    private void rushTarget() {
        if (tickCount % RUSH_INTERVAL != 0) {
            return;
        }

        LivingEntity target = findPrey(SWIM_ALERT_RADIUS, true);
        if (target == null || !hasLineOfSight(target)) {
            return;
        }

        double distance = distanceToSqr(target);
        // Dashes only between 3.5 and 6 blocks (12.25 to 36 squared), leaving closer range to the
        // melee goal.
        if (distance < 3.5 * 3.5 || distance > SWIM_ALERT_RADIUS_SQR) {
            return;
        }

        Vec3 rush = target.position().subtract(position()).normalize().scale(0.34);
        // Vertical speed is cut to 18%, and within 5 blocks of sea level it is clamped to at most
        // -0.02; e.g. prey straight above gives 0.34 × 0.18 ≈ 0.061, which near the surface
        // becomes -0.02.
        double vertical = rush.y * 0.18;
        if (getY() >= level().getSeaLevel() - 5) {
            vertical = Math.min(vertical, -0.02);
        }
        setDeltaMovement(getDeltaMovement().add(rush.x, vertical, rush.z));
        hasImpulse = true;

        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SQUID_INK, getX(), getY(0.4), getZ(), 6, 0.22, 0.12, 0.22, 0.0);
            serverLevel.sendParticles(ParticleTypes.GLOW, getX(), getY(0.7), getZ(), 6, 0.15, 0.12, 0.15, 0.0);
        }
        playRushSound();
    }

    private void spawnLureParticles() {
        // Spawns on about one tick in five.
        if (random.nextInt(5) != 0) {
            return;
        }

        // Sideways sway is within ±0.12, and height bobs between 0.7 and 0.8 above the feet
        // because sin+1 lies in [0, 2] and is scaled by 0.05; the -0.15 z offset is in world space
        // and does not turn with the body.
        float sway = Mth.sin((tickCount + random.nextFloat()) * 0.15F) * 0.12F;
        double px = getX() + sway;
        double py = getY() + 0.7 + (Mth.sin(tickCount * 0.11F) + 1.0F) * 0.05F;
        double pz = getZ() - 0.15;
        level().addParticle(ParticleTypes.GLOW, px, py, pz, 0.0, 0.005, 0.0);
        // One in three of those ticks, so about one tick in fifteen, adds a spore particle.
        if (random.nextInt(3) == 0) {
            level().addParticle(ParticleTypes.WARPED_SPORE, px, py - 0.05, pz, 0.0, 0.0, 0.0);
        }
    }

    private boolean shouldHunt(LivingEntity target) {
        // Never targets its own kind, itself or dead entities.
        if (target == null || !target.isAlive() || target == this || target instanceof DeepwaterLampspineEntity) {
            return false;
        }
        // Players never fall under the 3-block contact rule: they must be in survival or
        // adventure, within 6 blocks and actively swimming.
        if (target instanceof Player player) {
            return !player.isCreative() && !player.isSpectator()
                    && distanceToSqr(target) <= SWIM_ALERT_RADIUS_SQR
                    && isSwimmingPrey(player);
        }
        // Other mobs qualify within 3 blocks regardless of movement, or within 6 blocks when
        // swimming.
        double distance = distanceToSqr(target);
        return distance <= CONTACT_RADIUS_SQR
                || (distance <= SWIM_ALERT_RADIUS_SQR && isSwimmingPrey(target));
    }

    private boolean isSwimmingPrey(LivingEntity target) {
        if (target instanceof Player player) {
            // A player counts only in the swimming pose and moving horizontally faster than about
            // 0.016 blocks per tick (0.00025 squared).
            return player.isInWaterOrBubble()
                    && player.getPose() == Pose.SWIMMING
                    && player.getDeltaMovement().horizontalDistanceSqr() > 0.00025;
        }
        // Non-players need about 0.01 blocks per tick horizontally; water animals count in any
        // pose.
        return target.isInWaterOrBubble()
                && (target instanceof WaterAnimal || target.getPose() == Pose.SWIMMING)
                && target.getDeltaMovement().horizontalDistanceSqr() > 0.0001;
    }

    @Nullable
    private LivingEntity findPrey(double radius, boolean waterOnly) {
        // The current target is kept while it still qualifies within the radius, so the lampspine
        // does not switch prey each time lure or rush runs.
        LivingEntity current = getTarget();
        if (current != null && current.isAlive() && shouldHunt(current)
                && distanceToSqr(current) <= radius * radius
                && (!waterOnly || isSwimmingPrey(current))) {
            return current;
        }

        LivingEntity best = null;
        double bestDistance = Double.MAX_VALUE;
        // The inflated box is a cube, but shouldHunt's 6-block distance check trims its corners
        // when radius is 6, as in every call here.
        for (LivingEntity candidate : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(radius), this::shouldHunt)) {
            double distance = distanceToSqr(candidate);
            if (waterOnly && !isSwimmingPrey(candidate)) {
                continue;
            }
            // Keeps the nearest qualifying candidate; ties keep the first one returned.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        return best;
    }

    private void playLureSound() {
        // Each cue layers fixed warden sounds with optional registry sounds at slightly randomised
        // pitch, e.g. 1.34 to 1.40 here.
        playSound(SoundEvents.WARDEN_NEARBY_CLOSE, 0.68F, 1.34F + random.nextFloat() * 0.06F);
        playSound(SoundEvents.WARDEN_HEARTBEAT, 0.42F, 1.5F + random.nextFloat() * 0.06F);
        playOptionalSound("ambient.underwater.loop.additions.rare", 0.22F, 0.74F + random.nextFloat() * 0.05F);
        playOptionalSound("block.bubble_column.whirlpool_ambient", 0.17F, 0.88F + random.nextFloat() * 0.06F);
    }

    private void playRushSound() {
        playSound(SoundEvents.WARDEN_AGITATED, 0.38F, 1.52F + random.nextFloat() * 0.1F);
        playOptionalSound("entity.player.splash", 0.28F, 0.72F + random.nextFloat() * 0.08F);
        playOptionalSound("block.bubble_column.whirlpool_inside", 0.18F, 0.9F + random.nextFloat() * 0.07F);
    }

    private void playBiteSound() {
        playSound(SoundEvents.WARDEN_ATTACK_IMPACT, 0.6F, 1.28F + random.nextFloat() * 0.12F);
        playOptionalSound("entity.guardian.attack", 0.26F, 0.76F + random.nextFloat() * 0.08F);
        playOptionalSound("entity.player.splash", 0.16F, 0.68F + random.nextFloat() * 0.06F);
    }

    // Plays a sound looked up by id, skipping it if the registry doesn't have it
    private void playOptionalSound(String id, float volume, float pitch) {
        SoundEvent event = sound(id);
        if (event != null) {
            playSound(event, volume, pitch);
        }
    }

    @Nullable
    private static SoundEvent sound(String id) {
        // Ids without a namespace resolve under the minecraft namespace, so every id passed here
        // names a vanilla sound.
        return ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse(id));
    }
}
