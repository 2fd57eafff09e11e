// Stand-in for Minecraft 1.21.1: the current translation table. The default one reads every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public abstract class Language {
	public static final String DEFAULT = "en_us";
	private static final Pattern UNSUPPORTED_FORMAT_PATTERN = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
	private static volatile Language instance;

	public static Language getInstance() {
		Language language = instance;
		if (language == null) {
			synchronized (Language.class) {
				if (instance == null)
					instance = loadDefault();
				language = instance;
			}
		}
		return language;
	}


	/** Reads every en_us.json found under assets/&lt;namespace&gt;/lang/ in the class path roots (folders and jars). */
	private static Language loadDefault() {
		Map<String, String> table = new HashMap<>();
		BiConsumer<String, String> output = table::put;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = Language.class.getClassLoader();
		try {
			Enumeration<URL> roots = loader.getResources("assets");
			while (roots.hasMoreElements())
				readLangFiles(roots.nextElement(), output);
		} catch (IOException ignored) {
		}
		return fromMap(Collections.unmodifiableMap(table));
	}

	private static void readLangFiles(URL assetsUrl, BiConsumer<String, String> output) {
		try {
			if ("file".equals(assetsUrl.getProtocol())) {
				Path assets = Paths.get(assetsUrl.toURI());
				try (Stream<Path> namespaces = Files.list(assets)) {
					for (Path namespace : namespaces.toList()) {
						Path file = namespace.resolve("lang").resolve(DEFAULT + ".json");
						if (Files.isRegularFile(file))
							try (InputStream in = Files.newInputStream(file)) {
								loadFromJson(in, output);
							}
					}
				}
			} else if ("jar".equals(assetsUrl.getProtocol())) {
				JarURLConnection connection = (JarURLConnection) assetsUrl.openConnection();
				connection.setUseCaches(false);
				try (JarFile jar = connection.getJarFile()) {
					for (JarEntry entry : Collections.list(jar.entries())) {
						String name = entry.getName();
						if (name.startsWith("assets/") && name.endsWith("/lang/" + DEFAULT + ".json") && name.split("/").length == 4)
							try (InputStream in = jar.getInputStream(entry)) {
								loadFromJson(in, output);
							}
					}
				}
			}
		} catch (Exception ignored) {
		}
	}

	public static void loadFromJson(InputStream stream, BiConsumer<String, String> output) {
		JsonElement json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
		if (!json.isJsonObject())
			return;
		JsonObject object = json.getAsJsonObject();
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
			if (entry.getValue().isJsonPrimitive()) {
				String value = UNSUPPORTED_FORMAT_PATTERN.matcher(entry.getValue().getAsString()).replaceAll("%$1s");
				output.accept(entry.getKey(), value);
			}
		}
	}

	private static Language fromMap(Map<String, String> table) {
		return new Language() {
			public String getOrDefault(String key, String defaultValue) {
				return table.getOrDefault(key, defaultValue);
			}

			public boolean has(String key) {
				return table.containsKey(key);
			}

			public boolean isDefaultRightToLeft() {
				return false;
			}

			public FormattedCharSequence getVisualOrder(FormattedText text) {
				return sink -> text.visit((style, part) -> net.minecraft.util.StringDecomposer.iterateFormatted(part, style, sink)
						? Optional.empty() : FormattedText.STOP_ITERATION, Style.EMPTY).isEmpty();
			}
		};
	}

	public String getOrDefault(String key) {
		return getOrDefault(key, key);
	}

	public abstract String getOrDefault(String key, String defaultValue);

	public abstract boolean has(String key);

	public abstract boolean isDefaultRightToLeft();

	public abstract FormattedCharSequence getVisualOrder(FormattedText text);

}
