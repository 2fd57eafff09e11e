// Stand-in for Minecraft 1.21.1: one pack of resources (a folder or jar root holding assets/ and data/).
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources extends AutoCloseable {
	@Nullable
	IoSupplier<InputStream> getResource(PackType type, ResourceLocation location);

	void listResources(PackType type, String namespace, String path, PackResources.ResourceOutput output);

	Set<String> getNamespaces(PackType type);

	String packId();

	@Override
	void close();

	interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {
	}
}
