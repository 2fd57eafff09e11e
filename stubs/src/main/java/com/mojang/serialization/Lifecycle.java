// Stand-in for DataFixerUpper: how stable a serialized form is (only named here).
package com.mojang.serialization;

public class Lifecycle {
	private static final Lifecycle STABLE = new Lifecycle();

	public static Lifecycle stable() {
		return STABLE;
	}
}
