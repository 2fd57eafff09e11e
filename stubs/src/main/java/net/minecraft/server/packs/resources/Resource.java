// Stand-in for Minecraft 1.21.1: one resource file of a pack.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class Resource {
	private final Path file;

	/** Stand-in constructor (the game's takes the pack and a stream supplier). */
	public Resource(Path file) {
		this.file = file;
	}

	public InputStream open() throws IOException {
		return Files.newInputStream(this.file);
	}

	public BufferedReader openAsReader() throws IOException {
		return Files.newBufferedReader(this.file);
	}
}
