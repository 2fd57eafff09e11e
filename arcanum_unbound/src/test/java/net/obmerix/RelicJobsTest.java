/*
 * Checks relics, meaning artifact items with a unique trait, a common trait and a drawback, as
 * players craft them, wear them in Curios slots, and use them in fights, mining and rendering.
 * Relics are built with helpers shared from the artifact tests, then worn through wear, which
 * inserts into a Curios slot the same way the Curios screen does. Most tests compare
 * persistent-data counters, mana variables or attributes before and after wearing. Each test
 * starts from a fresh login with maximum mana set to 100.
 */
package net.obmerix;

import static net.obmerix.ArtifactJobsTest.tr;
import static net.obmerix.ArtifactJobsTest.vars;
import static net.obmerix.ArtifactJobsTest.withTraits;
import static net.obmerix.ArtifactJobsTest.zombie;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.mojang.blaze3d.vertex.PoseStack;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.procedures.RelicArtifactData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.inventory.CurioSlot;

class RelicJobsTest {
	/**
	 * Category name passed to withTraits to build relics instead of ordinary artifacts.
	 */
	static final String RELIC = "Relic";
	ServerPlayer player;
	ServerLevel level;

	@BeforeEach
	void start() {
		Game.start(ObmeRixMod.class);
		player = Game.login("Wearer");
		level = Game.serverLevel();
		Game.runOnServer(() -> vars(player).player_maxmana = 100);
	}

	private ItemStack relic(Item item, String... effects) {
		return withTraits(item, RELIC, effects);
	}

	/** The Curios screen's slot over the first slot of that curio slot type. */
	private CurioSlot curioSlot(String slotType) {
		return curioSlot(slotType, 0);
	}

	/**
	 * Wraps the stacks of the given slot type at one index in a screen slot placed at 0,0; the
	 * Curios inventory's Optional is unwrapped with get, so the player must have a Curios
	 * inventory.
	 */
	private CurioSlot curioSlot(String slotType, int index) {
		return new CurioSlot(CuriosApi.getCuriosInventory(player).get().getCurios().get(slotType).getStacks(), index, slotType, 0, 0);
	}

	/** Puts the stack into that slot as the player does in the Curios screen; false if the slot refuses it. */
	private boolean wear(String slotType, ItemStack stack) {
		return Game.callOnServer(() -> curioSlot(slotType).safeInsert(stack).isEmpty());
	}

	/**
	 * Uses a player-attack source so the hit counts as the player's and on-hit relic traits apply.
	 */
	private void hurt(net.minecraft.world.entity.LivingEntity target, float amount) {
		Game.runOnServer(() -> target.hurt(level.damageSources().playerAttack(player), amount));
	}

	@Test
	void craftedRelicsKeepTheirOwnUniqueTraitAndDrawbackAndShowThemWithTheirFamily() {
		ItemStack needle = ItemStack.EMPTY;
		// Crafting is repeated, up to 80 times, until the rolled drawback is empty_shell; if none
		// of the tries rolls it, the list check below fails.
		for (int i = 0; i < 80 && !RelicArtifactData.hasEffect(needle, "empty_shell"); i++)
			needle = ArtifactJobsTest.crafted(player, ObmeRixModItems.PALE_NEEDLE_RELIC.get());
		// The trait list holds the unique trait at index 0, the common trait at 1 and the drawback
		// at 2.
		assertEquals(List.of("needle_dance", "empty_shell"), List.of(RelicArtifactData.getEffects(needle).get(0), RelicArtifactData.getEffects(needle).get(2)));
		ItemStack worn = needle;
		// After a tick in the inventory the rolled traits are still the same, so they are not
		// rolled again once the item is held.
		Game.runOnServer(() -> player.getInventory().setItem(2, worn));
		Game.tick();
		List<String> traits = RelicArtifactData.getEffects(player.getInventory().getItem(2));
		assertEquals(List.of("needle_dance", "empty_shell"), List.of(traits.get(0), traits.get(2)));
		List<String> lines = ArtifactJobsTest.tooltip(player, needle);
		assertTrue(lines.contains(tr("item.arcanum_unbound.pale_needle_relic.slot_hint")), lines::toString);
		assertTrue(lines.contains(Component.translatable("item.arcanum_unbound.relic_accessory.resonance", Component.translatable("relic_family.arcanum_unbound.abyss")).getString()), lines::toString);
		assertTrue(lines.contains("+ " + tr("relic_unique.arcanum_unbound.needle_dance")), lines::toString);
		// The common trait is shown with its level as " [I]", and the drawback line starts with "-
		// " instead of "+ ".
		assertTrue(lines.contains("+ " + tr("relic_common.arcanum_unbound." + traits.get(1)) + " [I]"), lines::toString);
		assertTrue(lines.contains("- " + tr("relic_drawback.arcanum_unbound.empty_shell")), lines::toString);
	}

	@Test
	void curiosGetTheModsSlotTypesFromItsInterModMessages() {
		Map<String, Integer> sizes = new TreeMap<>();
		// Collects each slot type's size; comparing with Map.of does not depend on order.
		CuriosApi.getPlayerSlots(player).forEach((id, type) -> sizes.put(id, type.getSize()));
		assertEquals(Map.of("bodyart", 1, "charm", 2, "necklace", 1, "ring", 2), sizes);
		assertEquals(2, CuriosApi.getCuriosInventory(player).get().getCurios().get("ring").getSlots());
	}

	@Test
	void aRelicGivesItsPerTickBonusesOnlyWhileWorn() {
		ItemStack vessel = relic(ObmeRixModItems.MANA_VESSEL_ARTIFACT.get(), "greater_vessel", "steady", "frail_frame");
		Game.tick();
		double maxMana = vars(player).player_maxmana;
		// Inventory slot 5 is not a Curios slot, so the vessel's maximum mana and health changes
		// do not apply there.
		Game.runOnServer(() -> player.getInventory().setItem(5, vessel));
		Game.tick();
		assertEquals(maxMana, vars(player).player_maxmana, 1e-6);
		assertEquals(20, player.getAttributeValue(Attributes.MAX_HEALTH), 1e-6);
		Game.runOnServer(() -> player.getInventory().setItem(5, ItemStack.EMPTY));
		// A ring slot refuses the vessel, so it can be worn only as a charm.
		assertFalse(wear("ring", vessel));
		Game.tick();
		assertEquals(maxMana, vars(player).player_maxmana, 1e-6);
		assertTrue(wear("charm", vessel));
		Game.tick();
		// Worn as a charm it adds 90 maximum mana, lowers max health from 20 to 19, and sets a
		// flat instability of -3.5; removing it undoes all of these on the next tick.
		assertEquals(maxMana + 90, vars(player).player_maxmana, 1e-6);
		assertEquals(19, player.getAttributeValue(Attributes.MAX_HEALTH), 1e-6);
		assertEquals(-3.5, player.getPersistentData().getDouble("auRelicInstabilityFlat"), 1e-6);
		Game.runOnServer(() -> curioSlot("charm").remove(1));
		Game.tick();
		assertEquals(maxMana, vars(player).player_maxmana, 1e-6);
		assertEquals(20, player.getAttributeValue(Attributes.MAX_HEALTH), 1e-6);

		// a drawback cut short by the floor of 20 gives back only what it took
		Game.runOnServer(() -> vars(player).player_maxmana = 30);
		assertTrue(wear("charm", relic(ObmeRixModItems.MANA_FLOW_ARTIFACT.get(), "mana_flowing", "steady", "thin_reserve")));
		Game.tick();
		assertEquals(20, vars(player).player_maxmana, 1e-6);
		Game.runOnServer(() -> curioSlot("charm").remove(1));
		Game.tick();
		assertEquals(30, vars(player).player_maxmana, 1e-6);
	}

	@Test
	void theBlackBoxRelayShieldsAtLowHealthFromTheOverflowAndCoolsDownAcrossARelog() {
		// The 200 ticks run before anything is worn.
		Game.tick(200);
		Runnable wearAndWeaken = () -> {
			assertTrue(wear("charm", relic(ObmeRixModItems.BLACK_BOX_RELAY_RELIC.get(), "black_box_sync", "steady", "logic_rot")));
			ItemStack vessel = relic(ObmeRixModItems.MANA_VESSEL_ARTIFACT.get(), "greater_vessel", "steady", "frail_frame");
			// The vessel goes into the second charm slot, index 1, since the relay occupies the
			// first.
			assertTrue(Game.callOnServer(() -> curioSlot("charm", 1).safeInsert(vessel).isEmpty()));
			Game.runOnServer(() -> {
				// Full mana, 10 in the overflow buffer and health 5 set up the low-health case in
				// which the relay draws on the overflow to shield.
				vars(player).player_mana = vars(player).player_maxmana;
				player.getPersistentData().putDouble("auOverflowManaBuffer", 10);
				player.setHealth(5);
			});
			Game.tick();
		};
		wearAndWeaken.run();
		assertTrue(player.hasEffect(MobEffects.ABSORPTION));
		assertTrue(player.getPersistentData().getDouble("auOverflowManaBuffer") < 10);

		// After the relog the same steps again give Absorption once 180 ticks have passed, so the
		// relay's cooldown state holds across the logout.
		Game.logout(player);
		player = Game.login("Wearer");
		Game.tick(180);
		wearAndWeaken.run();
		assertTrue(player.hasEffect(MobEffects.ABSORPTION));
	}

	@Test
	void aWornNeedleDanceRelicAddsDamageToThePlayersHitsAndMarksTheTarget() {
		Zombie bare = zombie(level, 3, 0, 3), marked = zombie(level, -3, 0, 3);
		// Recent-cast ticks are set directly in persistent data.
		player.getPersistentData().putInt("auRecentCastTicks", 36);
		hurt(bare, 4);
		// A 4-damage hit takes a 20-health zombie to 16 without the relic; worn, the same hit
		// leaves 13.6, so 4 becomes 6.4, and the target also glows.
		assertEquals(16, bare.getHealth(), 1e-4);
		assertTrue(wear("charm", relic(ObmeRixModItems.PALE_NEEDLE_RELIC.get(), "needle_dance", "steady", "frail_frame")));
		hurt(marked, 4);
		assertEquals(13.6, marked.getHealth(), 1e-4);
		assertTrue(marked.hasEffect(MobEffects.GLOWING));
	}

	@Test
	void aKillBelowZeroChargesAWornGravewire() {
		// The player stands at y -5, below zero, which the kill below needs to charge the ring.
		Game.runOnServer(() -> player.teleportTo(0.5, -5, 0.5));
		hurt(zombie(level, 2, -5, 2), 100);
		// A kill before the ring is worn leaves the charge at 0; with the ring worn, the same kill
		// sets it to 260 ticks.
		assertEquals(0, player.getPersistentData().getInt("auGravewireChargeTicks"));
		assertTrue(wear("ring", relic(ObmeRixModItems.GRAVEWIRE_RING_RELIC.get(), "gravewire", "steady", "bone_hum")));
		Zombie prey = zombie(level, 2, -5, 2);
		hurt(prey, 100);
		assertFalse(prey.isAlive());
		assertEquals(260, player.getPersistentData().getInt("auGravewireChargeTicks"));
	}

	@Test
	void breakingDeepslateBelowZeroFeedsManaToAWornDeepFeedRelic() {
		assertTrue(wear("charm", relic(ObmeRixModItems.DEEP_RESERVOIR_RELIC.get(), "deep_feed", "steady", "frail_frame")));
		BlockPos deep = new BlockPos(1, -10, 1), high = new BlockPos(1, 5, 1);
		Game.runOnServer(() -> {
			level.setBlock(deep, Blocks.DEEPSLATE.defaultBlockState(), 3);
			level.setBlock(high, Blocks.DEEPSLATE.defaultBlockState(), 3);
			vars(player).player_mana = 10;
			player.gameMode.destroyBlock(deep);
		});
		// Breaking deepslate at y -10 raises mana from 10 to 12, while the same block at y 5 adds
		// nothing.
		assertEquals(12, vars(player).player_mana, 1e-6);
		Game.runOnServer(() -> player.gameMode.destroyBlock(high));
		assertEquals(12, vars(player).player_mana, 1e-6);
	}

	@Test
	void chorusStepSidestepsAHitAtLowHealthAndItsCooldownRunsDownOnEntityTicks() {
		assertTrue(wear("ring", relic(ObmeRixModItems.CHORUS_STEP_RING_RELIC.get(), "chorus_step", "steady", "far_toll")));
		Zombie attacker = zombie(level, 0.5, 0, 3);
		// Health 10 counts as low health for the sidestep, so a 1-damage mob hit triggers it.
		Game.runOnServer(() -> player.setHealth(10));
		Vec3 before = player.position();
		Game.runOnServer(() -> player.hurt(level.damageSources().mobAttack(attacker), 1));
		// The player is moved exactly 2.6 blocks, gains Resistance, and a 140-tick cooldown
		// starts; 5 ticks later it reads 135, so it counts down once per tick.
		assertEquals(2.6, player.position().distanceTo(before), 1e-4);
		assertTrue(player.hasEffect(MobEffects.DAMAGE_RESISTANCE));
		assertEquals(140, player.getPersistentData().getInt("auChorusStepCooldownTicks"));
		Game.tick(5);
		assertEquals(135, player.getPersistentData().getInt("auChorusStepCooldownTicks"));
		Vec3 cooling = player.position();
		// While the cooldown runs, a second hit leaves the player where it was.
		Game.runOnServer(() -> player.hurt(level.damageSources().mobAttack(attacker), 1));
		assertEquals(cooling, player.position());
	}

	@Test
	void theGoldenSpinDiscMissesSlowlyThenHitsAndSpinsItsTarget() {
		ItemStack disc = new ItemStack(ObmeRixModItems.GOLDEN_SPIN_DISC.get());
		// The disc's positive and negative traits are written straight into its custom data rather
		// than being rolled.
		CustomData.update(DataComponents.CUSTOM_DATA, disc, tag -> {
			tag.putString("GoldenSpinPositive", "golden_ratio");
			tag.putString("GoldenSpinNegative", "open_guard");
		});
		assertTrue(ArtifactJobsTest.tooltip(player, disc).contains("+ " + tr("relic_unique.arcanum_unbound.golden_ratio")));
		// With no target in reach, the use misses: it slows the player and costs the disc one
		// point of durability.
		ArtifactJobsTest.use(player, disc);
		assertTrue(player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
		assertEquals(1, disc.getDamageValue());
		// The cooldown still holds after 43 ticks, and the next use comes one tick later.
		Game.tick(43);
		assertTrue(player.getCooldowns().isOnCooldown(disc.getItem()));
		Game.tick();
		// The target is 6.5 blocks ahead in z, within the disc's reach.
		Zombie target = zombie(level, 0.5, 0, 6.5);
		ArtifactJobsTest.use(player, disc);
		// The hit takes the zombie from 20 to 14, then sets a 120-tick spin mark and records the
		// player's UUID as its owner.
		assertEquals(14, target.getHealth(), 1e-4);
		assertEquals(120, target.getPersistentData().getInt("auGoldenRatioTicks"));
		assertEquals(player.getUUID(), target.getPersistentData().getUUID("auGoldenRatioOwner"));
		Game.tick(11);
		// After 11 ticks the mark shows 109, and the target has lost at least another 1.8 health
		// while spinning.
		assertEquals(109, target.getPersistentData().getInt("auGoldenRatioTicks"));
		assertTrue(target.getHealth() <= 14 - 1.8F, () -> "health " + target.getHealth());
	}

	@Test
	void theChronoBodyArtIsDrawnOnlyOverAPlayerWearingTheClockAsBodyArt() {
		// Render type the layer would request for the body art texture; it is compared with each
		// recorded request below.
		RenderType bodyArt = RenderType.entityCutoutNoCull(ResourceLocation.parse("arcanum_unbound:textures/entity/bodyart.png"));
		List<RenderType> drawn = new ArrayList<>();
		MultiBufferSource.BufferSource sink = new MultiBufferSource.BufferSource();
		// Records every render type requested during a draw before passing the call on to the real
		// buffer source.
		MultiBufferSource buffers = type -> {
			drawn.add(type);
			return sink.getBuffer(type);
		};
		Runnable draw = () -> Minecraft.getInstance().getEntityRenderDispatcher().render(Game.clientPlayer(player), 0, 0, 0, 0, 0, new PoseStack(), buffers, 0xF000F0);
		// The clock is refused in a charm slot, so the body art is not drawn; it is accepted as
		// body art, and then it is.
		assertFalse(wear("charm", new ItemStack(ObmeRixModItems.CHRONO_CLOCK_ARTIFACT.get())));
		Game.tick();
		draw.run();
		assertFalse(drawn.contains(bodyArt));
		assertTrue(wear("bodyart", new ItemStack(ObmeRixModItems.CHRONO_CLOCK_ARTIFACT.get())));
		Game.tick();
		draw.run();
		assertTrue(drawn.contains(bodyArt));
	}
}
