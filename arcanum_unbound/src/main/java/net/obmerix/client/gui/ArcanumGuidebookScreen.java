/*
 * Client screen for the guidebook menu that draws a paged book: a welcome page with four bookmark
 * cards, a fixed run of translated text pages, then this mod's crafting recipes shown two per
 * page. The zero-based currentPage decides what renderLabels draws and which buttons
 * updateButtonState enables or shows, and every navigation path clamps it to getTotalPages.
 * ensureRecipeCatalog builds the recipe list lazily from the live recipe manager, falling back to
 * recipe JSON read from the classpath and then from the client resource manager. RECIPE_ORDER sets
 * the order, with any leftover recipes sorted by id. init creates the buttons and also stores them
 * in the menu's shared guistate map.
 */
package net.obmerix.client.gui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.obmerix.world.inventory.ArcanumGuidebookMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;

public class ArcanumGuidebookScreen extends AbstractContainerScreen<ArcanumGuidebookMenu> {
	/**
	 * Same map object as ArcanumGuidebookMenu.guistate, so buttons put here in init can be looked
	 * up by string key from anything holding that map.
	 */
	private static final HashMap<String, Object> guistate = ArcanumGuidebookMenu.guistate;

	private static final int TEXT_COLOR = 3158064;
	private static final int PANEL_COLOR = -794416;
	private static final int PANEL_SHADOW = -1123956;
	private static final int PANEL_BORDER = -13416930;
	private static final int RECIPE_SLOT_BG = -12632257;
	private static final int RECIPE_SLOT_FILL = -4605511;
	/**
	 * Page arithmetic everywhere uses this divisor, so changing it shifts every recipe page index;
	 * renderLabels spaces recipes 152 px apart, so more than two would overrun the 320 px panel.
	 */
	private static final int RECIPES_PER_PAGE = 2;
	private static final int PAGE_START = 1;
	/**
	 * Page values are currentPage indices, not the translation numbers: index 5 draws
	 * INFO_PAGE_KEYS.get(4), which is the page_6 key, and the header shows it as page 6.
	 */
	private static final int PAGE_BOSSES = 5;
	private static final int PAGE_ARTIFACTS = 14;
	private static final ResourceLocation BOOKMARK_START_ICON = ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/bookmark_start_gray.png");
	private static final ResourceLocation BOOKMARK_BOSSES_ICON = ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/bookmark_bosses_gray.png");
	private static final List<ResourceLocation> ARTIFACT_BOOKMARK_ICONS = List.of(
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_sword_artifact_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_pickaxe_artifact_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_chrono_clock_artifact_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_mana_vessel_artifact_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_mana_flow_artifact_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_ritual_censer_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_abyss_locket_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_six_eyes_veil_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_sculk_heart_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_warden_rib_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_fracture_shackle_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_remnant_tooth_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_deep_reservoir_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_choir_bell_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_catalyst_spine_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_veil_shard_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_pale_needle_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_ember_wake_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_moon_dial_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_director_cipher_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_black_box_relay_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_seam_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_undertow_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_glassbloom_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_cinderloop_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_hushthread_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_gravewire_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_chorus_step_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_eclipse_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_vault_loop_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_mirror_knot_ring_relic_gray.png"),
		ResourceLocation.parse("arcanum_unbound:textures/gui/guidebook_icons/artifact_golden_spin_disc_gray.png")
	);
	/**
	 * Holds 23 keys, so pages 1 to 23 are text pages and recipe pages begin at index 24; the
	 * welcome page uses page_1 separately.
	 */
	private static final List<String> INFO_PAGE_KEYS = List.of(
			"gui.arcanum_unbound.arcanum_guidebook.page_2",
			"gui.arcanum_unbound.arcanum_guidebook.page_3",
			"gui.arcanum_unbound.arcanum_guidebook.page_4",
			"gui.arcanum_unbound.arcanum_guidebook.page_5",
			"gui.arcanum_unbound.arcanum_guidebook.page_6",
			"gui.arcanum_unbound.arcanum_guidebook.page_7",
			"gui.arcanum_unbound.arcanum_guidebook.page_8",
			"gui.arcanum_unbound.arcanum_guidebook.page_9",
			"gui.arcanum_unbound.arcanum_guidebook.page_10",
			"gui.arcanum_unbound.arcanum_guidebook.page_11",
			"gui.arcanum_unbound.arcanum_guidebook.page_12",
			"gui.arcanum_unbound.arcanum_guidebook.page_13",
			"gui.arcanum_unbound.arcanum_guidebook.page_14",
			"gui.arcanum_unbound.arcanum_guidebook.page_15",
			"gui.arcanum_unbound.arcanum_guidebook.page_16",
			"gui.arcanum_unbound.arcanum_guidebook.page_17",
			"gui.arcanum_unbound.arcanum_guidebook.page_18",
			"gui.arcanum_unbound.arcanum_guidebook.page_19",
			"gui.arcanum_unbound.arcanum_guidebook.page_20",
			"gui.arcanum_unbound.arcanum_guidebook.page_21",
			"gui.arcanum_unbound.arcanum_guidebook.page_22",
			"gui.arcanum_unbound.arcanum_guidebook.page_23",
			"gui.arcanum_unbound.arcanum_guidebook.page_24"
	);

	/**
	 * Recipes whose ids are listed here come first in this order; any other recipe from the
	 * namespace follows, sorted by id. The classpath fallback only tries ids in this list.
	 */
	private static final List<String> RECIPE_ORDER = List.of(
			"arcanum_unbound:rc_arcanum_guidebook",
			"arcanum_unbound:rc_mana_ball",
			"arcanum_unbound:rc_ameth",
			"arcanum_unbound:rc_purifier",
			"arcanum_unbound:rc_messura_altar",
			"arcanum_unbound:rc_structure_compass",
			"arcanum_unbound:rc_soul_rezonator",
			"arcanum_unbound:rc_abyss_synth",
			"arcanum_unbound:armament_imprint",
			"arcanum_unbound:rc_base_mana_core",
			"arcanum_unbound:rc_mastered_mana_core",
			"arcanum_unbound:rc_blank_sigil",
			"arcanum_unbound:rc_ruin",
			"arcanum_unbound:rc_anchor",
			"arcanum_unbound:rc_touch",
			"arcanum_unbound:rc_sever",
			"arcanum_unbound:rc_time",
			"arcanum_unbound:rc_space",
			"arcanum_unbound:rc_pulse",
			"arcanum_unbound:rc_grasp",
			"arcanum_unbound:rc_bloom",
			"arcanum_unbound:rc_veil",
			"arcanum_unbound:rc_resolve",
			"arcanum_unbound:rc_thread",
			"arcanum_unbound:rc_chrome",
			"arcanum_unbound:rc_maw",
			"arcanum_unbound:rc_gyre",
			"arcanum_unbound:rc_burst",
			"arcanum_unbound:rc_drain",
			"arcanum_unbound:rc_weave",
			"arcanum_unbound:rc_lance",
			"arcanum_unbound:rc_ward",
			"arcanum_unbound:rc_rune",
			"arcanum_unbound:rc_cascade",
			"arcanum_unbound:rc_orbit",
			"arcanum_unbound:rc_snare",
			"arcanum_unbound:rc_trail",
			"arcanum_unbound:rc_fracture",
			"arcanum_unbound:rc_decay",
			"arcanum_unbound:rc_eco",
			"arcanum_unbound:rc_phase_lag",
			"arcanum_unbound:rc_resonance",
			"arcanum_unbound:rc_surge",
			"arcanum_unbound:rc_sculk",
			"arcanum_unbound:rc_hollow",
			"arcanum_unbound:rc_verdict",
			"arcanum_unbound:rc_marionette",
			"arcanum_unbound:rc_overclock",
			"arcanum_unbound:rc_druse",
			"arcanum_unbound:rc_domain",
			"arcanum_unbound:rc_wound",
			"arcanum_unbound:rc_idol",
			"arcanum_unbound:rc_soul_slicer",
			"arcanum_unbound:rc_sword_a",
			"arcanum_unbound:rc_pickaxe_a",
			"arcanum_unbound:rc_chrono_clock_artifact",
			"arcanum_unbound:rc_mana_vessel_artifact",
			"arcanum_unbound:rc_mana_flow_artifact",
			"arcanum_unbound:rc_ritual_censer_relic",
			"arcanum_unbound:rc_abyss_locket_relic",
			"arcanum_unbound:rc_six_eyes_veil",
			"arcanum_unbound:rc_sculk_heart_relic",
			"arcanum_unbound:rc_veil_shard_relic",
			"arcanum_unbound:rc_golden_spin_disc"
	);

	/**
	 * Zero-based; 0 is the welcome page. The header shows currentPage + 1.
	 */
	private int currentPage = 0;
	private Button previousPageButton;
	private Button nextPageButton;
	private Button startBookmarkButton;
	private Button artifactsBookmarkButton;
	private Button bossesBookmarkButton;
	private Button craftsBookmarkButton;
	/**
	 * Empty until ensureRecipeCatalog succeeds, so until then getTotalPages returns 24 and no
	 * recipe pages exist.
	 */
	private List<RecipeDisplay> recipeCatalog = List.of();
	/**
	 * Set only after a non-empty catalog is built; while false the load is retried on every tick
	 * and every label draw.
	 */
	private boolean recipeCatalogLoaded = false;

	public ArcanumGuidebookScreen(ArcanumGuidebookMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// These must be set before init runs, because the parent init centres the panel from
		// imageWidth and imageHeight to get leftPos and topPos.
		this.imageWidth = 320;
		this.imageHeight = 220;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		int left = this.leftPos;
		int top = this.topPos;
		int right = left + this.imageWidth;
		int bottom = top + this.imageHeight;

		// The panel is drawn in layers: a full shadow rectangle, then the face inset by 2 px, then
		// four 2 px border strips just inside that inset, which leave the outer 2 px of shadow as
		// a frame.
		guiGraphics.fill(left, top, right, bottom, PANEL_SHADOW);
		guiGraphics.fill(left + 2, top + 2, right - 2, bottom - 2, PANEL_COLOR);
		guiGraphics.fill(left + 2, top + 2, right - 2, top + 4, PANEL_BORDER);
		guiGraphics.fill(left + 2, bottom - 4, right - 2, bottom - 2, PANEL_BORDER);
		guiGraphics.fill(left + 2, top + 2, left + 4, bottom - 2, PANEL_BORDER);
		guiGraphics.fill(right - 4, top + 2, right - 2, bottom - 2, PANEL_BORDER);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Runs here as well as in containerTick, so the first frame can already show the right
		// page count if recipes are available.
		ensureRecipeCatalog();
		int totalPages = getTotalPages();

		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.arcanum_guidebook.title"), 14, 12, TEXT_COLOR, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.arcanum_guidebook.page", currentPage + 1, totalPages), 180, 12, TEXT_COLOR, false);

		// The welcome page stops after its text and bookmark labels. Its text limit of 130 leaves
		// room for the bookmarks heading at 146 and the cards at 156 and 188.
		if (currentPage == 0) {
			drawWrappedText(guiGraphics, Component.translatable("gui.arcanum_unbound.arcanum_guidebook.page_1"), 14, 34, 292, 130);
			guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.arcanum_guidebook.bookmarks"), 14, 146, TEXT_COLOR, false);
			renderBookmarkDecorations(guiGraphics);
			return;
		}

		// Indices 1 to 23 map to INFO_PAGE_KEYS by subtracting one for the welcome page.
		if (currentPage <= INFO_PAGE_KEYS.size()) {
			drawWrappedText(guiGraphics, Component.translatable(INFO_PAGE_KEYS.get(currentPage - 1)), 14, 34, 292, 198);
			return;
		}

		// Worked example: currentPage 25 gives recipePage 1, startIndex 2 and endIndex 4 (if at
		// least four recipes exist), so the header reads 3, 4 and the total. On the last page,
		// endIndex is cut to the catalog size, so an odd total shows one recipe.
		int recipePage = currentPage - 1 - INFO_PAGE_KEYS.size();
		int startIndex = recipePage * RECIPES_PER_PAGE;
		int endIndex = Math.min(startIndex + RECIPES_PER_PAGE, recipeCatalog.size());
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.arcanum_guidebook.recipes_header",
				startIndex + 1, endIndex, recipeCatalog.size()), 14, 34, TEXT_COLOR, false);

		int offset = 0;
		for (int i = startIndex; i < endIndex; i++) {
			// The second recipe starts 152 px to the right; each column uses 90 px (grid plus
			// arrow plus result), so the two never overlap.
			renderRecipe(guiGraphics, recipeCatalog.get(i), 14 + offset, 52);
			offset += 152;
		}
	}

	@Override
	public boolean keyPressed(int key, int scanCode, int modifiers) {
		// Key code 256 closes through the player's closeContainer so the menu shuts down properly;
		// other keys go to the default handling.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, scanCode, modifiers);
	}

	@Override
	public void init() {
		super.init();
		// Bounds use leftPos and topPos, which the parent init has just computed; the buttons are
		// rebuilt on every init call.
		this.previousPageButton = Button.builder(Component.translatable("gui.arcanum_unbound.arcanum_guidebook.button_prev"), e -> changePage(-1))
				.bounds(this.leftPos + 236, this.topPos + 8, 32, 16)
				.build();
		this.nextPageButton = Button.builder(Component.translatable("gui.arcanum_unbound.arcanum_guidebook.button_next"), e -> changePage(1))
				.bounds(this.leftPos + 272, this.topPos + 8, 32, 16)
				.build();
		// Bookmark buttons have empty labels; renderBookmarkDecorations draws their titles and
		// icons at the same positions.
		this.startBookmarkButton = Button.builder(Component.empty(), e -> jumpToPage(PAGE_START))
				.bounds(this.leftPos + 14, this.topPos + 156, 140, 28)
				.build();
		this.artifactsBookmarkButton = Button.builder(Component.empty(), e -> jumpToPage(PAGE_ARTIFACTS))
				.bounds(this.leftPos + 166, this.topPos + 156, 140, 28)
				.build();
		this.bossesBookmarkButton = Button.builder(Component.empty(), e -> jumpToPage(PAGE_BOSSES))
				.bounds(this.leftPos + 14, this.topPos + 188, 140, 28)
				.build();
		// The crafts target is computed when clicked. It is always index 24, and jumpToPage clamps
		// it to 23 while no recipes are loaded.
		this.craftsBookmarkButton = Button.builder(Component.empty(), e -> jumpToPage(getRecipeStartPage()))
				.bounds(this.leftPos + 166, this.topPos + 188, 140, 28)
				.build();

		// Each init overwrites these entries, so the map always points at the current button
		// instances.
		guistate.put("button:guidebook_previous", this.previousPageButton);
		guistate.put("button:guidebook_next", this.nextPageButton);
		guistate.put("button:guidebook_bookmark_start", this.startBookmarkButton);
		guistate.put("button:guidebook_bookmark_artifacts", this.artifactsBookmarkButton);
		guistate.put("button:guidebook_bookmark_bosses", this.bossesBookmarkButton);
		guistate.put("button:guidebook_bookmark_crafts", this.craftsBookmarkButton);

		this.addRenderableWidget(this.previousPageButton);
		this.addRenderableWidget(this.nextPageButton);
		this.addRenderableWidget(this.startBookmarkButton);
		this.addRenderableWidget(this.artifactsBookmarkButton);
		this.addRenderableWidget(this.bossesBookmarkButton);
		this.addRenderableWidget(this.craftsBookmarkButton);
		// Must come after the buttons exist, because updateButtonState dereferences all six
		// without null checks.
		updateButtonState();
	}

	@Override
	public void containerTick() {
		super.containerTick();
		ensureRecipeCatalog();
		// Runs every tick so the prev/next state follows the page count once a late catalog load
		// adds recipe pages.
		updateButtonState();
	}

	private void changePage(int delta) {
		int maxPage = getTotalPages() - 1;
		// Clamps to 0 through the last page. The sound plays only on a real change, but button
		// state is refreshed anyway.
		int nextPage = Math.max(0, Math.min(maxPage, this.currentPage + delta));
		if (nextPage != this.currentPage) {
			this.currentPage = nextPage;
			playPageTurnSound();
		}
		updateButtonState();
	}

	private void jumpToPage(int pageIndex) {
		int maxPage = getTotalPages() - 1;
		// Unlike changePage, button state is refreshed only when the page actually changes.
		int target = Math.max(0, Math.min(maxPage, pageIndex));
		if (target != this.currentPage) {
			this.currentPage = target;
			playPageTurnSound();
			updateButtonState();
		}
	}

	private void jumpToRecipePage(String recipeId) {
		ensureRecipeCatalog();
		for (int i = 0; i < this.recipeCatalog.size(); i++) {
			if (this.recipeCatalog.get(i).recipeId().equals(recipeId)) {
				// Example: the recipe at catalog index 5 lands on page 1 + 23 + 5/2 = 26. If no
				// recipe has the id, nothing changes.
				int target = 1 + INFO_PAGE_KEYS.size() + (i / RECIPES_PER_PAGE);
				if (target != this.currentPage) {
					this.currentPage = target;
					playPageTurnSound();
					updateButtonState();
				}
				return;
			}
		}
	}

	private void playPageTurnSound() {
		// Guards against calls before the client has a player, for example during early loading.
		if (this.minecraft != null && this.minecraft.player != null) {
			this.minecraft.player.playSound(SoundEvents.BOOK_PAGE_TURN, 0.85F, 1.0F);
		}
	}

	private void updateButtonState() {
		int maxPage = getTotalPages() - 1;
		this.previousPageButton.active = this.currentPage > 0;
		// At the last page, or when the book has only the 24 fixed pages, next is disabled.
		this.nextPageButton.active = this.currentPage < maxPage;

		boolean onWelcome = this.currentPage == 0;
		// Bookmarks are both hidden and deactivated away from the welcome page, so their invisible
		// areas cannot catch clicks on text or recipe pages.
		this.startBookmarkButton.visible = onWelcome;
		this.artifactsBookmarkButton.visible = onWelcome;
		this.bossesBookmarkButton.visible = onWelcome;
		this.craftsBookmarkButton.visible = onWelcome;

		this.startBookmarkButton.active = onWelcome;
		this.artifactsBookmarkButton.active = onWelcome;
		this.bossesBookmarkButton.active = onWelcome;
		this.craftsBookmarkButton.active = onWelcome;
	}

	private int getRecipeStartPage() {
		return 1 + INFO_PAGE_KEYS.size();
	}

	private int getTotalPages() {
		// Ceiling division: for example, 5 recipes give (5 + 1) / 2 = 3 recipe pages, so 27 pages
		// in all.
		return 1 + INFO_PAGE_KEYS.size() + ((recipeCatalog.size() + RECIPES_PER_PAGE - 1) / RECIPES_PER_PAGE);
	}

	private void ensureRecipeCatalog() {
		if (this.recipeCatalogLoaded || this.minecraft == null) {
			return;
		}

		RecipeManager recipeManager = null;
		// Tries the connection's recipe manager first and the level's second; with neither, it
		// returns without marking the catalog loaded, so the next call tries again.
		if (this.minecraft.player != null && this.minecraft.player.connection != null) {
			recipeManager = this.minecraft.player.connection.getRecipeManager();
		}
		if (recipeManager == null && this.minecraft.level != null) {
			recipeManager = this.minecraft.level.getRecipeManager();
		}
		if (recipeManager == null) {
			return;
		}
		Map<String, RecipeDisplay> byId = new HashMap<>();
		List<RecipeHolder<CraftingRecipe>> allCrafting = recipeManager.getAllRecipesFor(RecipeType.CRAFTING);
		for (RecipeHolder<CraftingRecipe> holder : allCrafting) {
			// Only recipes in the arcanum_unbound namespace are shown.
			if (!holder.id().getNamespace().equals("arcanum_unbound")) {
				continue;
			}
			CraftingRecipe recipe = holder.value();
			// The player branch is reached only when the level is null, which means the manager
			// came from the connection and the player is non-null. The result is copied so the
			// displayed stack is separate from the recipe's own.
			ItemStack result = this.minecraft.level != null
					? recipe.getResultItem(this.minecraft.level.registryAccess()).copy()
					: recipe.getResultItem(this.minecraft.player.level().registryAccess()).copy();
			// Recipes with no concrete result are skipped, so every catalog entry has a result to
			// render.
			if (result.isEmpty()) {
				continue;
			}
			byId.put(holder.id().toString(), new RecipeDisplay(result.getHoverName(), result, toGrid(recipe), holder.id().toString()));
		}

		// The file-based fallbacks run only when the recipe manager gave nothing. The
		// resource-manager scan runs only if the classpath scan also found nothing, so their
		// results are never merged.
		if (byId.isEmpty()) {
			loadRecipeCatalogFromClassPath(byId);
		}
		if (byId.isEmpty()) {
			loadRecipeCatalogFromResources(byId);
		}
		if (byId.isEmpty()) {
			return;
		}

		List<RecipeDisplay> ordered = new ArrayList<>();
		for (String recipeId : RECIPE_ORDER) {
			// remove rather than get, so recipes placed by RECIPE_ORDER are not added again by the
			// sorted leftover pass.
			RecipeDisplay match = byId.remove(recipeId);
			if (match != null) {
				ordered.add(match);
			}
		}
		byId.values().stream()
				.sorted(Comparator.comparing(RecipeDisplay::recipeId))
				.forEach(ordered::add);

		this.recipeCatalog = ordered;
		this.recipeCatalogLoaded = true;
		// The clamp keeps the current page in range if the page count changes after loading.
		if (this.currentPage >= getTotalPages()) {
			this.currentPage = getTotalPages() - 1;
		}
	}

	private void loadRecipeCatalogFromClassPath(Map<String, RecipeDisplay> byId) {
		ClassLoader classLoader = ArcanumGuidebookScreen.class.getClassLoader();
		for (String recipeId : RECIPE_ORDER) {
			if (byId.containsKey(recipeId)) {
				continue;
			}
			String[] split = recipeId.split(":", 2);
			if (split.length != 2) {
				continue;
			}
			// Example: arcanum_unbound:rc_ameth becomes data/arcanum_unbound/recipe/rc_ameth.json.
			String resourcePath = "data/" + split[0] + "/recipe/" + split[1] + ".json";
			// A missing file gives a null stream and is skipped. Any read or parse error,
			// including JSON that is not an object, is swallowed and only that recipe is dropped.
			try (InputStream stream = classLoader.getResourceAsStream(resourcePath)) {
				if (stream == null) {
					continue;
				}
					try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
						JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
						RecipeDisplay parsed = parseRecipeDisplay(recipeId, json);
						if (parsed != null) {
						byId.put(recipeId, parsed);
					}
				}
			} catch (Exception ignored) {
			}
		}
	}

	private void loadRecipeCatalogFromResources(Map<String, RecipeDisplay> byId) {
		if (this.minecraft == null) {
			return;
		}
		// Returned keys keep the recipe/ folder prefix and the .json suffix, which the next lines
		// strip to form the recipe id.
		Map<ResourceLocation, Resource> recipeResources = this.minecraft.getResourceManager().listResources("recipe",
				id -> id.getNamespace().equals("arcanum_unbound") && id.getPath().endsWith(".json"));
		for (Map.Entry<ResourceLocation, Resource> entry : recipeResources.entrySet()) {
			String path = entry.getKey().getPath();
			if (!path.startsWith("recipe/")) {
				continue;
			}
			// Example: arcanum_unbound:recipe/rc_ward.json becomes arcanum_unbound:rc_ward. Files
			// in subfolders keep their inner slashes in the id.
			String recipePath = path.substring("recipe/".length(), path.length() - ".json".length());
			String recipeId = entry.getKey().getNamespace() + ":" + recipePath;
			if (byId.containsKey(recipeId)) {
				continue;
			}
				// A read or parse failure, or a JSON structure of the wrong type (which throws
				// inside parseRecipeDisplay), skips only that file.
				try (Reader reader = entry.getValue().openAsReader()) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					RecipeDisplay parsed = parseRecipeDisplay(recipeId, json);
					if (parsed != null) {
					byId.put(recipeId, parsed);
				}
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Returns null, which callers treat as skip, when the result is missing or names no known
	 * item. Otherwise it always returns a full 9-slot grid, which may be entirely empty.
	 */
	private RecipeDisplay parseRecipeDisplay(String recipeId, JsonObject json) {
		if (!json.has("result")) {
			return null;
		}
		ItemStack result = parseResultStack(json.get("result"));
		if (result.isEmpty()) {
			return null;
		}

		ItemStack[] grid = new ItemStack[]{
				ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
				ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
				ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY
		};

		// Shaped layout: each pattern character is looked up in the key map, and cells past 3 rows
		// or 3 columns are dropped. Example: pattern row 1, column 2 goes to grid slot 2 + 1*3 =
		// 5. Space and underscore count as blank cells, and a symbol missing from the key leaves
		// its cell empty.
		if (json.has("pattern") && json.has("key")) {
			JsonArray pattern = json.getAsJsonArray("pattern");
			JsonObject key = json.getAsJsonObject("key");
			int height = Math.min(3, pattern.size());
			for (int row = 0; row < height; row++) {
				String rowPattern = pattern.get(row).getAsString();
				int width = Math.min(3, rowPattern.length());
				for (int col = 0; col < width; col++) {
					char symbol = rowPattern.charAt(col);
					if (symbol == ' ' || symbol == '_') {
						continue;
					}
					String keyName = String.valueOf(symbol);
					if (key.has(keyName)) {
						grid[col + (row * 3)] = parseIngredientStack(key.get(keyName));
					}
				}
			}
		} else if (json.has("ingredients")) {
			// Shapeless layout: ingredients fill slots 0 to 8 in file order, and any past the
			// ninth are ignored.
			JsonArray ingredients = json.getAsJsonArray("ingredients");
			int count = Math.min(9, ingredients.size());
			for (int i = 0; i < count; i++) {
				grid[i] = parseIngredientStack(ingredients.get(i));
			}
		} else if (json.has("template") || json.has("base") || json.has("addition")) {
			// Any of the three fields that is absent gives a null element, which
			// parseIngredientStack turns into an empty stack, so these slots may be blank.
			grid[0] = parseIngredientStack(json.get("template"));
			grid[1] = parseIngredientStack(json.get("base"));
			grid[2] = parseIngredientStack(json.get("addition"));
		}

		return new RecipeDisplay(result.getHoverName(), result, grid, recipeId);
	}

	private ItemStack parseResultStack(JsonElement resultElement) {
		if (resultElement == null || resultElement.isJsonNull()) {
			return ItemStack.EMPTY;
		}
		String itemId = null;
		int count = 1;
		// Accepts a bare item-id string, or an object naming the item under item (checked first)
		// or id.
		if (resultElement.isJsonPrimitive()) {
			itemId = resultElement.getAsString();
		} else if (resultElement.isJsonObject()) {
			JsonObject resultObject = resultElement.getAsJsonObject();
			if (resultObject.has("item")) {
				itemId = resultObject.get("item").getAsString();
			} else if (resultObject.has("id")) {
				itemId = resultObject.get("id").getAsString();
			}
			if (resultObject.has("count")) {
				// Counts below 1 are raised to 1, so {"count": 0} shows a single item. A
				// non-numeric count throws, which the loaders catch.
				count = Math.max(1, resultObject.get("count").getAsInt());
			}
		}
		return stackFromItemId(itemId, count);
	}

	private ItemStack parseIngredientStack(JsonElement ingredientElement) {
		if (ingredientElement == null || ingredientElement.isJsonNull()) {
			return ItemStack.EMPTY;
		}
		// An array lists alternatives. The first one that resolves to a real item is shown, and
		// each alternative is parsed recursively.
		if (ingredientElement.isJsonArray()) {
			for (JsonElement option : ingredientElement.getAsJsonArray()) {
				ItemStack optionStack = parseIngredientStack(option);
				if (!optionStack.isEmpty()) {
					return optionStack;
				}
			}
			return ItemStack.EMPTY;
		}
		// Only objects are read past this point; a bare string or number ingredient gives an empty
		// stack.
		if (!ingredientElement.isJsonObject()) {
			return ItemStack.EMPTY;
		}
		JsonObject ingredientObject = ingredientElement.getAsJsonObject();
		if (ingredientObject.has("item")) {
			return stackFromItemId(ingredientObject.get("item").getAsString(), 1);
		}
		if (ingredientObject.has("id")) {
			return stackFromItemId(ingredientObject.get("id").getAsString(), 1);
		}
		if (ingredientObject.has("tag")) {
			return stackFromTagId(ingredientObject.get("tag").getAsString());
		}
		return ItemStack.EMPTY;
	}

	private ItemStack stackFromItemId(String itemId, int count) {
		if (itemId == null || itemId.isBlank()) {
			return ItemStack.EMPTY;
		}
		ResourceLocation id;
		try {
			id = ResourceLocation.parse(itemId);
		} catch (Exception ignored) {
			return ItemStack.EMPTY;
		}
		// An unknown id gives air from the item registry rather than null, so the check against
		// AIR is what rejects it.
		Item item = BuiltInRegistries.ITEM.get(id);
		if (item == Items.AIR) {
			return ItemStack.EMPTY;
		}
		return new ItemStack(item, Math.max(1, count));
	}

	private ItemStack stackFromTagId(String tagId) {
		if (tagId == null || tagId.isBlank()) {
			return ItemStack.EMPTY;
		}
		ResourceLocation id;
		try {
			id = ResourceLocation.parse(tagId);
		} catch (Exception ignored) {
			return ItemStack.EMPTY;
		}
		TagKey<Item> tagKey = TagKey.create(Registries.ITEM, id);
		// The Optional is empty when the tag is not bound in the registry. Members are tried in
		// the holder set's order, and the first one that is not air is shown.
		Optional<HolderSet.Named<Item>> holders = BuiltInRegistries.ITEM.getTag(tagKey);
		if (holders.isEmpty()) {
			return ItemStack.EMPTY;
		}
		for (Holder<Item> holder : holders.get()) {
			Item item = holder.value();
			if (item != Items.AIR) {
				return new ItemStack(item);
			}
		}
		return ItemStack.EMPTY;
	}

	private ItemStack[] toGrid(CraftingRecipe recipe) {
		ItemStack[] grid = new ItemStack[]{
				ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
				ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
				ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY
		};

		NonNullList<Ingredient> ingredients = recipe.getIngredients();
		if (recipe instanceof ShapedRecipe shapedRecipe) {
			int width = Math.min(3, shapedRecipe.getWidth());
			int height = Math.min(3, shapedRecipe.getHeight());
			for (int row = 0; row < height; row++) {
				for (int col = 0; col < width; col++) {
					// Ingredients are stored row-major using the recipe's own width, while the
					// grid always uses width 3. Example: for a 2-wide recipe, row 1, column 1
					// reads source index 3 and writes grid slot 4.
					int srcIndex = col + (row * shapedRecipe.getWidth());
					int dstIndex = col + (row * 3);
					// Guards against an ingredient list shorter than width times height; such
					// cells stay empty.
					if (srcIndex < ingredients.size()) {
						grid[dstIndex] = pickStack(ingredients.get(srcIndex));
					}
				}
			}
		} else {
			// Non-shaped recipes fill the slots in order, with at most nine shown.
			int max = Math.min(9, ingredients.size());
			for (int i = 0; i < max; i++) {
				grid[i] = pickStack(ingredients.get(i));
			}
		}
		return grid;
	}

	private ItemStack pickStack(Ingredient ingredient) {
		ItemStack[] candidates = ingredient.getItems();
		if (candidates.length == 0) {
			return ItemStack.EMPTY;
		}
		// The first candidate is copied and its count set to 1, so the grid never shows stack
		// sizes and the ingredient's own stacks are left unchanged.
		ItemStack stack = candidates[0].copy();
		stack.setCount(1);
		return stack;
	}

	private void renderBookmarkDecorations(GuiGraphics guiGraphics) {
		renderBookmarkCard(guiGraphics, startBookmarkButton, Component.translatable("gui.arcanum_unbound.arcanum_guidebook.button_nav_start"), BOOKMARK_START_ICON);
		renderBookmarkCard(guiGraphics, artifactsBookmarkButton, Component.translatable("gui.arcanum_unbound.arcanum_guidebook.button_nav_artifacts"), getRotatingArtifactIcon());
		renderBookmarkCard(guiGraphics, bossesBookmarkButton, Component.translatable("gui.arcanum_unbound.arcanum_guidebook.button_nav_bosses"), BOOKMARK_BOSSES_ICON);
		// The crafts card passes a null icon, so only its title is drawn.
		renderBookmarkCard(guiGraphics, craftsBookmarkButton, Component.translatable("gui.arcanum_unbound.arcanum_guidebook.button_nav_crafts"), null);
	}

	private void renderBookmarkCard(GuiGraphics guiGraphics, Button button, Component title, ResourceLocation icon) {
		if (button == null || !button.visible) {
			return;
		}
		// Button positions are screen coordinates, while label drawing is offset by leftPos and
		// topPos, so the offset is subtracted. Example: a 40 px title on a 140 px card starts 50
		// px in.
		int localX = button.getX() - this.leftPos;
		int localY = button.getY() - this.topPos;
		int labelWidth = this.font.width(title);
		int labelX = localX + (button.getWidth() - labelWidth) / 2;
		guiGraphics.drawString(this.font, title, labelX, localY + 5, TEXT_COLOR, false);

		if (icon != null) {
			int iconX = localX + (button.getWidth() - 16) / 2;
			// The icon is drawn as a 16x16 texture at its full size, centred under the title 12 px
			// below the card top.
			guiGraphics.blit(icon, iconX, localY + 12, 0.0F, 0.0F, 16, 16, 16, 16);
		}
	}

	private ResourceLocation getRotatingArtifactIcon() {
		if (ARTIFACT_BOOKMARK_ICONS.isEmpty()) {
			return BOOKMARK_BOSSES_ICON;
		}
		// The icon advances every 4000 ms based on wall-clock time. Example: at 10,000 ms the
		// index is 2, and the 32 icons repeat every 128 seconds.
		long index = (System.currentTimeMillis() / 4000L) % ARTIFACT_BOOKMARK_ICONS.size();
		return ARTIFACT_BOOKMARK_ICONS.get((int) index);
	}

	private void drawWrappedText(GuiGraphics guiGraphics, Component text, int x, int y, int wrapWidth, int maxY) {
		int lineY = y;
		for (FormattedCharSequence line : this.font.split(text, wrapWidth)) {
			// The limit is checked before drawing, so a line may start at maxY. With 9 px lines
			// from y 34, a limit of 130 allows 11 lines (the last at 124) and 198 allows 19 lines
			// (the last at 196).
			if (lineY > maxY) {
				break;
			}
			guiGraphics.drawString(this.font, line, x, lineY, TEXT_COLOR, false);
			lineY += 9;
		}
	}

	private void renderRecipe(GuiGraphics guiGraphics, RecipeDisplay recipe, int x, int y) {
		// The title is cut to 136 px so it stays within the recipe's 152 px column.
		String title = this.font.plainSubstrByWidth(recipe.title().getString(), 136);
		guiGraphics.drawString(this.font, title, x, y, TEXT_COLOR, false);

		int gridY = y + 12;
		for (int slot = 0; slot < 9; slot++) {
			// Slots are laid out row-major on an 18 px pitch. Example: slot 5 is column 2, row 1,
			// so it is drawn at x + 36, gridY + 18.
			int slotX = x + ((slot % 3) * 18);
			int slotY = gridY + ((slot / 3) * 18);
			guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 16, RECIPE_SLOT_BG);
			// The 1 px inset leaves a 16 px dark frame around a lighter 14 px fill.
			guiGraphics.fill(slotX + 1, slotY + 1, slotX + 15, slotY + 15, RECIPE_SLOT_FILL);
			ItemStack ingredient = recipe.grid()[slot];
			if (!ingredient.isEmpty()) {
				guiGraphics.renderItem(ingredient, slotX, slotY);
			}
		}

		int arrowX = x + 58;
		int resultX = x + 74;
		// The result sits on the grid's middle row, with the arrow text in the gap between the
		// grid and the result.
		int resultY = gridY + 18;
		guiGraphics.drawString(this.font, "->", arrowX, resultY + 4, TEXT_COLOR, false);
		guiGraphics.fill(resultX, resultY, resultX + 16, resultY + 16, RECIPE_SLOT_BG);
		guiGraphics.fill(resultX + 1, resultY + 1, resultX + 15, resultY + 15, RECIPE_SLOT_FILL);
		guiGraphics.renderItem(recipe.result(), resultX, resultY);
	}

	/**
	 * grid always has nine entries in row-major order, with each 3-slot row left to right.
	 * recipeId is the full namespaced id used for ordering and for jumpToRecipePage.
	 */
	private record RecipeDisplay(Component title, ItemStack result, ItemStack[] grid, String recipeId) {
	}
}
