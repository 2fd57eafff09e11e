// Stand-in for Minecraft 1.21.1: the two kinds of packs (client assets, server data).
package net.minecraft.server.packs;

public enum PackType {
	CLIENT_RESOURCES("assets"),
	SERVER_DATA("data");

	private final String directory;

	PackType(String directory) {
		this.directory = directory;
	}

	public String getDirectory() {
		return this.directory;
	}
}
