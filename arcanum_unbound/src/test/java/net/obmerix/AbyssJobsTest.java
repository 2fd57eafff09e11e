/*
 * Integration tests that start the mod in a game, log in a server player with its client-side
 * player, and check abyss mechanics by setting player variables and advancing ticks. They cover
 * corruption stage timers, infection, clamping and fade, the skin infection layer, the domain,
 * wound and idol casts, and the synthesizer's charging, crafting and saving. Helpers write
 * variables on the server and sync them, cast through the G key, spawn zombies and open the
 * synthesizer block. The before-each method gives every test a fresh start and login.
 */
package net.obmerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.obmerix.block.entity.AbyssSynthesizerBlockEntity;
import net.obmerix.client.gui.AbyssGUIScreen;
import net.obmerix.init.ObmeRixModBlocks;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.world.inventory.AbyssGUIMenu;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class AbyssJobsTest {
	/**
	 * The cast key, pressed and released in cast().
	 */
	private static final InputConstants.Key G = InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_G);
	/**
	 * Fixed spot where openSynthesizer places the block and where the tests read its block entity.
	 */
	private static final BlockPos SYNTHESIZER = new BlockPos(4, 70, 4);
	private ServerPlayer player;
	private LocalPlayer client;

	@BeforeEach
	void start() {
		Game.start(ObmeRixMod.class);
		player = Game.login("Abyssal");
		client = Game.clientPlayer(player);
	}

	private static ObmeRixModVariables.PlayerVariables vars(Player entity) {
		return ObmeRixModVariables.getCapability(entity).orElse(null);
	}

	private static void setVars(ServerPlayer target, double corruption, double mana) {
		Game.runOnServer(() -> {
			vars(target).AbyssalCorruption = corruption;
			// Max mana never drops below 100: mana 10 keeps a max of 100, and mana 500 raises it
			// to 500.
			vars(target).player_maxmana = Math.max(mana, 100);
			vars(target).player_mana = mana;
			// Syncing lets the client copy match, which the clamp check on the client player
			// relies on.
			vars(target).syncPlayerVariables(target);
			// the next regeneration pulse is far off
			target.getPersistentData().putInt("auManaRegenPulseTimer", 100000);
		});
	}

	private double corruption() {
		return vars(player).AbyssalCorruption;
	}

	// Unlocks casting with the Soul Resonator, keeps the core and form as the Modulian leaves them, presses G
	private void cast(Item core, Item form) {
		Game.runOnServer(() -> {
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ObmeRixModItems.SOUL_RESONATOR.get()));
			player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
			vars(player).SC = new ItemStack(core);
			vars(player).SF = new ItemStack(form);
			vars(player).syncPlayerVariables(player);
		});
		KeyMapping.set(G, true);
		KeyMapping.set(G, false);
	}

	private Zombie zombieAt(double dz) {
		return Game.callOnServer(() -> {
			Zombie zombie = new Zombie(EntityType.ZOMBIE, Game.serverLevel());
			// The zombie is offset only along z, so dz is also its starting distance from the
			// player; yaw and pitch are 0.
			zombie.moveTo(player.getX(), player.getY(), player.getZ() + dz, 0, 0);
			Game.serverLevel().addFreshEntity(zombie);
			return zombie;
		});
	}

	private double timer(String key) {
		// A missing key reads as 0, so an unstarted timer compares equal to 0.
		return player.getPersistentData().getDouble(key);
	}

	@Test
	void eachCorruptionBandRunsItsOwnStageTimerAndInfectionFollowsTheFortyMark() {
		// each band up to its next mark, as the 0.4 fade leaves fractions
		setVars(player, 39.6, 0);
		Game.tick();
		assertFalse(player.getPersistentData().getBoolean("infection"));
		assertNotEquals(0, timer("stageItimer"));

		String[] timers = { "stageIItimer", "stageIIItimer", "stageIVtimer", "stageVtimer" };
		double[] bands = { 69.6, 99.6, 199.6, 220 };
		// For each band the matching timer starts, drops by exactly 1 on the next tick, and the
		// next band's timer stays 0. 69.6 is also the first value above 40, so infection is set
		// there.
		for (int band = 0; band < bands.length; band++) {
			setVars(player, bands[band], 0);
			Game.tick();
			double started = timer(timers[band]);
			assertTrue(started > 0, timers[band]);
			Game.tick();
			assertEquals(started - 1, timer(timers[band]), timers[band]);
			if (band + 1 < timers.length)
				assertEquals(0, timer(timers[band + 1]), timers[band + 1]);
			if (band == 0)
				assertTrue(player.getPersistentData().getBoolean("infection"));
		}
		// Passing through every band within these few ticks applies no effect and costs no health.
		assertTrue(player.getActiveEffects().isEmpty());
		assertEquals(player.getMaxHealth(), player.getHealth());

		// 300 is clamped to 240 on the server, and the clamped value reaches the client copy too.
		setVars(player, 300, 0);
		Game.tick();
		assertEquals(240, corruption());
		assertEquals(240, vars(client).AbyssalCorruption);
		// Falling back to 39 clears infection, and a negative value is raised to 0.
		setVars(player, 39, 0);
		Game.tick();
		assertFalse(player.getPersistentData().getBoolean("infection"));
		setVars(player, -10, 0);
		Game.tick();
		assertEquals(0, corruption());
	}

	@Test
	void corruptionFadesEvery200TicksUnlessADomainOrIdolIsActive() {
		setVars(player, 5, 0);
		// 200 ticks take off one 0.4 step, so 5 becomes 4.6.
		Game.tick(200);
		assertEquals(4.6, corruption(), 1e-9);
		// A running domain timer, and later an idol timer, each hold the value at 4.6 through
		// another 200 ticks.
		Game.runOnServer(() -> player.getPersistentData().putDouble("Domaintimer", 500));
		Game.tick(200);
		assertEquals(4.6, corruption(), 1e-9);
		Game.runOnServer(() -> {
			player.getPersistentData().putDouble("Domaintimer", 0);
			player.getPersistentData().putDouble("Idoltimer", 500);
		});
		Game.tick(200);
		assertEquals(4.6, corruption(), 1e-9);
	}

	@Test
	void skinInfectionIsDrawnOnThePlayerAbove120Corruption() {
		assertEquals(List.of(), drawnTypes());
		setVars(player, 120, 0);
		// Exactly 120 draws nothing; the layer appears only above it.
		assertEquals(List.of(), drawnTypes());
		setVars(player, 121, 0);
		assertEquals(List.of("entity_cutout_no_cull[arcanum_unbound:textures/entity/skininfection.png]"), drawnTypes());
	}

	private List<String> drawnTypes() {
		List<String> types = new ArrayList<>();
		// The sink returns null for every vertex; only the requested render types are recorded.
		VertexConsumer sink = (x, y, z) -> null;
		MultiBufferSource buffers = (RenderType type) -> {
			types.add(type.toString());
			return sink;
		};
		// Renders the client player once at the origin into the recording buffers.
		Minecraft.getInstance().getEntityRenderDispatcher().render(client, 0, 0, 0, 0, 0, new PoseStack(), buffers, 0xF000F0);
		return types;
	}

	@Test
	void aDomainCastPullsAndSlowsNearbyTargetsUntilItsTimerEnds() {
		setVars(player, 0, 500);
		// The zombie starts four blocks away along z, inside the domain's reach.
		Zombie zombie = zombieAt(4);
		cast(ObmeRixModItems.ABYSS_SIGIL_OF_DOMAIN.get(), ObmeRixModItems.SIGIL_OF_BURST.get());
		assertEquals(1, player.getPersistentData().getDouble("Domainmode"));
		double time = timer("Domaintimer");
		assertTrue(time > 0 && corruption() > 0);
		Game.tick(3);
		assertTrue(zombie.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
		// It has been pulled closer than the 4 blocks it started at.
		assertTrue(zombie.getZ() - player.getZ() < 4);

		// Runs out the rest of the timer; a zombie spawned afterwards stays unaffected.
		Game.tick((int) Math.ceil(time) - 3);
		assertEquals(0, timer("Domaintimer"));
		Zombie later = zombieAt(3);
		Game.tick(2);
		assertFalse(later.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
	}

	@Test
	void aWoundCastHurtsNearbyTargetsEveryPulseWithWoundDamageUntilItsTimerEnds() {
		setVars(player, 0, 500);
		Zombie zombie = zombieAt(3);
		// The zombie at 30 blocks stays outside the wound's reach and keeps 20 health.
		Zombie far = zombieAt(30);
		cast(ObmeRixModItems.ABYSS_SIGIL_OF_WOUND.get(), ObmeRixModItems.SIGIL_OF_BURST.get());
		assertEquals(1, zombie.getPersistentData().getDouble("Woundmode"));
		double time = zombie.getPersistentData().getDouble("Woundtimer");
		assertTrue(time > 0);
		assertTrue(zombie.getHealth() < 20 && zombie.hasEffect(MobEffects.WEAKNESS));
		assertEquals(0, far.getPersistentData().getDouble("Woundtimer"));
		assertEquals(20, far.getHealth());

		float before = zombie.getHealth();
		int ticks = 0;
		// Waits at most 20 ticks for the next health drop, which lands on a tick count divisible
		// by 20 and takes 1.8 health.
		while (zombie.getHealth() == before && ticks++ < 20)
			Game.tick();
		assertEquals(0, zombie.tickCount % 20);
		assertEquals(before - 1.8f, zombie.getHealth(), 1e-4);

		// After the timer ends, 40 more ticks pass without damage.
		Game.tick((int) Math.ceil(time));
		assertEquals(0, zombie.getPersistentData().getDouble("Woundtimer"));
		float after = zombie.getHealth();
		Game.tick(40);
		assertEquals(after, zombie.getHealth());
	}

	@Test
	void anIdolCastDrainsNearbyPlayersToTheCasterUntilItsTimerEnds() {
		ServerPlayer target = Game.login("Thrall");
		// A second player, 3 blocks from the caster, with 100 mana.
		Game.runOnServer(() -> target.teleportTo(player.getX(), player.getY(), player.getZ() + 3));
		setVars(target, 0, 100);
		setVars(player, 0, 500);
		cast(ObmeRixModItems.ABYSS_SIGIL_OF_IDOL.get(), ObmeRixModItems.SIGIL_OF_DRAIN.get());
		assertEquals(2, player.getPersistentData().getDouble("Idolmode"));
		double time = timer("Idoltimer");
		double casterMana = vars(player).player_mana;
		Game.tick();
		// One tick drains 5 from the target and gives the caster 5 × 0.58 = 2.9.
		assertEquals(95, vars(target).player_mana, 1e-9);
		assertEquals(casterMana + 5 * 0.58, vars(player).player_mana, 1e-9);
		assertTrue(target.hasEffect(MobEffects.DARKNESS) && target.hasEffect(MobEffects.BLINDNESS));

		Game.tick((int) Math.ceil(time));
		assertEquals(0, timer("Idoltimer"));
		// After the idol ends, a refilled target keeps its 100 mana.
		setVars(target, 0, 100);
		Game.tick(2);
		assertEquals(100, vars(target).player_mana, 1e-9);
	}

	private AbyssGUIMenu openSynthesizer() {
		Game.runOnServer(() -> {
			// Places the block, then uses it from above without an item, which opens the
			// synthesizer's menu on the player.
			player.level().setBlock(SYNTHESIZER, ObmeRixModBlocks.ABYSS_SYNTHESIZER.get().defaultBlockState(), 3);
			player.level().getBlockState(SYNTHESIZER).useWithoutItem(player.level(), player, new BlockHitResult(Vec3.atBottomCenterOf(SYNTHESIZER), Direction.UP, SYNTHESIZER, false));
		});
		// Fails the test unless the opened container is an AbyssGUIMenu, and returns it cast to
		// that type.
		return assertInstanceOf(AbyssGUIMenu.class, player.containerMenu);
	}

	private AbyssSynthesizerBlockEntity synthesizer() {
		return (AbyssSynthesizerBlockEntity) player.level().getBlockEntity(SYNTHESIZER);
	}

	private void put(AbyssGUIMenu menu, int slot, Item item, int count) {
		// Writes through the menu's slot map on the server, so slot ids are the menu's custom slot
		// ids.
		Game.runOnServer(() -> menu.get().get(slot).set(new ItemStack(item, count)));
	}

	@Test
	void theSynthesizerOpensAtItsPositionAndChargesFromThePlayersMana() {
		setVars(player, 0, 10);
		AbyssGUIMenu menu = openSynthesizer();
		assertEquals(SYNTHESIZER, new BlockPos(menu.x, menu.y, menu.z));
		AbyssGUIScreen screen = assertInstanceOf(AbyssGUIScreen.class, Minecraft.getInstance().screen);
		assertEquals(SYNTHESIZER, new BlockPos(screen.getMenu().x, screen.getMenu().y, screen.getMenu().z));
		screen.render(new GuiGraphics(Minecraft.getInstance()), 0, 0, 0);
		// Moving 20 blocks away does not stop charging, as the following checks show.
		Game.runOnServer(() -> player.teleportTo(player.getX() + 20, player.getY(), player.getZ()));

		Game.tick(3);
		// Charging moves 2 mana per tick: after 3 ticks energy is 6 and mana is 10 - 6 = 4. After
		// 6 ticks all 10 mana has moved and mana stays at 0.
		assertEquals(6, synthesizer().getEnergy(), 1e-9);
		assertEquals(4, vars(player).player_mana, 1e-9);
		Game.tick(3);
		assertEquals(10, synthesizer().getEnergy(), 1e-9);
		assertEquals(0, vars(player).player_mana, 1e-9);

		// Escape closes the screen; with the menu closed, 50 fresh mana adds no energy.
		Minecraft.getInstance().screen.keyPressed(InputConstants.KEY_ESCAPE, 0, 0);
		setVars(player, 0, 50);
		Game.tick(3);
		assertEquals(10, synthesizer().getEnergy(), 1e-9);
	}

	@Test
	void theSynthesizerMakesEachHeartAndTheEchoShardOnlyWithEnoughEnergyAndTime() {
		setVars(player, 0, 100000);
		AbyssGUIMenu menu = openSynthesizer();
		Slot output = menu.get().get(2);
		put(menu, 0, ObmeRixModItems.HEART_OF_ABYSS.get(), 2);
		put(menu, 1, Items.ECHO_SHARD, 3);
		// 199 ticks at 2 per tick give 398 energy, and the heart craft timer has not started.
		Game.tick(199);
		assertEquals(398, synthesizer().getEnergy(), 1e-9);
		assertEquals(0, player.getPersistentData().getDouble("au_heart_craft_timer"));
		// 518 ticks in, the output is still empty. Tick 519 yields an enslaved heart, using one of
		// the two hearts and all three echo shards, and leaves 600 energy.
		Game.tick(319);
		assertTrue(output.getItem().isEmpty());
		Game.tick();
		assertSame(ObmeRixModItems.ENSLAVED_HEART_OF_ABYSS.get(), output.getItem().getItem());
		assertEquals(1, menu.get().get(0).getItem().getCount());
		assertTrue(menu.get().get(1).getItem().isEmpty());
		assertEquals(600, synthesizer().getEnergy(), 1e-9);

		put(menu, 1, ObmeRixModItems.PURIFIED_MANA.get(), 3);
		// With the enslaved heart still in the output, 400 ticks produce nothing new. Once the
		// output is cleared, 320 ticks give a purified heart from the last heart.
		Game.tick(400);
		assertSame(ObmeRixModItems.ENSLAVED_HEART_OF_ABYSS.get(), output.getItem().getItem());
		Game.runOnServer(() -> output.set(ItemStack.EMPTY));
		Game.tick(320);
		assertSame(ObmeRixModItems.PURIFIED_HEART_OF_ABYSS.get(), output.getItem().getItem());
		assertTrue(menu.get().get(0).getItem().isEmpty());

		Game.runOnServer(() -> output.set(ItemStack.EMPTY));
		// Amethyst goes in slot 3; the echo shard appears on tick 664, using one amethyst and
		// leaving 350 energy.
		put(menu, 3, Items.AMETHYST_SHARD, 2);
		Game.tick(663);
		assertTrue(output.getItem().isEmpty());
		Game.tick();
		assertSame(Items.ECHO_SHARD, output.getItem().getItem());
		assertEquals(1, menu.get().get(3).getItem().getCount());
		assertEquals(350, synthesizer().getEnergy(), 1e-9);
	}

	@Test
	void theSynthesizersEnergyIsKeptWhenTheLevelSavesAndLoads() {
		setVars(player, 0, 100);
		openSynthesizer();
		// 5 ticks at 2 per tick charge 10 energy from the 100 mana.
		Game.tick(5);
		CompoundTag saved = synthesizer().saveWithoutMetadata(Game.registryAccess());
		Game.runOnServer(() -> {
			player.level().destroyBlock(SYNTHESIZER, false, player);
			player.level().setBlock(SYNTHESIZER, ObmeRixModBlocks.ABYSS_SYNTHESIZER.get().defaultBlockState(), 3);
		});
		// The replaced block starts a new block entity at 0, so the 10 can only come from the
		// loaded tag.
		assertEquals(0, synthesizer().getEnergy());
		synthesizer().loadWithComponents(saved, Game.registryAccess());
		assertEquals(10, synthesizer().getEnergy(), 1e-9);
	}

	@Test
	void theAbyssReturnAltarAndSummonSomeThingComeWithTheirItems() {
		// Each item is a BlockItem that places its matching block.
		assertSame(ObmeRixModBlocks.ABYSS_RETURN_ALTAR.get(), ((BlockItem) ObmeRixModItems.ABYSS_RETURN_ALTAR.get()).getBlock());
		assertSame(ObmeRixModBlocks.SUMMON_SOME_THING.get(), ((BlockItem) ObmeRixModItems.SUMMON_SOME_THING.get()).getBlock());
	}
}
