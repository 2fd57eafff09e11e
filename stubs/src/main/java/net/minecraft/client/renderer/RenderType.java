// Stand-in for Minecraft 1.21.1: render types, identified by name and texture (no shaders or buffers behind them)
package net.minecraft.client.renderer;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
	private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
	private static final RenderType CUTOUT = of("cutout", null);

	private final String name;
	@Nullable
	private final ResourceLocation texture;

	protected RenderType(String name, @Nullable ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	private static RenderType of(String name, @Nullable ResourceLocation texture) {
		return TYPES.computeIfAbsent(texture == null ? name : name + "[" + texture + "]", key -> new RenderType(name, texture));
	}



	public static RenderType cutout() {
		return CUTOUT;
	}






	public static RenderType entityCutoutNoCull(ResourceLocation location) {
		return of("entity_cutout_no_cull", location);
	}


	public static RenderType entityTranslucent(ResourceLocation location) {
		return of("entity_translucent", location);
	}




	public static RenderType eyes(ResourceLocation location) {
		return of("eyes", location);
	}








	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof RenderType type))
			return false;
		return this.name.equals(type.name) && Objects.equals(this.texture, type.texture);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.name, this.texture);
	}

	@Override
	public String toString() {
		return "RenderType[" + this.name + (this.texture == null ? "" : ":" + this.texture) + "]";
	}
}
