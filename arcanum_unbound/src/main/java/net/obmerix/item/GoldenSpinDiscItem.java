/*
 * Relic disc that carries one random positive trait and one random drawback in its custom data,
 * and when used fires an instant line attack along the player's look. Traits are rolled on
 * crafting, or lazily by ensureGenerated during server inventory ticks and on use, so stacks
 * obtained any other way still awaken. use reads the traits and decides whether the long-line
 * bonus applies. It then calls performGoldenSpin for hit detection, damage, particles and sound,
 * and finally spends durability and sets a cooldown shaped by the hit and the drawback.
 * hasPositiveTrait lets other code ask whether a player holds a disc with a given trait.
 */
package net.obmerix.item;

import java.util.List;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class GoldenSpinDiscItem extends Item {
	/**
	 * Custom-data keys for the rolled trait ids; hasTraits needs both present as string tags
	 * before a stack counts as awakened.
	 */
	private static final String TAG_POSITIVE = "GoldenSpinPositive";
	private static final String TAG_NEGATIVE = "GoldenSpinNegative";
	/**
	 * Trait ids are stored verbatim and also form the suffix of the translation keys built in
	 * appendHoverText.
	 */
	private static final String EFFECT_GOLDEN_RATIO = "golden_ratio";
	private static final String EFFECT_STEEL_RETURN = "steel_return";
	private static final String EFFECT_LONG_LINE = "long_line";
	private static final String DRAWBACK_OPEN_GUARD = "open_guard";
	private static final String DRAWBACK_DRAG_HAND = "drag_hand";
	private static final String DRAWBACK_CROOKED_THROW = "crooked_throw";
	/**
	 * Each pool is drawn uniformly and independently, giving nine equally likely positive and
	 * drawback pairs.
	 */
	private static final List<String> POSITIVE_POOL = List.of(EFFECT_GOLDEN_RATIO, EFFECT_STEEL_RETURN, EFFECT_LONG_LINE);
	private static final List<String> NEGATIVE_POOL = List.of(DRAWBACK_OPEN_GUARD, DRAWBACK_DRAG_HAND, DRAWBACK_CROOKED_THROW);

	public GoldenSpinDiscItem() {
		// Each use costs one point of the 512 through hurtAndBreak, and steel_return can give a
		// point back to a damaged disc.
		super(new Item.Properties().stacksTo(1).durability(512).rarity(Rarity.EPIC));
	}

	@Override
	public void onCraftedBy(ItemStack itemstack, Level world, Player entity) {
		super.onCraftedBy(itemstack, world, entity);
		// Crafting always re-rolls and overwrites any traits already present, unlike
		// ensureGenerated, which only fills in missing ones.
		rollTraits(itemstack, world.getRandom());
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// Only server ticks roll traits here; use() also calls ensureGenerated before it checks
		// the side.
		if (!world.isClientSide()) {
			ensureGenerated(itemstack, world.getRandom());
		}
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// Rolled before the cooldown and side checks, so even a failed or client-side use fills in
		// an unrolled stack.
		ensureGenerated(itemstack, world.getRandom());
		// A disc still on cooldown fails without attacking or spending durability.
		if (entity.getCooldowns().isOnCooldown(this))
			return InteractionResultHolder.fail(itemstack);
		// The client stops here, and all hitting, damage, durability and cooldown happen on the
		// server path below.
		if (world.isClientSide())
			return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
		String positive = getPositiveEffect(itemstack);
		String negative = getNegativeEffect(itemstack);
		// Each flag is true only for its exact id, so an unknown stored id leaves all six false
		// and throws a plain spin.
		boolean goldenRatio = EFFECT_GOLDEN_RATIO.equals(positive);
		boolean steelReturn = EFFECT_STEEL_RETURN.equals(positive);
		boolean longLine = EFFECT_LONG_LINE.equals(positive);
		boolean openGuard = DRAWBACK_OPEN_GUARD.equals(negative);
		boolean dragHand = DRAWBACK_DRAG_HAND.equals(negative);
		boolean crookedThrow = DRAWBACK_CROOKED_THROW.equals(negative);
		// The long-line bonus needs that trait plus either riding a living mount or moving faster
		// than 0.14 blocks per tick horizontally; for example, a player on a horse qualifies even
		// while standing still.
		boolean ridingLine = longLine && (entity.getVehicle() instanceof LivingEntity || entity.getDeltaMovement().horizontalDistance() > 0.14);
		// The cast holds because the client branch has already returned.
		boolean hitTarget = performGoldenSpin((ServerLevel) world, entity, goldenRatio, steelReturn, ridingLine, crookedThrow);
		// Costs one durability whether or not the throw hits.
		itemstack.hurtAndBreak(1, entity, LivingEntity.getSlotForHand(hand));
		// Cooldown in ticks is 20 for a hit with the line, 28 for a plain hit, 34 for a miss with
		// the line and 44 for a plain miss; for example, a plain miss with drag_hand becomes 44 +
		// 8 = 52.
		int cooldown = hitTarget ? ridingLine ? 20 : 28 : ridingLine ? 34 : 44;
		if (dragHand) {
			cooldown += 8;
			// drag_hand always adds 8 ticks plus 32 ticks of Slowness I, hit or miss.
			entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 32, 0, false, false));
		}
		// open_guard only punishes a miss, with 50 ticks of Slowness I.
		if (openGuard && !hitTarget) {
			entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 50, 0, false, false));
		}
		entity.getCooldowns().addCooldown(this, cooldown);
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.translatable("item.arcanum_unbound.golden_spin_disc.slot_hint").withStyle(ChatFormatting.GOLD));
		tooltip.add(Component.translatable("item.arcanum_unbound.golden_spin_disc.bonus_hint").withStyle(ChatFormatting.GOLD));
		tooltip.add(Component.translatable("item.arcanum_unbound.golden_spin_disc.lore_header").withStyle(ChatFormatting.GOLD));
		// Without both trait tags the tooltip ends on the unawakened line and shows no trait
		// entries.
		if (!hasTraits(stack)) {
			tooltip.add(Component.translatable("item.arcanum_unbound.relic_accessory.unawakened").withStyle(ChatFormatting.DARK_GRAY));
			return;
		}
		// Each trait yields a name line and a .desc line from keys built by appending the stored
		// id, so any new id needs matching translations.
		tooltip.add(Component.literal("+ ").append(Component.translatable("relic_unique.arcanum_unbound." + getPositiveEffect(stack))).withStyle(ChatFormatting.GREEN));
		tooltip.add(Component.empty().append(Component.translatable("relic_unique.arcanum_unbound." + getPositiveEffect(stack) + ".desc")).withStyle(ChatFormatting.GRAY));
		tooltip.add(Component.literal("- ").append(Component.translatable("relic_drawback.arcanum_unbound." + getNegativeEffect(stack))).withStyle(ChatFormatting.RED));
		tooltip.add(Component.empty().append(Component.translatable("relic_drawback.arcanum_unbound." + getNegativeEffect(stack) + ".desc")).withStyle(ChatFormatting.DARK_GRAY));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean isFoil(ItemStack stack) {
		return true;
	}

	/**
	 * Scans the main inventory, then the offhand, and returns true at the first disc whose
	 * positive trait equals effectId; armor slots are not checked.
	 */
	public static boolean hasPositiveTrait(Player player, String effectId) {
		for (ItemStack stack : player.getInventory().items) {
			if (stack.is(ObmeRixModItems.GOLDEN_SPIN_DISC.get()) && effectId.equals(getPositiveEffect(stack)))
				return true;
		}
		for (ItemStack stack : player.getInventory().offhand) {
			if (stack.is(ObmeRixModItems.GOLDEN_SPIN_DISC.get()) && effectId.equals(getPositiveEffect(stack)))
				return true;
		}
		return false;
	}

	private static boolean performGoldenSpin(ServerLevel world, Player player, boolean goldenRatio, boolean steelReturn, boolean ridingLine, boolean crookedThrow) {
		// The ray starts at eye height and runs along the look vector for 20 blocks, or 28 with
		// the long line, and crooked_throw shortens each by 4 (to 16 or 24).
		Vec3 start = player.getEyePosition();
		double range = ridingLine ? 28.0 : 20.0;
		if (crookedThrow) {
			range -= 4.0;
		}
		Vec3 end = start.add(player.getLookAngle().scale(range));
		// The search box sweeps the player's hitbox along the ray, then grows by 0.9 for a crooked
		// throw, else 1.6 with the long line, else 1.25; crooked takes precedence even when
		// riding.
		AABB box = player.getBoundingBox().expandTowards(player.getLookAngle().scale(range)).inflate(crookedThrow ? 0.9 : ridingLine ? 1.6 : 1.25);
		// Only alive living entities other than the thrower count, and getEntityHitResult returns
		// the closest one the segment crosses within the box.
		EntityHitResult hit = ProjectileUtil.getEntityHitResult(world, player, start, end, box, target -> target instanceof LivingEntity living && living.isAlive() && target != player);
		if (hit != null && hit.getEntity() instanceof LivingEntity living) {
			Vec3 hitPoint = hit.getLocation();
			spawnSpiralTrail(world, start, hitPoint, true, ridingLine);
			// Damage is 6, plus up to 4 from ten times the target's own horizontal speed, plus 3
			// with the long line, minus 1.5 when crooked; for example, a target moving 0.2 per
			// tick and hit on a riding line takes 6 + 2 + 3 = 11.
			float motionBonus = (float) Math.min(4.0, living.getDeltaMovement().horizontalDistance() * 10.0);
			float lineBonus = ridingLine ? 3.0F : 0.0F;
			float crookedPenalty = crookedThrow ? 1.5F : 0.0F;
			living.hurt(world.damageSources().playerAttack(player), 6.0F + motionBonus + lineBonus - crookedPenalty);
			if (goldenRatio) {
				// golden_ratio only writes a tick count (170 when riding, 120 otherwise) and the
				// thrower's UUID into the target's persistent data; nothing in this method reads
				// or decrements them.
				living.getPersistentData().putInt("auGoldenRatioTicks", ridingLine ? 170 : 120);
				living.getPersistentData().putUUID("auGoldenRatioOwner", player.getUUID());
			}
			if (steelReturn) {
				// steel_return refunds 4 mana and mends one point on the first damaged disc found,
				// which need not be the disc just thrown.
				restoreMana(player, 4.0);
				repairOneDisc(player, 1);
			}
			world.sendParticles(ParticleTypes.END_ROD, living.getX(), living.getY() + 1.0, living.getZ(), ridingLine ? 20 : 12, 0.35, 0.45, 0.35, 0.03);
			world.sendParticles(ParticleTypes.CRIT, living.getX(), living.getY() + 1.0, living.getZ(), ridingLine ? 18 : 10, 0.3, 0.35, 0.3, 0.02);
			if (ridingLine) {
				world.sendParticles(ParticleTypes.SWEEP_ATTACK, living.getX(), living.getY() + 0.9, living.getZ(), 5, 0.25, 0.15, 0.25, 0.0);
			}
		} else {
			// On a miss the trail runs to the full-range end point, and the bursts mark where the
			// throw stopped.
			spawnSpiralTrail(world, start, end, false, ridingLine);
			world.sendParticles(ParticleTypes.WAX_ON, end.x, end.y, end.z, 8, 0.2, 0.2, 0.2, 0.01);
			world.sendParticles(ParticleTypes.ELECTRIC_SPARK, end.x, end.y, end.z, 10, 0.25, 0.25, 0.25, 0.01);
		}
		// A null player argument plays the sound to everyone nearby, the thrower included.
		world.playSound(null, player.blockPosition(), SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 1.15F);
		if (ridingLine) {
			world.playSound(null, player.blockPosition(), SoundEvents.MINECART_INSIDE, SoundSource.PLAYERS, 0.65F, 1.45F);
		}
		// True when any entity was hit; the filter already limits hits to living targets.
		return hit != null;
	}

	private static void spawnSpiralTrail(ServerLevel world, Vec3 start, Vec3 end, boolean hit, boolean ridingLine) {
		// Draws a helix of particles around the straight line from start to end.
		Vec3 forward = end.subtract(start);
		double length = forward.length();
		// A zero-length segment is skipped, since normalizing it would divide by zero.
		if (length < 0.001)
			return;
		Vec3 direction = forward.scale(1.0 / length);
		// Two unit normals perpendicular to the line span the helix plane; crossing with the up
		// axis degenerates when aiming straight up or down, so the x axis is used instead.
		Vec3 normalA = direction.cross(new Vec3(0.0, 1.0, 0.0));
		if (normalA.lengthSqr() < 0.0001) {
			normalA = direction.cross(new Vec3(1.0, 0.0, 0.0));
		}
		normalA = normalA.normalize();
		Vec3 normalB = direction.cross(normalA).normalize();
		// Uses at least 20 points (28 riding), or about 3 per block (3.8 riding) on longer lines;
		// for example, a 20-block miss gives max(20, 60) = 60 steps.
		int steps = Math.max(ridingLine ? 28 : 20, (int) Math.round(length * (ridingLine ? 3.8 : 3.0)));
		for (int index = 0; index <= steps; index++) {
			double progress = (double) index / steps;
			// The helix makes 4 full turns over the line (5.5 riding), and its radius swells from
			// 0.12 at the ends to 0.36 at the middle (0.44 riding).
			double angle = progress * Math.PI * (ridingLine ? 11.0 : 8.0);
			double radius = 0.12 + Math.sin(progress * Math.PI) * (ridingLine ? 0.32 : 0.24);
			Vec3 offset = normalA.scale(Math.cos(angle) * radius).add(normalB.scale(Math.sin(angle) * radius));
			Vec3 point = start.lerp(end, progress).add(offset);
			world.sendParticles(ParticleTypes.END_ROD, point.x, point.y, point.z, 1, 0.015, 0.015, 0.015, 0.0);
			// Every second point adds a wax particle on hits or an electric spark on misses, and
			// every third adds a crit on the axis itself.
			if (index % 2 == 0) {
				world.sendParticles(hit ? ParticleTypes.WAX_ON : ParticleTypes.ELECTRIC_SPARK, point.x, point.y, point.z, 1, 0.01, 0.01, 0.01, 0.0);
			}
			if (index % 3 == 0) {
				Vec3 centerPoint = start.lerp(end, progress);
				world.sendParticles(ParticleTypes.CRIT, centerPoint.x, centerPoint.y, centerPoint.z, 1, 0.01, 0.01, 0.01, 0.0);
			}
		}
	}

	private static void ensureGenerated(ItemStack stack, RandomSource random) {
		if (!hasTraits(stack)) {
			rollTraits(stack, random);
		}
	}

	private static boolean hasTraits(ItemStack stack) {
		// copyTag reads a copy, so checking never alters the stack, and a missing component falls
		// back to an empty tag.
		CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		return tag.contains(TAG_POSITIVE, Tag.TAG_STRING) && tag.contains(TAG_NEGATIVE, Tag.TAG_STRING);
	}

	private static void rollTraits(ItemStack stack, RandomSource random) {
		// CustomData.update writes both ids back into the stack's custom data and keeps any other
		// keys there.
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
			tag.putString(TAG_POSITIVE, POSITIVE_POOL.get(random.nextInt(POSITIVE_POOL.size())));
			tag.putString(TAG_NEGATIVE, NEGATIVE_POOL.get(random.nextInt(NEGATIVE_POOL.size())));
		});
	}

	private static String getPositiveEffect(ItemStack stack) {
		CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		// Returns an empty string when the key is absent, which matches none of the trait ids
		// compared in use().
		return tag.contains(TAG_POSITIVE, Tag.TAG_STRING) ? tag.getString(TAG_POSITIVE) : "";
	}

	private static String getNegativeEffect(ItemStack stack) {
		CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		return tag.contains(TAG_NEGATIVE, Tag.TAG_STRING) ? tag.getString(TAG_NEGATIVE) : "";
	}

	private static void repairOneDisc(Player player, int amount) {
		// Only the first damaged disc is repaired, main inventory before offhand, with damage
		// clamped at 0.
		for (ItemStack stack : player.getInventory().items) {
			if (stack.is(ObmeRixModItems.GOLDEN_SPIN_DISC.get()) && stack.isDamageableItem() && stack.getDamageValue() > 0) {
				stack.setDamageValue(Math.max(0, stack.getDamageValue() - amount));
				return;
			}
		}
		for (ItemStack stack : player.getInventory().offhand) {
			if (stack.is(ObmeRixModItems.GOLDEN_SPIN_DISC.get()) && stack.isDamageableItem() && stack.getDamageValue() > 0) {
				stack.setDamageValue(Math.max(0, stack.getDamageValue() - amount));
				return;
			}
		}
	}

	private static void restoreMana(Player player, double amount) {
		// Mana is capped at the player's maximum and re-synced only when the capability is
		// present; otherwise nothing happens.
		ObmeRixModVariables.getCapability(player).ifPresent(capability -> {
			capability.player_mana = Math.min(capability.player_maxmana, capability.player_mana + amount);
			capability.syncPlayerVariables(player);
		});
	}
}
