// Stand-in for Minecraft 1.21.1: client options (key bindings and the few flags screens read)
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
	public final KeyMapping keyUp = new KeyMapping("key.forward", InputConstants.KEY_W, KeyMapping.CATEGORY_MOVEMENT);
	public final KeyMapping keyLeft = new KeyMapping("key.left", InputConstants.KEY_A, KeyMapping.CATEGORY_MOVEMENT);
	public final KeyMapping keyDown = new KeyMapping("key.back", InputConstants.KEY_S, KeyMapping.CATEGORY_MOVEMENT);
	public final KeyMapping keyRight = new KeyMapping("key.right", InputConstants.KEY_D, KeyMapping.CATEGORY_MOVEMENT);
	public final KeyMapping keyJump = new KeyMapping("key.jump", InputConstants.KEY_SPACE, KeyMapping.CATEGORY_MOVEMENT);
	public final KeyMapping keyShift = new KeyMapping("key.sneak", InputConstants.KEY_LSHIFT, KeyMapping.CATEGORY_MOVEMENT);
	public final KeyMapping keySprint = new KeyMapping("key.sprint", InputConstants.KEY_LCONTROL, KeyMapping.CATEGORY_MOVEMENT);
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.KEY_E, KeyMapping.CATEGORY_INVENTORY);
	public final KeyMapping keyDrop = new KeyMapping("key.drop", InputConstants.KEY_Q, KeyMapping.CATEGORY_INVENTORY);
	public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, InputConstants.MOUSE_BUTTON_RIGHT, KeyMapping.CATEGORY_GAMEPLAY);
	public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, InputConstants.MOUSE_BUTTON_LEFT, KeyMapping.CATEGORY_GAMEPLAY);
	public final KeyMapping keyChat = new KeyMapping("key.chat", 84, KeyMapping.CATEGORY_MULTIPLAYER);
	public final KeyMapping[] keyHotbarSlots = new KeyMapping[] {
			new KeyMapping("key.hotbar.1", InputConstants.KEY_1, KeyMapping.CATEGORY_INVENTORY),
			new KeyMapping("key.hotbar.2", InputConstants.KEY_2, KeyMapping.CATEGORY_INVENTORY),
			new KeyMapping("key.hotbar.3", InputConstants.KEY_3, KeyMapping.CATEGORY_INVENTORY),
			new KeyMapping("key.hotbar.4", InputConstants.KEY_4, KeyMapping.CATEGORY_INVENTORY),
			new KeyMapping("key.hotbar.5", InputConstants.KEY_5, KeyMapping.CATEGORY_INVENTORY),
			new KeyMapping("key.hotbar.6", InputConstants.KEY_6, KeyMapping.CATEGORY_INVENTORY),
			new KeyMapping("key.hotbar.7", InputConstants.KEY_7, KeyMapping.CATEGORY_INVENTORY),
			new KeyMapping("key.hotbar.8", InputConstants.KEY_8, KeyMapping.CATEGORY_INVENTORY),
			new KeyMapping("key.hotbar.9", InputConstants.KEY_9, KeyMapping.CATEGORY_INVENTORY)};
	public KeyMapping[] keyMappings;
	public boolean advancedItemTooltips;
	public int guiScale = 2;

	/** Stand-in constructor (the real one takes the game and the options file). */
	public Options() {
		KeyMapping[] base = new KeyMapping[] {this.keyAttack, this.keyUse, this.keyUp, this.keyLeft, this.keyDown, this.keyRight, this.keyJump,
				this.keyShift, this.keySprint, this.keyDrop, this.keyInventory, this.keyChat};
		this.keyMappings = new KeyMapping[base.length + this.keyHotbarSlots.length];
		System.arraycopy(base, 0, this.keyMappings, 0, base.length);
		System.arraycopy(this.keyHotbarSlots, 0, this.keyMappings, base.length, this.keyHotbarSlots.length);
	}
}
