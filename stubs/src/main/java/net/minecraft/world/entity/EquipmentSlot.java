// Stand-in for Minecraft 1.21.1: equipment slots (hands, armor, body)
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND(EquipmentSlot.Type.HAND, 0, 0, "mainhand"),
	OFFHAND(EquipmentSlot.Type.HAND, 1, 5, "offhand"),
	FEET(EquipmentSlot.Type.HUMANOID_ARMOR, 0, 1, 1, "feet"),
	LEGS(EquipmentSlot.Type.HUMANOID_ARMOR, 1, 1, 2, "legs"),
	CHEST(EquipmentSlot.Type.HUMANOID_ARMOR, 2, 1, 3, "chest"),
	HEAD(EquipmentSlot.Type.HUMANOID_ARMOR, 3, 1, 4, "head"),
	BODY(EquipmentSlot.Type.ANIMAL_ARMOR, 0, 1, 6, "body");

	public static final int NO_COUNT_LIMIT = 0;
	private final Type type;
	private final int index;
	private final int countLimit;
	private final int filterFlag;
	private final String name;

	EquipmentSlot(Type type, int index, int countLimit, int filterFlag, String name) {
		this.type = type;
		this.index = index;
		this.countLimit = countLimit;
		this.filterFlag = filterFlag;
		this.name = name;
	}

	EquipmentSlot(Type type, int index, int filterFlag, String name) {
		this(type, index, 0, filterFlag, name);
	}

	public Type getType() {
		return this.type;
	}

	public int getIndex() {
		return this.index;
	}

	public int getIndex(int baseIndex) {
		return baseIndex + this.index;
	}

	public int getFilterFlag() {
		return this.filterFlag;
	}

	public String getName() {
		return this.name;
	}

	public String getSerializedName() {
		return this.name;
	}

	public boolean isArmor() {
		return this.type == Type.HUMANOID_ARMOR || this.type == Type.ANIMAL_ARMOR;
	}

	public static EquipmentSlot byName(String targetName) {
		for (EquipmentSlot slot : values()) {
			if (slot.getName().equals(targetName))
				return slot;
		}
		throw new IllegalArgumentException("Invalid slot '" + targetName + "'");
	}

	public enum Type {
		HAND,
		HUMANOID_ARMOR,
		ANIMAL_ARMOR;
	}
}
