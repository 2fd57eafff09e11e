/*
 * Gives weapons a material imprint and turns it into attributes, tooltips and on-hit effects. The
 * material is stored as a string in the stack's custom data, and on vanilla-namespace weapons it
 * is also mirrored as a custom model data value. getAppliedMaterial reads the string first and
 * falls back to decoding the model value, and each event handler resolves the material through it.
 * Bioferrite and ioperrite hits spawn fangs or an explosion, each gated by a per-player cooldown.
 * On login and respawn the server rewrites both stored forms on every inventory weapon so they
 * agree.
 */
package net.obmerix.procedures;

import java.util.LinkedHashMap;
import java.util.Map;

import net.obmerix.init.ObmeRixModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public class ArmamentImprintEvents {
    /**
     * Custom-data keys: the material string is read back by getAppliedMaterial, while the applied
     * flag is only written by the repair methods and compared in repairImprintStateIfNeeded.
     */
    public static final String IMPRINT_MATERIAL_KEY = "auArmamentImprintMaterial";
    public static final String IMPRINT_APPLIED_KEY = "auArmamentImprintApplied";
	/**
	 * Used when a material has no entry in MATERIAL_MODEL_DATA. The per-material values run
	 * 1001–1009, so 1000 never decodes back to a material.
	 */
	public static final int IMPRINT_MODEL_DATA = 1000;

	/**
	 * Player persistent-data keys holding the absolute game time at which each on-hit effect may
	 * next fire.
	 */
	private static final String BIOFERRITE_COOLDOWN_KEY = "auBioferriteJawCooldown";
	private static final String IOPERRITE_COOLDOWN_KEY = "auIoperriteBurstCooldown";

	/**
	 * Bonuses are damage, attack speed, reach and knockback, each added flat to the main-hand
	 * attribute. A key absent here, including the empty string, counts as no imprint.
	 */
	private static final Map<String, ImprintProfile> PROFILES = Map.of("iron", new ImprintProfile(1.0, 0.0, 0.0, 0.0), "gold", new ImprintProfile(0.0, 0.45, 0.0, 0.0), "diamond",
			new ImprintProfile(1.8, 0.0, 0.0, 0.0), "emerald", new ImprintProfile(0.2, 0.0, 0.75, 0.0), "quartz", new ImprintProfile(0.4, 0.12, 0.0, 0.0), "redstone",
			new ImprintProfile(0.0, 0.7, 0.0, 0.0), "amethyst", new ImprintProfile(0.6, 0.0, 0.0, 0.8), "bioferrite", new ImprintProfile(0.5, 0.15, 0.0, 0.0), "ioperrite",
			new ImprintProfile(1.1, 0.2, 0.0, 0.35));
	/**
	 * Insertion-ordered so the reverse lookup scans in a fixed order; every material has a
	 * distinct value, so that lookup is unambiguous.
	 */
	private static final Map<String, Integer> MATERIAL_MODEL_DATA = createMaterialModelData();

	private ArmamentImprintEvents() {
	}

	/**
	 * Unlike shouldUseVanillaImprintModel, this also accepts the mod's sword artifact and does not
	 * look at the item's namespace.
	 */
	public static boolean isSupportedWeapon(ItemStack stack) {
		return stack.is(ItemTags.SWORDS) || stack.is(ItemTags.AXES) || stack.is(ItemTags.PICKAXES) || stack.is(Items.TRIDENT) || stack.is(Items.MACE)
				|| stack.is(ObmeRixModItems.SWORD_ARTIFACT.get());
	}

	/**
	 * Maps an ingredient stack to its imprint key. Any other item yields the empty string, which
	 * PROFILES lacks and applyVisualImprint ignores.
	 */
	public static String materialKey(ItemStack stack) {
		if (stack.is(Items.IRON_INGOT))
			return "iron";
		if (stack.is(Items.GOLD_INGOT))
			return "gold";
		if (stack.is(Items.DIAMOND))
			return "diamond";
		if (stack.is(Items.EMERALD))
			return "emerald";
		if (stack.is(Items.QUARTZ))
			return "quartz";
		if (stack.is(Items.REDSTONE))
			return "redstone";
		if (stack.is(Items.AMETHYST_SHARD))
			return "amethyst";
        if (stack.is(ObmeRixModItems.BIOFERRITE_SHARD.get()))
            return "bioferrite";
        if (stack.is(ObmeRixModItems.IOPERRITE_SHARD.get()))
            return "ioperrite";
        return "";
    }

    /**
     * Reads from a copy of the custom data, so the stack is never altered. A stored string that is
     * not a profile key is passed over in favour of the model-data fallback.
     */
    public static String getAppliedMaterial(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        String material = tag.getString(IMPRINT_MATERIAL_KEY);
        if (!material.isEmpty() && PROFILES.containsKey(material)) {
            return material;
        }

        // Fall back to the material encoded in the custom model data
        return inferMaterialFromModelData(stack);
    }

	/**
	 * Only sets model data, never the custom-data string. For a known key, getAppliedMaterial can
	 * still recover the material from the model value; an unknown key gets 1000, which decodes to
	 * nothing.
	 */
	public static void applyVisualImprint(ItemStack stack, String materialKey) {
		if (stack.isEmpty() || materialKey == null || materialKey.isEmpty())
			return;

		if (shouldUseVanillaImprintModel(stack)) {
			stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(modelDataForMaterial(materialKey)));
		}
	}

	/**
	 * Falls back to white (0xFFFFFF) when no material resolves.
	 */
	public static int getImprintTintColor(ItemStack stack) {
		return materialTintColor(getAppliedMaterial(stack));
	}

	/**
	 * Login and respawn both re-sync stored imprints so custom data and model data agree before
	 * play.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		repairPlayerImprints(event.getEntity());
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		repairPlayerImprints(event.getEntity());
	}

	/**
	 * Each stat has a fixed modifier id and applies to the main hand only. Ioperrite, for example,
	 * adds 1.1 damage, 0.2 speed and 0.35 knockback but no reach, because its 0.0 reach fails the
	 * > 0 test.
	 */
	@SubscribeEvent
	public static void onItemAttributes(ItemAttributeModifierEvent event) {
		ItemStack stack = event.getItemStack();
		if (!isSupportedWeapon(stack))
			return;

		String material = getAppliedMaterial(stack);
		ImprintProfile profile = PROFILES.get(material);
		if (profile == null)
			return;

		if (profile.attackDamageBonus() > 0)
			event.addModifier(Attributes.ATTACK_DAMAGE, new AttributeModifier(ResourceLocation.parse("arcanum_unbound:armament_imprint_damage"),
					profile.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
		// Speed is tested with != 0 rather than > 0, so a negative speed bonus in a profile would
		// still be applied.
		if (profile.attackSpeedBonus() != 0.0)
			event.addModifier(Attributes.ATTACK_SPEED, new AttributeModifier(ResourceLocation.parse("arcanum_unbound:armament_imprint_speed"), profile.attackSpeedBonus(),
					AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
		if (profile.reachBonus() > 0)
			event.addModifier(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ResourceLocation.parse("arcanum_unbound:armament_imprint_reach"), profile.reachBonus(),
					AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
		if (profile.knockbackBonus() > 0)
			event.addModifier(Attributes.ATTACK_KNOCKBACK, new AttributeModifier(ResourceLocation.parse("arcanum_unbound:armament_imprint_knockback"), profile.knockbackBonus(),
					AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
	}

	/**
	 * Runs for any stack whose material resolves, with no supported-weapon check. It adds a gold
	 * header, the material name in its tint colour and a gray description.
	 */
	@SubscribeEvent
	public static void onTooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();
		String material = getAppliedMaterial(stack);
		if (material.isEmpty())
			return;

        event.getToolTip().add(Component.translatable("item.arcanum_unbound.armament_imprint_template.imprinted").withStyle(ChatFormatting.GOLD));
        event.getToolTip().add(Component.translatable("armament_imprint.arcanum_unbound." + material).withStyle(Style.EMPTY.withColor(materialTintColor(material))));
        event.getToolTip().add(Component.translatable("armament_imprint.arcanum_unbound." + material + ".desc").withStyle(ChatFormatting.GRAY));
    }

	/**
	 * The source's entity is the causing entity, so a player's projectile hits also count, and the
	 * player's current main-hand item decides the bonus.
	 */
	@SubscribeEvent
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		if (!(event.getSource().getEntity() instanceof Player player))
			return;

		String material = getAppliedMaterial(player.getMainHandItem());
		if (material.isEmpty())
			return;

		switch (material) {
			case "gold" -> {
				// Gold needs an almost fully charged swing (scale above 0.95).
				if (player.getAttackStrengthScale(0) > 0.95f)
					event.setAmount(event.getAmount() + 1.0F);
			}
			case "quartz" -> {
				if (event.getEntity().getType().is(EntityTypeTags.SENSITIVE_TO_SMITE))
					event.setAmount(event.getAmount() + 2.0F);
			}
			case "redstone" -> {
				if (player.isSprinting())
					event.setAmount(event.getAmount() + 1.4F);
			}
			case "emerald" -> {
				if (!event.getEntity().getActiveEffects().isEmpty())
					event.setAmount(event.getAmount() + 1.6F);
			}
			case "amethyst" -> {
				// Amethyst deals a separate 1.0 magic hit instead of raising the amount. That
				// source carries no attacker entity, so its own incoming-damage event returns at
				// the first check and cannot recurse.
				event.getEntity().hurt(event.getEntity().level().damageSources().source(DamageTypes.MAGIC), 1.0F);
			}
			// Bioferrite and ioperrite leave the damage amount unchanged and only trigger their
			// side effects.
			case "bioferrite" -> triggerBioferriteJaws(player, event.getEntity());
			case "ioperrite" -> triggerIoperriteBurst(player, event.getEntity(), event.getAmount());
		}
	}

	/**
	 * Only items registered under the minecraft namespace that match the weapon tags or items get
	 * model data.
	 */
	private static boolean shouldUseVanillaImprintModel(ItemStack stack) {
		ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
		if (itemId == null || !"minecraft".equals(itemId.getNamespace()))
			return false;
		return stack.is(ItemTags.SWORDS) || stack.is(ItemTags.AXES) || stack.is(ItemTags.PICKAXES) || stack.is(Items.TRIDENT) || stack.is(Items.MACE);
	}

	private static int modelDataForMaterial(String material) {
		return MATERIAL_MODEL_DATA.getOrDefault(material, IMPRINT_MODEL_DATA);
	}

	/**
	 * Reverse of MATERIAL_MODEL_DATA. The Integer entry is unboxed, so the comparison is numeric:
	 * 1003 yields diamond, while 1000 or any value outside 1001–1009 yields the empty string.
	 */
	private static String inferMaterialFromModelData(ItemStack stack) {
		CustomModelData modelData = stack.get(DataComponents.CUSTOM_MODEL_DATA);
		if (modelData == null) {
			return "";
		}

		int value = modelData.value();
		for (Map.Entry<String, Integer> entry : MATERIAL_MODEL_DATA.entrySet()) {
			if (entry.getValue() == value) {
				return entry.getKey();
			}
		}
		return "";
	}

	/**
	 * Rewrites the custom-data pair and model value every time, without checking whether they
	 * already match, and reports nothing back.
	 */
	public static void repairImprintState(ItemStack stack) {
		if (stack.isEmpty() || !isSupportedWeapon(stack)) {
			return;
		}

		String material = getAppliedMaterial(stack);
		if (material.isEmpty()) {
			return;
		}

		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
			tag.putString(IMPRINT_MATERIAL_KEY, material);
			tag.putBoolean(IMPRINT_APPLIED_KEY, true);
		});
		applyVisualImprint(stack, material);
	}

	/**
	 * `|=` is used instead of `||` so every stack is still visited after the first change. Armor
	 * and offhand slots are scanned too, but only stacks passing isSupportedWeapon are touched.
	 */
	private static void repairPlayerImprints(Player player) {
		if (player.level().isClientSide()) {
			return;
		}

		boolean changed = false;
		for (ItemStack stack : player.getInventory().items) {
			changed |= repairImprintStateIfNeeded(stack);
		}
		for (ItemStack stack : player.getInventory().offhand) {
			changed |= repairImprintStateIfNeeded(stack);
		}
		for (ItemStack stack : player.getInventory().armor) {
			changed |= repairImprintStateIfNeeded(stack);
		}

		// Only when something changed is the inventory marked dirty and both open menus broadcast,
		// so the client receives the updated components.
		if (changed) {
			player.getInventory().setChanged();
			if (player instanceof ServerPlayer serverPlayer) {
				serverPlayer.inventoryMenu.broadcastChanges();
				serverPlayer.containerMenu.broadcastChanges();
			}
		}
	}

	/**
	 * Returns true if either stored form had to be rewritten. For example, a vanilla sword holding
	 * only model value 1006 gets redstone and the applied flag written to custom data and reports
	 * a change, while a fully consistent stack reports none.
	 */
	private static boolean repairImprintStateIfNeeded(ItemStack stack) {
		if (stack.isEmpty() || !isSupportedWeapon(stack)) {
			return false;
		}

		String material = getAppliedMaterial(stack);
		if (material.isEmpty()) {
			return false;
		}

		boolean changed = false;
		CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		if (!material.equals(tag.getString(IMPRINT_MATERIAL_KEY)) || !tag.getBoolean(IMPRINT_APPLIED_KEY)) {
			CustomData.update(DataComponents.CUSTOM_DATA, stack, updated -> {
				updated.putString(IMPRINT_MATERIAL_KEY, material);
				updated.putBoolean(IMPRINT_APPLIED_KEY, true);
			});
			changed = true;
		}

		if (shouldUseVanillaImprintModel(stack)) {
			CustomModelData existing = stack.get(DataComponents.CUSTOM_MODEL_DATA);
			int targetValue = modelDataForMaterial(material);
			if (existing == null || existing.value() != targetValue) {
				stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(targetValue));
				changed = true;
			}
		}

		return changed;
	}

	/**
	 * The order matches PROFILES, with values 1001–1009 assigned in sequence.
	 */
	private static Map<String, Integer> createMaterialModelData() {
		Map<String, Integer> values = new LinkedHashMap<>();
		values.put("iron", 1001);
		values.put("gold", 1002);
		values.put("diamond", 1003);
		values.put("emerald", 1004);
		values.put("quartz", 1005);
		values.put("redstone", 1006);
		values.put("amethyst", 1007);
		values.put("bioferrite", 1008);
		values.put("ioperrite", 1009);
		return values;
	}

	private static int materialTintColor(String material) {
		return switch (material) {
			case "iron" -> 0xB6C2CA;
			case "gold" -> 0xE9C75E;
			case "diamond" -> 0x6DE3F1;
			case "emerald" -> 0x49C76D;
			case "quartz" -> 0xF1DDD5;
			case "redstone" -> 0xD94A43;
			case "amethyst" -> 0xB783F2;
			case "bioferrite" -> 0xD6E3F0;
			case "ioperrite" -> 0x5FD18C;
			default -> 0xFFFFFF;
		};
	}

	/**
	 * Needs a server level and a living target. The cooldown is checked before anything spawns and
	 * is only written after the fangs are placed.
	 */
	private static void triggerBioferriteJaws(Player player, Entity target) {
		if (!(player.level() instanceof ServerLevel level) || !(target instanceof LivingEntity)) {
			return;
		}
		if (level.getGameTime() < player.getPersistentData().getLong(BIOFERRITE_COOLDOWN_KEY)) {
			return;
		}

		float chargeRatio = player.getAttackStrengthScale(0);
		// Charge 1.0 gives 3 fangs 0.6 from the target at yaw offsets −0.45, 0 and +0.45 rad.
		// Charge 0.5 gives 2 fangs 0.475 away at ±0.225 rad.
		int fangCount = chargeRatio > 0.9f ? 3 : 2;
		double spread = 0.35 + chargeRatio * 0.25;
		BlockPos groundPos = target.blockPosition();
		for (int i = 0; i < fangCount; i++) {
			double angle = target.getYRot() * ((Math.PI / 180F)) + ((i - (fangCount - 1) / 2.0) * 0.45);
			double offsetX = Math.cos(angle) * spread;
			double offsetZ = Math.sin(angle) * spread;
			double spawnX = target.getX() + offsetX;
			double spawnZ = target.getZ() + offsetZ;
			// Ground search starts at the target's own block height at each offset position, then
			// walks down.
			double spawnY = findFangSpawnY(level, BlockPos.containing(spawnX, groundPos.getY(), spawnZ), target.getY());
			// The warmup delay grows by 2 per index, so the fangs snap in sequence rather than all
			// at once.
			EvokerFangs fangs = new EvokerFangs(level, spawnX, spawnY, spawnZ, (float) angle, i * 2, player);
			level.addFreshEntity(fangs);
		}

		level.sendParticles(ParticleTypes.CRIT, target.getX(), target.getY() + 0.15, target.getZ(), 18, 0.35, 0.08, 0.35, 0.01);
		level.sendParticles(ParticleTypes.CRIT, target.getX(), target.getY() + 0.35, target.getZ(), 8, 0.2, 0.1, 0.2, 0.02);
		level.playSound(null, target.blockPosition(), SoundEvents.EVOKER_CAST_SPELL, SoundSource.PLAYERS, 0.8F, 1.15F);
		// Next bioferrite trigger is allowed 18 game ticks later.
		player.getPersistentData().putLong(BIOFERRITE_COOLDOWN_KEY, level.getGameTime() + 18);
	}

	/**
	 * Walks down at most six blocks and returns the top of the first motion-blocking collision
	 * shape; a full block at y=63 gives 64.0 and a bottom slab gives 63.5. If none is found, the
	 * target's Y is used.
	 */
	private static double findFangSpawnY(ServerLevel level, BlockPos startPos, double fallbackY) {
		BlockPos.MutableBlockPos mutable = startPos.mutable();
		for (int depth = 0; depth < 6; depth++) {
			BlockState state = level.getBlockState(mutable);
			if (state.blocksMotion()) {
				return mutable.getY() + state.getCollisionShape(level, mutable).max(Direction.Axis.Y);
			}
			mutable.move(0, -1, 0);
		}
		return fallbackY;
	}

	private static void triggerIoperriteBurst(Player player, Entity target, float incomingDamage) {
		if (!(player.level() instanceof ServerLevel level) || !(target instanceof LivingEntity)) {
			return;
		}
		if (level.getGameTime() < player.getPersistentData().getLong(IOPERRITE_COOLDOWN_KEY)) {
			return;
		}
		// The cooldown is written before exploding, so if this explosion's damage comes back
		// through onIncomingDamage with the player as cause, it finds the cooldown active instead
		// of chaining another burst.
		player.getPersistentData().putLong(IOPERRITE_COOLDOWN_KEY, level.getGameTime() + 22);

		// The extra is 0.16 per damage point, capped at 0.9: 5 damage gives 1.85, and 5.625 or
		// more gives 1.95. ExplosionInteraction.NONE leaves blocks intact.
		float power = 1.05f + Math.min(0.9f, incomingDamage * 0.16f);
		level.explode(player, target.getX(), target.getY() + 0.4, target.getZ(), power, Level.ExplosionInteraction.NONE);
		level.sendParticles(ParticleTypes.GUST, target.getX(), target.getY() + 0.65, target.getZ(), 24, 0.45, 0.3, 0.45, 0.02);
		level.sendParticles(ParticleTypes.CLOUD, target.getX(), target.getY() + 0.5, target.getZ(), 18, 0.35, 0.2, 0.35, 0.01);
		level.playSound(null, target.blockPosition(), SoundEvents.WIND_CHARGE_BURST.value(), SoundSource.PLAYERS, 0.9F, 0.9F);
	}

	/**
	 * Flat attribute additions for one material, in the same order as the PROFILES entries.
	 */
	private record ImprintProfile(double attackDamageBonus, double attackSpeedBonus, double reachBonus, double knockbackBonus) {
	}
}
