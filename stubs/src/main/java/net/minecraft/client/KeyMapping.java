// Stand-in for Minecraft 1.21.1: a key binding with down state and queued clicks
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();
	private final InputConstants.Key key;
	boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this.key = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
		synchronized (ALL) {
			ALL.add(this);
		}
	}

	/** Every mapping bound to the key is set down or up (as a key event does). */
	public static void set(InputConstants.Key key, boolean held) {
		List<KeyMapping> mappings;
		synchronized (ALL) {
			mappings = new ArrayList<>(ALL);
		}
		for (KeyMapping mapping : mappings)
			if (mapping.key == key)
				mapping.setDown(held);
	}

	public boolean consumeClick() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	public boolean matches(int keysym, int scancode) {
		return key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keysym;
	}

	public void setDown(boolean value) {
		isDown = value;
	}
}
