// Stand-in for Minecraft 1.21.1: key and mouse button codes (GLFW values) and key identities
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class InputConstants {
	public static final int KEY_0 = 48;
	public static final int KEY_1 = 49;
	public static final int KEY_2 = 50;
	public static final int KEY_3 = 51;
	public static final int KEY_4 = 52;
	public static final int KEY_5 = 53;
	public static final int KEY_6 = 54;
	public static final int KEY_7 = 55;
	public static final int KEY_8 = 56;
	public static final int KEY_9 = 57;
	public static final int KEY_A = 65;
	public static final int KEY_D = 68;
	public static final int KEY_E = 69;
	public static final int KEY_G = 71;
	public static final int KEY_Q = 81;
	public static final int KEY_S = 83;
	public static final int KEY_W = 87;
	public static final int KEY_SPACE = 32;
	public static final int KEY_ESCAPE = 256;
	public static final int KEY_RETURN = 257;
	public static final int KEY_TAB = 258;
	public static final int KEY_BACKSPACE = 259;
	public static final int KEY_DELETE = 261;
	public static final int KEY_RIGHT = 262;
	public static final int KEY_LEFT = 263;
	public static final int KEY_DOWN = 264;
	public static final int KEY_UP = 265;
	public static final int KEY_NUMPADENTER = 335;
	public static final int KEY_LSHIFT = 340;
	public static final int KEY_LCONTROL = 341;
	public static final int PRESS = 1;
	public static final int RELEASE = 0;
	public static final int REPEAT = 2;
	public static final int MOUSE_BUTTON_LEFT = 0;
	public static final int MOUSE_BUTTON_RIGHT = 1;
	public static final int MOUSE_BUTTON_MIDDLE = 2;
	public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);




	public enum Type {
		KEYSYM("key.keyboard"),
		SCANCODE("scancode"),
		MOUSE("key.mouse");

		private final Map<Integer, Key> map = new HashMap<>();
		private final String defaultPrefix;

		Type(String defaultPrefix) {
			this.defaultPrefix = defaultPrefix;
		}

		public synchronized Key getOrCreate(int keyCode) {
			return this.map.computeIfAbsent(keyCode, code -> new Key(this.defaultPrefix + "." + (code == -1 ? "unknown" : code), this, code));
		}
	}

	public static final class Key {
		private final String name;
		private final Type type;
		private final int value;

		Key(String name, Type type, int value) {
			this.name = name;
			this.type = type;
			this.value = value;
		}

		public Type getType() {
			return this.type;
		}

		public int getValue() {
			return this.value;
		}


		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof Key key))
				return false;
			return this.value == key.value && this.type == key.type;
		}

		@Override
		public int hashCode() {
			return Objects.hash(this.type, this.value);
		}

		@Override
		public String toString() {
			return this.name;
		}
	}
}
