// Stand-in for Minecraft 1.21.1: the current translation table, read from every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public abstract class Language {
	private static Language instance;

	public static synchronized Language getInstance() {
		if (instance == null) {
			Map<String, String> table = new HashMap<>();
			try {
				// Reads en_us.json of every namespace under each assets root on the class path,
				// unlike Minecraft, whose default table holds only its own file; unreadable roots
				// or files are skipped silently.
				for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("assets")))
					read(url.toURI(), table);
			} catch (Exception ignored) {
			}
			instance = new Language() {
				public String getOrDefault(String key, String defaultValue) {
					return table.getOrDefault(key, defaultValue);
				}
			};
		}
		return instance;
	}

	private static void read(URI assets, Map<String, String> table) {
		try (FileSystem jar = "jar".equals(assets.getScheme()) ? FileSystems.newFileSystem(assets, Map.of()) : null; Stream<Path> namespaces = Files.list(Path.of(assets))) {
			for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
				try (InputStream in = Files.newInputStream(file)) {
					for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
						table.put(entry.getKey(), entry.getValue().getAsString().replaceAll("%(\\d+\\$)?[\\d.]*[df]", "%$1s"));
				}
		} catch (Exception ignored) {
		}
	}

	public String getOrDefault(String key) {
		return getOrDefault(key, key);
	}

	public abstract String getOrDefault(String key, String defaultValue);
}
