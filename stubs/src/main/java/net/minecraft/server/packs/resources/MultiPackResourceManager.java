// Stand-in for Minecraft 1.21.1: a resource manager over a list of packs (the last one wins), here the class path roots' data/ folders.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class MultiPackResourceManager implements ResourceManager {
	/** The data/ folders, in class path order. */
	private final List<Path> packs;

	/** Stand-in constructor: the packs' data/ folders. */
	public MultiPackResourceManager(List<Path> packs) {
		this.packs = List.copyOf(packs);
	}

	/** Stand-in: the data/ folder of every class path root (folder or jar) that has one, as the game finds a mod's data. */
	public static MultiPackResourceManager ofClassPath() {
		List<Path> packs = new ArrayList<>();
		ClassLoader loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : MultiPackResourceManager.class.getClassLoader();
		try {
			for (URL url : Collections.list(loader.getResources("data"))) {
				Path dir;
				if (url.getProtocol().equals("jar")) {
					URI jar = URI.create(url.toString().substring(0, url.toString().indexOf("!/") + 2));
					try {
						dir = FileSystems.newFileSystem(jar, Map.of()).getPath("/data");
					} catch (FileSystemAlreadyExistsException e) {
						dir = FileSystems.getFileSystem(jar).getPath("/data");
					}
				} else {
					dir = Path.of(url.toURI());
				}
				if (!packs.contains(dir))
					packs.add(dir);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Couldn't list the class path's data folders", e);
		}
		return new MultiPackResourceManager(packs);
	}

	/** Every file under data/<namespace>/<path>/ of every pack, in pack order, as its id and resource. */
	private void list(String path, Predicate<ResourceLocation> filter, BiConsumer<ResourceLocation, Resource> output) {
		for (Path pack : this.packs) {
			try (Stream<Path> namespaces = Files.list(pack)) {
				for (Path namespace : namespaces.filter(Files::isDirectory).toList()) {
					Path start = namespace.resolve(path);
					if (!Files.isDirectory(start))
						continue;
					try (Stream<Path> files = Files.walk(start)) {
						for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
							ResourceLocation id = ResourceLocation.tryBuild(namespace.getFileName().toString().replace("/", ""), namespace.relativize(file).toString().replace('\\', '/'));
							if (id != null && filter.test(id))
								output.accept(id, new Resource(file));
						}
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	@Override
	public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> found = new TreeMap<>();
		this.list(path, filter, found::put);
		return found;
	}

	@Override
	public Map<ResourceLocation, List<Resource>> listResourceStacks(String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, List<Resource>> found = new TreeMap<>();
		this.list(path, filter, (id, resource) -> found.computeIfAbsent(id, key -> new ArrayList<>()).add(resource));
		return found;
	}
}
