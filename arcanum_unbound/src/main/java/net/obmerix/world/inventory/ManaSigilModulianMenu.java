/*
 * Menu for editing sigils: eleven single-item slots backed by an ItemStackHandler, followed by the
 * player's main inventory and hotbar shifted 164 pixels right. A server-side container-open event
 * runs the real-open procedure and sets presetLoaded. From then on a post-tick handler runs the
 * when-open procedure every server tick while this menu is the player's current container, and
 * removed runs it once more before emptying the slots. Shift-clicking moves stacks between the
 * sigil slots and the player's inventory.
 */
package net.obmerix.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.init.ObmeRixModMenus;
import net.obmerix.procedures.ManaSigilModulianWhenOpenProcedure;
import net.obmerix.procedures.ManaSigilModulianrealopenProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

@EventBusSubscriber
public class ManaSigilModulianMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final ItemStackHandler internal = new ItemStackHandler(11);
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	/**
	 * Stays false until onContainerOpen has run the real-open procedure, and it gates both the
	 * tick handler and the close logic, so neither runs the when-open procedure for a menu whose
	 * preset load never happened.
	 */
	private boolean presetLoaded = false;

	public ManaSigilModulianMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(ObmeRixModMenus.MANA_SIGIL_MODULIAN.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		if (extraData != null) {
			BlockPos pos = extraData.readBlockPos();
			this.x = pos.getX();
			this.y = pos.getY();
			this.z = pos.getZ();
		}
		// 0 core, 1 form, 2-4 modifiers, 5-10 kept sigils
		addSigilSlot(0, 58, 60);
		addSigilSlot(1, 117, 60);
		addSigilSlot(2, 62, 24);
		addSigilSlot(3, 80, 24);
		addSigilSlot(4, 98, 24);
		// Six kept-sigil slots in a row at y 130, 18 pixels apart: slot 5 sits at x 26 and slot 10
		// at x 116.
		for (int si = 0; si < 6; ++si)
			addSigilSlot(5 + si, 26 + si * 18, 130);
		// Menu indices 11 to 37 map to inventory slots 9 to 35; for example si 1, sj 2 is
		// inventory slot 20 at x 208, y 102.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.addSlot(new Slot(inv, sj + (si + 1) * 9, 164 + 8 + sj * 18, 0 + 84 + si * 18));
		// Hotbar: menu indices 38 to 46 hold inventory slots 0 to 8.
		for (int si = 0; si < 9; ++si)
			this.addSlot(new Slot(inv, si, 164 + 8 + si * 18, 0 + 142));
	}

	/**
	 * Registers a handler slot in customSlots under its own id, with both stack-size limits
	 * overridden to 1, so each sigil slot holds a single item however large the offered stack.
	 */
	private void addSigilSlot(int slotId, int slotX, int slotY) {
		this.customSlots.put(slotId, this.addSlot(new SlotItemHandler(internal, slotId, slotX, slotY) {
			@Override
			public int getMaxStackSize() {
				return 1;
			}

			@Override
			public int getMaxStackSize(ItemStack stack) {
				return 1;
			}
		}));
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		ItemStack itemstack = ItemStack.EMPTY;
		Slot slot = this.slots.get(index);
		if (slot != null && slot.hasItem()) {
			ItemStack itemstack1 = slot.getItem();
			itemstack = itemstack1.copy();
			// A sigil slot (0 to 10) moves into the player's slots, filling from the hotbar end
			// first.
			if (index < 11) {
				if (!this.moveItemStackTo(itemstack1, 11, this.slots.size(), true))
					return ItemStack.EMPTY;
				slot.onQuickCraft(itemstack1, itemstack);
			} else if (!this.moveItemStackTo(itemstack1, 0, 11, false)) {
				if (index < 11 + 27) {
					if (!this.moveItemStackTo(itemstack1, 11 + 27, this.slots.size(), true))
						return ItemStack.EMPTY;
				} else {
					if (!this.moveItemStackTo(itemstack1, 11, 11 + 27, false))
						return ItemStack.EMPTY;
				}
				return ItemStack.EMPTY;
			}
			if (itemstack1.getCount() == 0)
				slot.set(ItemStack.EMPTY);
			else
				slot.setChanged();
			if (itemstack1.getCount() == itemstack.getCount())
				return ItemStack.EMPTY;
			slot.onTake(playerIn, itemstack1);
		}
		return itemstack;
	}

	// The sigils live in the preset and the player variables, so none is handed back on close
	@Override
	public void removed(Player playerIn) {
		super.removed(playerIn);
		if (playerIn instanceof ServerPlayer && this.presetLoaded) {
			ManaSigilModulianWhenOpenProcedure.execute(playerIn);
			for (int i = 0; i < internal.getSlots(); ++i)
				internal.setStackInSlot(i, ItemStack.EMPTY);
		}
	}

	public Map<Integer, Slot> get() {
		return customSlots;
	}

	@SubscribeEvent
	public static void onContainerOpen(PlayerContainerEvent.Open event) {
		if (event.getContainer() instanceof ManaSigilModulianMenu menu && event.getEntity() instanceof ServerPlayer entity) {
			ManaSigilModulianrealopenProcedure.execute(entity);
			menu.presetLoaded = true;
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player entity = event.getEntity();
		if (entity.containerMenu instanceof ManaSigilModulianMenu menu && menu.presetLoaded && !entity.level().isClientSide()) {
			ManaSigilModulianWhenOpenProcedure.execute(entity);
		}
	}
}
