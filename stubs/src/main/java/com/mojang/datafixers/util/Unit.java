// Stand-in for DataFixerUpper: the unit value.
package com.mojang.datafixers.util;

public enum Unit {
	INSTANCE;

	@Override
	public String toString() {
		return "Unit";
	}
}
