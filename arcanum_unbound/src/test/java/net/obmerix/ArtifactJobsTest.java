/*
 * Checks the sword and pickaxe artifacts against a running game. It covers the traits rolled at
 * crafting, the reroll of bad trait sets on an inventory tick, the tooltip levels, the right-click
 * and melee traits acting on zombies, the mining traits, and the Messura Altar trading mana items,
 * XP levels and player mana for upgrades or an infusion. Each test starts a fresh game in start()
 * with one logged-in player whose max mana is 100. Helpers build stacks with a chosen trait list,
 * spawn zombies, and drive use, attacks, key presses and button messages through Game's server and
 * client calls. Results are read back through SwordArtifactData and PickaxeArtifactData.
 */
package net.obmerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.obmerix.client.gui.MessuraAltarScreen;
import net.obmerix.init.ObmeRixModBlocks;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.MessuraAltarButtonMessage;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.procedures.PickaxeArtifactData;
import net.obmerix.procedures.SwordArtifactData;
import net.obmerix.world.inventory.MessuraAltarMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class ArtifactJobsTest {
	/**
	 * These are the custom-data key prefixes of the two artifact kinds. withTraits builds keys
	 * such as "ArtifactEffects" or "PickaxeArtifactPositiveCount" from them.
	 */
	static final String SWORD = "Artifact", PICKAXE = "PickaxeArtifact";
	ServerPlayer player;
	ServerLevel level;

	@BeforeEach
	void start() {
		Game.start(ObmeRixMod.class);
		player = Game.login("Smith");
		level = Game.serverLevel();
		// Every test starts at 100 max mana. openAltar raises the cap only when a test sets more
		// mana than that.
		Game.runOnServer(() -> vars(player).player_maxmana = 100);
	}

	/** A stack carrying these traits (the last one the drawback) under the item's data prefix. */
	static ItemStack withTraits(Item item, String prefix, String... effects) {
		ItemStack stack = new ItemStack(item);
		ListTag list = new ListTag();
		for (String effect : effects)
			list.add(StringTag.valueOf(effect));
		// CustomData.update copies the stack's current tag, applies the lambda and stores the
		// result back as the CUSTOM_DATA component.
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
			tag.put(prefix + "Effects", list);
			// The counts assume exactly one drawback at the end, so three effects give
			// PositiveCount 2 and NegativeCount 1. Every caller here passes the drawback last.
			tag.putInt(prefix + "PositiveCount", effects.length - 1);
			tag.putInt(prefix + "NegativeCount", 1);
		});
		return stack;
	}

	/**
	 * Calling onCraftedBy on the server as a crafting result would lets the item's own craft hook
	 * roll its traits, name and model variant. The 1 is the crafted amount.
	 */
	static ItemStack crafted(ServerPlayer player, Item item) {
		return Game.callOnServer(() -> {
			ItemStack stack = new ItemStack(item);
			stack.onCraftedBy(player.level(), player, 1);
			return stack;
		});
	}

	static Zombie zombie(ServerLevel level, double x, double y, double z) {
		return Game.callOnServer(() -> {
			Zombie zombie = EntityType.ZOMBIE.create(level);
			zombie.setPos(x, y, z);
			// With base armor at 0 the damage the tests expect is the raw damage dealt, with no
			// armor reduction in between.
			zombie.getAttribute(Attributes.ARMOR).setBaseValue(0);
			level.addFreshEntity(zombie);
			return zombie;
		});
	}

	/** Right-click with the stack in the main hand: the stack's use, its result back in the hand (as the game mode does). */
	static void use(ServerPlayer player, ItemStack stack) {
		Game.runOnServer(() -> {
			player.setItemInHand(InteractionHand.MAIN_HAND, stack);
			// The stack goes into the hand before use() so it is the held item during the use. The
			// result of use() then replaces it, which is how a throw can leave the hand empty.
			player.setItemInHand(InteractionHand.MAIN_HAND, stack.use(player.level(), player, InteractionHand.MAIN_HAND).getObject());
		});
	}

	static ObmeRixModVariables.PlayerVariables vars(ServerPlayer player) {
		// Yields null when the player has no capability attached, so every caller relies on the
		// variables being present.
		return ObmeRixModVariables.getCapability(player).orElse(null);
	}

	static String key(Component component) {
		// The cast only works for messages built with Component.translatable. The altar tests use
		// it to compare messages by key instead of translated text.
		return ((TranslatableContents) component.getContents()).getKey();
	}

	static List<String> tooltip(ServerPlayer player, ItemStack stack) {
		return stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
	}

	static String tr(String key) {
		return Component.translatable(key).getString();
	}

	@Test
	void craftedSwordsAndPickaxesRollTwoPositiveTraitsAndOneDrawback() {
		// Crafting is random, so twenty rolls give a forbidden pair or a duplicate trait a chance
		// to appear.
		for (int i = 0; i < 20; i++) {
			ItemStack sword = crafted(player, ObmeRixModItems.SWORD_ARTIFACT.get());
			List<String> traits = SwordArtifactData.getEffects(sword);
			assertEquals(3, traits.size());
			assertTrue(SwordArtifactData.isPositive(traits.get(0)) && SwordArtifactData.isPositive(traits.get(1)) && SwordArtifactData.isNegative(traits.get(2)), traits::toString);
			assertNotEquals(traits.get(0), traits.get(1));
			assertFalse(traits.contains("sharpened") && traits.contains("weakened") || traits.contains("magical") && traits.contains("mana_static"), traits::toString);
			// The name must be a capitalized word, a hyphen and a lowercase word, for example
			// "Storm-edge".
			assertTrue(sword.getHoverName().getString().matches("[A-Z][a-z]+-[a-z]+"));
			int variant = sword.get(DataComponents.CUSTOM_MODEL_DATA).value();
			assertTrue(variant >= 1 && variant <= 8);
			List<String> pick = PickaxeArtifactData.getEffects(crafted(player, ObmeRixModItems.PICKAXE_ARTIFACT.get()));
			assertEquals(3, pick.size());
			assertTrue(PickaxeArtifactData.isPositive(pick.get(0)) && PickaxeArtifactData.isPositive(pick.get(1)) && PickaxeArtifactData.isNegative(pick.get(2)), pick::toString);
			assertFalse(pick.contains("miner_focus") && pick.contains("heavy_grip"), pick::toString);
		}
	}

	@Test
	void anInvalidTraitSetIsRerolledOnTheNextInventoryTickAndAValidOneKept() {
		ItemStack incompatible = withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, "sharpened", "magical", "weakened");
		ItemStack valid = withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, "thundering", "poisonous", "brittle");
		ItemStack blank = new ItemStack(ObmeRixModItems.PICKAXE_ARTIFACT.get());
		Game.runOnServer(() -> {
			player.getInventory().setItem(3, incompatible);
			player.getInventory().setItem(4, valid);
			player.getInventory().setItem(5, blank);
		});
		// One tick runs each stack's inventory tick. Slot 3 holds sharpened with weakened and gets
		// a new set of three, slot 4 keeps its valid set, and the trait-less pickaxe in slot 5 is
		// given three traits.
		Game.tick();
		assertNotEquals(List.of("sharpened", "magical", "weakened"), SwordArtifactData.getEffects(player.getInventory().getItem(3)));
		assertEquals(3, SwordArtifactData.getEffects(player.getInventory().getItem(3)).size());
		assertEquals(List.of("thundering", "poisonous", "brittle"), SwordArtifactData.getEffects(player.getInventory().getItem(4)));
		assertEquals(3, PickaxeArtifactData.getEffects(player.getInventory().getItem(5)).size());
	}

	@Test
	void swordAndPickaxeTooltipsListTraitsWithLevelsOrAskToBeAwakened() {
		ItemStack sword = withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, "sharpened", "loyal_choir", "brittle");
		Game.runOnServer(() -> SwordArtifactData.upgradeSpecificEffectLevel(sword, "sharpened"));
		List<String> lines = tooltip(player, sword);
		assertTrue(lines.contains("+ " + tr("artifact_effect.arcanum_unbound.sharpened") + " [II]"), lines::toString);
		// loyal_choir is listed with no level bracket, while the drawbacks on both items carry
		// "[I]".
		assertTrue(lines.contains("+ " + tr("artifact_effect.arcanum_unbound.loyal_choir")), lines::toString);
		assertTrue(lines.contains("- " + tr("artifact_effect.arcanum_unbound.brittle") + " [I]"), lines::toString);
		// Besides its name line, the drawback adds its own description line.
		assertTrue(lines.contains(tr("artifact_effect.arcanum_unbound.brittle.desc")), lines::toString);
		List<String> pick = tooltip(player, withTraits(ObmeRixModItems.PICKAXE_ARTIFACT.get(), PICKAXE, "abyss_vein", "kinetic", "feedback"));
		assertTrue(pick.contains("+ " + tr("artifact_effect.arcanum_unbound.abyss_vein")), pick::toString);
		assertTrue(pick.contains("- " + tr("artifact_effect.arcanum_unbound.feedback") + " [I]"), pick::toString);
		// A stack with no traits shows the unawakened line instead of a trait list.
		assertTrue(tooltip(player, new ItemStack(ObmeRixModItems.SWORD_ARTIFACT.get())).contains(tr("item.arcanum_unbound.sword_artifact.unawakened")));
		assertTrue(tooltip(player, new ItemStack(ObmeRixModItems.PICKAXE_ARTIFACT.get())).contains(tr("item.arcanum_unbound.pickaxe_artifact.unawakened")));
	}

	@Test
	void reversalArcMovesTheCastersEffectsOntoTheTargetHurtsItAndGoesOnCooldown() {
		Zombie target = zombie(level, 0.5, 0, 4.5);
		ItemStack sword = withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, "reversal_arc", "sharpened", "brittle");
		Game.runOnServer(() -> {
			player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 1));
			player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 0));
			player.setItemInHand(InteractionHand.MAIN_HAND, sword);
		});
		// Expected damage is 6 plus 60% of the player's attack damage. An attack damage of 5, for
		// example, takes 6 + 3 = 9 health.
		double expected = target.getHealth() - (6 + 0.6 * player.getAttributeValue(Attributes.ATTACK_DAMAGE));
		use(player, sword);
		// Both effects leave the caster and land on the zombie four blocks in front.
		assertTrue(player.getActiveEffects().isEmpty());
		assertTrue(target.hasEffect(MobEffects.MOVEMENT_SPEED) && target.hasEffect(MobEffects.REGENERATION));
		assertEquals(expected, target.getHealth(), 1e-4);
		// A successful cast costs exactly one point of durability.
		assertEquals(1, sword.getDamageValue());
		assertTrue(player.getCooldowns().isOnCooldown(sword.getItem()));
		// The second use falls inside the cooldown, so the target's health stays where the first
		// cast left it.
		use(player, sword);
		assertEquals(expected, target.getHealth(), 1e-4);
	}

	@Test
	void loyalChoirThrowEmptiesTheHandHitsAndReturnsAWornSwordAfter24Ticks() {
		Zombie target = zombie(level, 0.5, 0, 8.5);
		float health = target.getHealth();
		ItemStack sword = withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, "loyal_choir", "sharpened", "brittle");
		Game.runOnServer(() -> player.setItemInHand(InteractionHand.MAIN_HAND, sword));
		// The thrown sword deals attack damage plus 4, but never less than 8; an attack damage of
		// 3 gives max(8, 7) = 8.
		double damage = Math.max(8, player.getAttributeValue(Attributes.ATTACK_DAMAGE) + 4);
		use(player, sword);
		assertTrue(player.getMainHandItem().isEmpty());
		assertEquals(health - damage, target.getHealth(), 1e-4);
		// The sword is still away after 23 ticks and back in the main hand on the 24th, carrying
		// one point of wear and a fresh cooldown.
		Game.tick(23);
		assertTrue(player.getMainHandItem().isEmpty());
		Game.tick();
		assertTrue(SwordArtifactData.hasEffect(player.getMainHandItem(), "loyal_choir"));
		assertEquals(1, player.getMainHandItem().getDamageValue());
		assertTrue(player.getCooldowns().isOnCooldown(ObmeRixModItems.SWORD_ARTIFACT.get()));
	}

	@Test
	void aHitAppliesTheEffectsOfTheStruckWithSwordsTraitPairs() {
		// The zombies stand ten blocks apart so the lightning or effects from one hit stay away
		// from the others. plain is the control that must come through untouched.
		Zombie zapped = zombie(level, 0.5, 0, 2), frozen = zombie(level, 10.5, 0, 2), plain = zombie(level, -10.5, 0, 2);
		int air = plain.getAirSupply();
		hit(zapped, "thundering", "poisonous");
		assertTrue(zapped.hasEffect(MobEffects.POISON));
		assertEquals(1, level.getEntitiesOfClass(LightningBolt.class, new AABB(zapped.blockPosition()).inflate(2)).size());
		// the pair's order on the sword picks its effect
		hit(frozen, "choking", "freezing");
		// choking then freezing empties the target's air and freezes it for 80 ticks, while the
		// attacker is left with air 3 and 2 frozen ticks.
		assertEquals(0, frozen.getAirSupply());
		assertEquals(80, frozen.getTicksFrozen());
		assertEquals(3, player.getAirSupply());
		assertEquals(2, player.getTicksFrozen());
		// The reversed order, hitting the same zombie after the first pair, brings its frozen
		// ticks to 360 and the attacker's to 14.
		hit(frozen, "freezing", "choking");
		assertEquals(360, frozen.getTicksFrozen());
		assertEquals(14, player.getTicksFrozen());
		// sharpened with magical carries no on-hit pair, so no poison, freezing, air loss or
		// lightning appears.
		hit(plain, "sharpened", "magical");
		assertFalse(plain.hasEffect(MobEffects.POISON));
		assertEquals(0, plain.getTicksFrozen());
		assertEquals(air, plain.getAirSupply());
		assertTrue(level.getEntitiesOfClass(LightningBolt.class, new AABB(plain.blockPosition()).inflate(2)).isEmpty());
	}

	private void hit(Zombie target, String first, String second) {
		Game.runOnServer(() -> {
			// A new sword is built for each hit, with brittle as the drawback, so only the two
			// traits under test vary.
			player.setItemInHand(InteractionHand.MAIN_HAND, withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, first, second, "brittle"));
			player.attack(target);
		});
	}

	@Test
	void minedBlocksTriggerThePickaxeTraitsOreOnlyWhereTheTraitSaysSo() {
		// vein_breaker spreads the break along the ore, mana_sifter pays mana, and brittle_head is
		// the drawback.
		ItemStack pickaxe = withTraits(ObmeRixModItems.PICKAXE_ARTIFACT.get(), PICKAXE, "vein_breaker", "mana_sifter", "brittle_head");
		BlockPos ore = new BlockPos(3, 1, 3);
		Game.runOnServer(() -> {
			for (int i = 0; i < 4; i++)
				level.setBlock(ore.relative(Direction.EAST, i), Blocks.IRON_ORE.defaultBlockState(), 3);
			// The stone sits three blocks above the vein, apart from it, so mining it tests a
			// non-ore block alone.
			level.setBlock(ore.above(3), Blocks.STONE.defaultBlockState(), 3);
			player.setItemInHand(InteractionHand.MAIN_HAND, pickaxe);
			vars(player).player_mana = 10;
			player.gameMode.destroyBlock(ore);
		});
		for (int i = 0; i < 3; i++)
			assertTrue(level.getBlockState(ore.relative(Direction.EAST, i)).isAir(), "vein block " + i);
		// Of the four iron ores in a row, breaking the first clears three and leaves the fourth
		// standing.
		assertTrue(level.getBlockState(ore.relative(Direction.EAST, 3)).is(Blocks.IRON_ORE));
		// Mana rises from 10 to 24 for the ore, and the pickaxe takes 3 durability.
		assertEquals(24, vars(player).player_mana, 1e-6);
		assertEquals(3, pickaxe.getDamageValue());
		Game.runOnServer(() -> player.gameMode.destroyBlock(ore.above(3)));
		// Mining the stone adds no mana yet still costs 3 more durability, bringing the total to
		// 6.
		assertEquals(24, vars(player).player_mana, 1e-6);
		assertEquals(6, pickaxe.getDamageValue());
	}

	// ---- Messura Altar

	private MessuraAltarMenu openAltar(ItemStack artifact, int manaItems, int levels, double mana) {
		BlockPos pos = new BlockPos(2, 0, 5);
		Game.runOnServer(() -> {
			level.setBlock(pos, ObmeRixModBlocks.MESSURA_ALTAR.get().defaultBlockState(), 3);
			// Right-clicking the altar with an empty hand opens its menu, which records the
			// altar's position.
			level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Vec3.atBottomCenterOf(pos), Direction.UP, pos, false));
		});
		MessuraAltarMenu menu = assertInstanceOf(MessuraAltarMenu.class, player.containerMenu);
		assertEquals(List.of(2, 0, 5), List.of(menu.x, menu.y, menu.z));
		Game.runOnServer(() -> {
			// Slot 0 holds the artifact and slot 1 the mana items that pay for the action.
			menu.get().get(0).set(artifact);
			menu.get().get(1).set(new ItemStack(ObmeRixModItems.MANA.get(), manaItems));
			player.experienceLevel = levels;
			vars(player).player_mana = mana;
			// Max mana is raised to at least the mana being set, so a test can give the player
			// more than 100.
			vars(player).player_maxmana = Math.max(100, mana);
			// This pushes the slot contents to the client so the open screen sees the artifact and
			// mana items.
			menu.broadcastChanges();
		});
		return menu;
	}

	private MessuraAltarScreen screen() {
		return assertInstanceOf(MessuraAltarScreen.class, Minecraft.getInstance().screen);
	}

	/**
	 * Keys are GLFW codes: 257 is Enter, 262 the right arrow, 263 the left arrow and 50 the digit
	 * 2.
	 */
	private void press(int... keys) {
		for (int key : keys)
			Game.runOnClient(() -> screen().keyPressed(key, 0, 0));
	}

	private String lastMessage() {
		return key(player.shownMessages.get(player.shownMessages.size() - 1));
	}

	@Test
	void theAltarOpensAtItsPositionAndEnterUpgradesTheFirstTraitForItsCosts() {
		ItemStack sword = withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, "sharpened", "magical", "brittle");
		MessuraAltarMenu menu = openAltar(sword, 3, 4, 50);
		// One upgrade costs 2 mana items, 3 levels and 35 mana: 3 items fall to 1, 4 levels to 1
		// and 50 mana to 15.
		press(257);
		ItemStack upgraded = menu.get().get(0).getItem();
		assertEquals(2, SwordArtifactData.getEffectLevel(upgraded, "sharpened"));
		assertEquals(1, SwordArtifactData.getEffectLevel(upgraded, "magical"));
		assertEquals(1, menu.get().get(1).getItem().getCount());
		assertEquals(1, player.experienceLevel);
		assertEquals(15, vars(player).player_mana, 1e-6);
		assertEquals("message.arcanum_unbound.messura_altar_upgrade_success", lastMessage());
	}

	@Test
	void theAltarPreviewShowsTheNextLevelUpToV() {
		MessuraAltarMenu menu = openAltar(withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, "sharpened", "magical", "brittle"), 16, 40, 500);
		press(257, 257, 257);
		assertEquals(4, SwordArtifactData.getEffectLevel(menu.get().get(0).getItem(), "sharpened"));
		GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance());
		screen().render(graphics, 0, 0, 0);
		assertTrue(graphics.drawnText.contains("[IV -> V]"), graphics.drawnText::toString);
	}

	@Test
	void theArrowKeysPickWhichTraitTheAltarUpgrades() {
		MessuraAltarMenu menu = openAltar(withTraits(ObmeRixModItems.PICKAXE_ARTIFACT.get(), PICKAXE, "kinetic", "geomancer", "feedback"), 2, 3, 35);
		// Left, right, right, then Enter lands on the second trait, geomancer, so only it reaches
		// level II. The resources match exactly one upgrade's cost.
		press(263, 262, 262, 257);
		ItemStack upgraded = menu.get().get(0).getItem();
		assertEquals(List.of(1, 2, 1), List.of(PickaxeArtifactData.getEffectLevel(upgraded, "kinetic"), PickaxeArtifactData.getEffectLevel(upgraded, "geomancer"),
				PickaxeArtifactData.getEffectLevel(upgraded, "feedback")));
	}

	@Test
	void infusionAddsOneTraitAndOneDrawbackOnceAndIsRefusedTheSecondTime() {
		MessuraAltarMenu menu = openAltar(withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, "sharpened", "magical", "brittle"), 8, 12, 140);
		// The digit 2 then Enter infuses. That costs 4 mana items, 6 levels and 70 mana: 8 items
		// fall to 4, 12 levels to 6 and 140 mana to 70.
		press(50, 257);
		ItemStack infused = menu.get().get(0).getItem();
		List<String> traits = SwordArtifactData.getEffects(infused);
		assertEquals(5, traits.size());
		// The new trait comes right after the two original positives, and the new drawback ends
		// the five-entry list.
		assertTrue(SwordArtifactData.isPositive(traits.get(2)) && SwordArtifactData.isNegative(traits.get(4)), traits::toString);
		assertTrue(SwordArtifactData.isMessuraInfused(infused));
		assertEquals(List.of(4, 6), List.of(menu.get().get(1).getItem().getCount(), player.experienceLevel));
		assertEquals(70, vars(player).player_mana, 1e-6);
		assertEquals("message.arcanum_unbound.messura_altar_infuse_success", lastMessage());
		// A second infusion is refused with the already-infused message, and the traits and costs
		// stay as they were.
		press(257);
		assertEquals(traits, SwordArtifactData.getEffects(menu.get().get(0).getItem()));
		assertEquals(List.of(4, 6), List.of(menu.get().get(1).getItem().getCount(), player.experienceLevel));
		assertEquals("message.arcanum_unbound.messura_altar_already_infused", lastMessage());
	}

	@Test
	void theAltarRefusesWithWhatIsMissingInOrderAndTakesNothing() {
		// A mana item in the artifact slot does not count as an artifact, so the first refusal
		// asks for one.
		MessuraAltarMenu menu = openAltar(new ItemStack(ObmeRixModItems.MANA.get()), 2, 3, 35);
		apply(menu);
		assertEquals("message.arcanum_unbound.messura_altar_need_artifact", lastMessage());
		ItemStack sword = withTraits(ObmeRixModItems.SWORD_ARTIFACT.get(), SWORD, "sharpened", "magical", "brittle");
		Game.runOnServer(() -> {
			menu.get().get(0).set(sword);
			// Each resource ends up one short of an upgrade's cost: 1 item of 2, 2 levels of 3 and
			// 34 mana of 35. Each step below supplies only what the previous message named.
			menu.get().get(1).getItem().setCount(1);
			player.experienceLevel = 2;
			vars(player).player_mana = 34;
		});
		apply(menu);
		assertEquals("message.arcanum_unbound.messura_altar_need_mana_items", lastMessage());
		Game.runOnServer(() -> menu.get().get(1).getItem().setCount(2));
		apply(menu);
		assertEquals("message.arcanum_unbound.messura_altar_need_xp", lastMessage());
		Game.runOnServer(() -> player.experienceLevel = 3);
		apply(menu);
		assertEquals("message.arcanum_unbound.messura_altar_need_player_mana", lastMessage());
		assertEquals(1, SwordArtifactData.getEffectLevel(menu.get().get(0).getItem(), "sharpened"));
		assertEquals(List.of(2, 3), List.of(menu.get().get(1).getItem().getCount(), player.experienceLevel));
		assertEquals(34, vars(player).player_mana, 1e-6);
	}

	private void apply(MessuraAltarMenu menu) {
		// This skips the screen and sends the altar button message directly: action 0 with the
		// altar's position and the trait name sharpened.
		Game.runOnClient(() -> ObmeRixMod.sendToServer(new MessuraAltarButtonMessage(0, menu.x, menu.y, menu.z, "sharpened", "", "")));
	}
}
