// Stand-in for Minecraft 1.21.1: a pack read from a directory (or the root of a jar file system).
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
	private final String packId;
	private final Path root;

	/** Stand-in constructor: the pack id and the root folder holding assets/ and data/. */
	public PathPackResources(String packId, Path root) {
		this.packId = packId;
		this.root = root;
	}


	@Nullable
	@Override
	public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
		Path file = this.root.resolve(type.getDirectory()).resolve(location.getNamespace());
		for (String part : location.getPath().split("/")) {
			file = file.resolve(part);
		}
		return Files.isRegularFile(file) ? IoSupplier.create(file) : null;
	}

	@Override
	public void listResources(PackType type, String namespace, String path, PackResources.ResourceOutput output) {
		Path namespaceDir = this.root.resolve(type.getDirectory()).resolve(namespace);
		Path start = namespaceDir;
		for (String part : path.split("/")) {
			if (!part.isEmpty()) {
				start = start.resolve(part);
			}
		}
		if (!Files.isDirectory(start)) {
			return;
		}
		List<Path> files = new ArrayList<>();
		try (Stream<Path> walk = Files.walk(start)) {
			walk.filter(Files::isRegularFile).sorted().forEach(files::add);
		} catch (IOException e) {
			return;
		}
		for (Path file : files) {
			StringBuilder relative = new StringBuilder();
			for (Path part : namespaceDir.relativize(file)) {
				if (relative.length() > 0) {
					relative.append('/');
				}
				relative.append(part.toString().replace("/", ""));
			}
			ResourceLocation id = ResourceLocation.tryBuild(namespace, relative.toString());
			if (id != null) {
				output.accept(id, IoSupplier.create(file));
			}
		}
	}

	@Override
	public Set<String> getNamespaces(PackType type) {
		Set<String> namespaces = new LinkedHashSet<>();
		Path dir = this.root.resolve(type.getDirectory());
		if (Files.isDirectory(dir)) {
			try (Stream<Path> list = Files.list(dir)) {
				list.filter(Files::isDirectory).forEach(path -> {
					String name = path.getFileName().toString().replace("/", "");
					if (ResourceLocation.isValidNamespace(name)) {
						namespaces.add(name);
					}
				});
			} catch (IOException e) {
				return namespaces;
			}
		}
		return namespaces;
	}

	@Override
	public String packId() {
		return this.packId;
	}

	@Override
	public void close() {
	}

	@Override
	public String toString() {
		return "PathPackResources[" + this.packId + " @ " + this.root + "]";
	}
}
