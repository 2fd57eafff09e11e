// Stand-in for Minecraft 1.21.1: key and mouse button codes (GLFW values) and key identities
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
	public static final int KEY_E = 69;
	public static final int KEY_G = 71;
	public static final int KEY_ESCAPE = 256;

	public enum Type {
		KEYSYM, SCANCODE, MOUSE;

		private final Map<Integer, Key> map = new HashMap<>();

		/** One key object per type and code, so keys compare by identity. */
		public synchronized Key getOrCreate(int keyCode) {
			return map.computeIfAbsent(keyCode, code -> new Key(this, code));
		}
	}

	public static final class Key {
		private final Type type;
		private final int value;

		Key(Type type, int value) {
			this.type = type;
			this.value = value;
		}

		public Type getType() {
			return type;
		}

		public int getValue() {
			return value;
		}
	}
}
