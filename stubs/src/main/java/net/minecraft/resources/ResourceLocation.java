// Stand-in for Minecraft 1.21.1: a namespaced id ("namespace:path").
package net.minecraft.resources;

import javax.annotation.Nullable;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.ResourceLocationException;

public final class ResourceLocation implements Comparable<ResourceLocation> {
	public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);
	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path) {
		// The game checks namespace and path separately and names which part failed; this stub
		// throws one message for both.
		if (!isValid(namespace, false) || !isValid(path, true))
			throw new ResourceLocationException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}

	private static boolean isValid(String text, boolean path) {
		return text.chars().allMatch(c -> c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.' || path && c == '/');
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation parse(String location) {
		int i = location.indexOf(':');
		return i < 0 ? withDefaultNamespace(location) : new ResourceLocation(i == 0 ? "minecraft" : location.substring(0, i), location.substring(i + 1));
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return new ResourceLocation("minecraft", path);
	}

	@Nullable
	public static ResourceLocation tryParse(String location) {
		return read(location).result().orElse(null);
	}

	@Nullable
	public static ResourceLocation tryBuild(String namespace, String path) {
		return isValid(namespace, false) && isValid(path, true) ? new ResourceLocation(namespace, path) : null;
	}

	public static DataResult<ResourceLocation> read(String location) {
		try {
			return DataResult.success(parse(location));
		} catch (ResourceLocationException e) {
			// The game also appends the exception's message; this stub reports only the location.
			return DataResult.error(() -> "Not a valid resource location: " + location);
		}
	}

	public String getPath() {
		return path;
	}

	public String getNamespace() {
		return namespace;
	}

	public String toString() {
		return namespace + ":" + path;
	}

	public boolean equals(Object other) {
		return other instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
	}

	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	public int compareTo(ResourceLocation other) {
		int i = path.compareTo(other.path);
		return i != 0 ? i : namespace.compareTo(other.namespace);
	}
}
