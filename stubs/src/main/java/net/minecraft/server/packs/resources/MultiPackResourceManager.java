// Stand-in for Minecraft 1.21.1: a resource manager over a list of packs (the last pack wins); can be built from the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

public class MultiPackResourceManager implements CloseableResourceManager {
	private static final Map<String, FileSystem> JAR_FILE_SYSTEMS = new HashMap<>();
	private final PackType type;
	private final List<PackResources> packs;

	public MultiPackResourceManager(PackType type, List<PackResources> packs) {
		this.type = type;
		this.packs = List.copyOf(packs);
	}

	/**
	 * Stand-in: a manager over every class path root (folder or jar) that has an assets/ or data/ folder, in class path
	 * order, so the mod's own resources (and a test's) are found the way the game finds a mod's resources.
	 */
	public static MultiPackResourceManager ofClassPath(PackType type) {
		return new MultiPackResourceManager(type, classPathPacks());
	}

	/** Stand-in: the packs of every class path root that has an assets/ or data/ folder. */
	public static synchronized List<PackResources> classPathPacks() {
		Set<String> seen = new LinkedHashSet<>();
		List<PackResources> packs = new ArrayList<>();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = MultiPackResourceManager.class.getClassLoader();
		}
		for (String dir : new String[]{"data", "assets"}) {
			Enumeration<URL> urls;
			try {
				urls = loader.getResources(dir);
			} catch (IOException e) {
				continue;
			}
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				Path root = rootOf(url, dir);
				if (root != null && seen.add(root.toUri().toString())) {
					packs.add(new PathPackResources(root.toString(), root));
				}
			}
		}
		return packs;
	}

	private static Path rootOf(URL url, String dir) {
		try {
			if ("file".equals(url.getProtocol())) {
				return Paths.get(url.toURI()).getParent();
			}
			if ("jar".equals(url.getProtocol())) {
				String spec = url.toString();
				int bang = spec.indexOf("!/");
				String jar = spec.substring(0, bang);
				FileSystem fileSystem = JAR_FILE_SYSTEMS.get(jar);
				if (fileSystem == null) {
					URI uri = new URI(jar + "!/");
					try {
						fileSystem = FileSystems.newFileSystem(uri, Map.of());
					} catch (FileSystemAlreadyExistsException e) {
						fileSystem = FileSystems.getFileSystem(uri);
					}
					JAR_FILE_SYSTEMS.put(jar, fileSystem);
				}
				return fileSystem.getPath("/");
			}
		} catch (IOException | URISyntaxException | RuntimeException e) {
			return null;
		}
		return null;
	}


	@Override
	public Optional<Resource> getResource(ResourceLocation location) {
		for (int i = this.packs.size() - 1; i >= 0; i--) {
			PackResources pack = this.packs.get(i);
			IoSupplier<java.io.InputStream> supplier = pack.getResource(this.type, location);
			if (supplier != null) {
				return Optional.of(new Resource(pack, supplier));
			}
		}
		return Optional.empty();
	}


	@Override
	public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> found = new TreeMap<>();
		for (PackResources pack : this.packs) {
			for (String namespace : pack.getNamespaces(this.type)) {
				pack.listResources(this.type, namespace, path, (id, supplier) -> {
					if (filter.test(id)) {
						found.put(id, new Resource(pack, supplier));
					}
				});
			}
		}
		return found;
	}

	@Override
	public Map<ResourceLocation, List<Resource>> listResourceStacks(String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, List<Resource>> found = new TreeMap<>();
		for (PackResources pack : this.packs) {
			for (String namespace : pack.getNamespaces(this.type)) {
				pack.listResources(this.type, namespace, path, (id, supplier) -> {
					if (filter.test(id)) {
						found.computeIfAbsent(id, key -> new ArrayList<>()).add(new Resource(pack, supplier));
					}
				});
			}
		}
		return found;
	}



	@Override
	public void close() {
		for (PackResources pack : this.packs) {
			pack.close();
		}
	}

	@Override
	public String toString() {
		Map<String, String> ids = new LinkedHashMap<>();
		for (PackResources pack : this.packs) {
			ids.put(pack.packId(), this.type.getDirectory());
		}
		return "MultiPackResourceManager" + Collections.unmodifiableMap(ids).keySet();
	}
}
