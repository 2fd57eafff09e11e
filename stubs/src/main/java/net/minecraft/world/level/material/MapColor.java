// Stand-in for Minecraft 1.21.1: the map colours of blocks (the ones the mod names).
package net.minecraft.world.level.material;

/**
 * Holds a few of Minecraft's map colours, without its byId lookup.
 */
public class MapColor {
	public static final MapColor SAND = new MapColor(2, 16247203);
	public static final MapColor ICE = new MapColor(5, 10526975);
	public static final MapColor QUARTZ = new MapColor(14, 16776437);
	public static final MapColor COLOR_LIGHT_BLUE = new MapColor(17, 6724056);
	public static final MapColor COLOR_LIGHT_GRAY = new MapColor(22, 10066329);
	public static final MapColor COLOR_BLACK = new MapColor(29, 1644825);
	public static final MapColor TERRACOTTA_WHITE = new MapColor(36, 13742497);
	public static final MapColor TERRACOTTA_LIGHT_GRAY = new MapColor(44, 8874850);
	public final int id;
	public final int col;

	private MapColor(int id, int col) {
		this.id = id;
		this.col = col;
	}
}
