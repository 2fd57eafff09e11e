// Stand-in for Minecraft 1.21.1: a named key binding with down state and queued clicks
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;

public class KeyMapping implements Comparable<KeyMapping> {
	private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
	public static final String CATEGORY_MOVEMENT = "key.categories.movement";
	public static final String CATEGORY_MISC = "key.categories.misc";
	public static final String CATEGORY_MULTIPLAYER = "key.categories.multiplayer";
	public static final String CATEGORY_GAMEPLAY = "key.categories.gameplay";
	public static final String CATEGORY_INVENTORY = "key.categories.inventory";
	public static final String CATEGORY_INTERFACE = "key.categories.ui";
	public static final String CATEGORY_CREATIVE = "key.categories.creative";
	private final String name;
	private final InputConstants.Key defaultKey;
	private final String category;
	private InputConstants.Key key;
	boolean isDown;
	private int clickCount;










	public KeyMapping(String name, int keyCode, String category) {
		this(name, InputConstants.Type.KEYSYM, keyCode, category);
	}

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.key = type.getOrCreate(keyCode);
		this.defaultKey = this.key;
		this.category = category;
		synchronized (ALL) {
			ALL.put(name, this);
		}
	}



	public boolean consumeClick() {
		if (this.clickCount == 0)
			return false;
		this.clickCount--;
		return true;
	}






	@Override
	public int compareTo(KeyMapping other) {
		return this.category.equals(other.category) ? this.name.compareTo(other.name) : this.category.compareTo(other.category);
	}



	public boolean matches(int keysym, int scancode) {
		return keysym == InputConstants.UNKNOWN.getValue() ? this.key.getType() == InputConstants.Type.SCANCODE && this.key.getValue() == scancode
				: this.key.getType() == InputConstants.Type.KEYSYM && this.key.getValue() == keysym;
	}





	public void setDown(boolean value) {
		this.isDown = value;
	}


	@Override
	public String toString() {
		return "KeyMapping[" + this.name + " = " + this.key + "]";
	}
}
