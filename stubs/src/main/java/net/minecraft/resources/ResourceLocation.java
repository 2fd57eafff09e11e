// Stand-in for Minecraft 1.21.1: a namespaced id ("namespace:path").
package net.minecraft.resources;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;
import net.minecraft.ResourceLocationException;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class ResourceLocation implements Comparable<ResourceLocation> {
	public static final char NAMESPACE_SEPARATOR = ':';
	public static final String DEFAULT_NAMESPACE = "minecraft";
	public static final String REALMS_NAMESPACE = "realms";
	public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString).stable();
	public static final StreamCodec<ByteBuf, ResourceLocation> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(ResourceLocation::parse, ResourceLocation::toString);
	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	private static ResourceLocation createUntrusted(String namespace, String path) {
		return new ResourceLocation(assertValidNamespace(namespace, path), assertValidPath(namespace, path));
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return createUntrusted(namespace, path);
	}

	public static ResourceLocation parse(String location) {
		return bySeparator(location, NAMESPACE_SEPARATOR);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return new ResourceLocation(DEFAULT_NAMESPACE, assertValidPath(DEFAULT_NAMESPACE, path));
	}

	@Nullable
	public static ResourceLocation tryParse(String location) {
		return tryBySeparator(location, NAMESPACE_SEPARATOR);
	}

	@Nullable
	public static ResourceLocation tryBuild(String namespace, String path) {
		return isValidNamespace(namespace) && isValidPath(path) ? new ResourceLocation(namespace, path) : null;
	}

	public static ResourceLocation bySeparator(String location, char separator) {
		int i = location.indexOf(separator);
		if (i >= 0) {
			String path = location.substring(i + 1);
			if (i != 0)
				return createUntrusted(location.substring(0, i), path);
			return withDefaultNamespace(path);
		}
		return withDefaultNamespace(location);
	}

	@Nullable
	public static ResourceLocation tryBySeparator(String location, char separator) {
		int i = location.indexOf(separator);
		if (i >= 0) {
			String path = location.substring(i + 1);
			if (!isValidPath(path))
				return null;
			if (i != 0) {
				String namespace = location.substring(0, i);
				return isValidNamespace(namespace) ? new ResourceLocation(namespace, path) : null;
			}
			return new ResourceLocation(DEFAULT_NAMESPACE, path);
		}
		return isValidPath(location) ? new ResourceLocation(DEFAULT_NAMESPACE, location) : null;
	}

	public static DataResult<ResourceLocation> read(String location) {
		try {
			return DataResult.success(parse(location));
		} catch (ResourceLocationException e) {
			return DataResult.error(() -> "Not a valid resource location: " + location + " " + e.getMessage());
		}
	}

	public String getPath() {
		return path;
	}

	public String getNamespace() {
		return namespace;
	}





	@Override
	public String toString() {
		return namespace + ":" + path;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public int compareTo(ResourceLocation other) {
		int i = path.compareTo(other.path);
		if (i == 0)
			i = namespace.compareTo(other.namespace);
		return i;
	}








	public static boolean validPathChar(char c) {
		return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.';
	}

	public static boolean validNamespaceChar(char c) {
		return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.';
	}

	public static boolean isValidPath(String path) {
		for (int i = 0; i < path.length(); i++)
			if (!validPathChar(path.charAt(i)))
				return false;
		return true;
	}

	public static boolean isValidNamespace(String namespace) {
		for (int i = 0; i < namespace.length(); i++)
			if (!validNamespaceChar(namespace.charAt(i)))
				return false;
		return true;
	}

	private static String assertValidNamespace(String namespace, String path) {
		if (!isValidNamespace(namespace))
			throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
		return namespace;
	}

	private static String assertValidPath(String namespace, String path) {
		if (!isValidPath(path))
			throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
		return path;
	}
}
