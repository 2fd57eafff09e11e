// Stand-in for DataFixerUpper: how stable a serialized form is.
package com.mojang.serialization;

public class Lifecycle {
	private static final Lifecycle STABLE = new Lifecycle("Stable");
	private static final Lifecycle EXPERIMENTAL = new Lifecycle("Experimental");
	private final String name;

	private Lifecycle(String name) {
		this.name = name;
	}

	public static Lifecycle stable() {
		return STABLE;
	}

	public static Lifecycle experimental() {
		return EXPERIMENTAL;
	}


	public Lifecycle add(Lifecycle other) {
		if (this == EXPERIMENTAL || other == EXPERIMENTAL)
			return EXPERIMENTAL;
		if (this != STABLE)
			return this;
		return other;
	}

	@Override
	public String toString() {
		return name;
	}
}
