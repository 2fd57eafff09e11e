// Stand-in for Minecraft 1.21.1: render types, identified by name and texture (no shaders or buffers behind them)
package net.minecraft.client.renderer;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
	private final String name;

	protected RenderType(String name, @Nullable ResourceLocation texture) {
		this.name = texture == null ? name : name + "[" + texture + "]";
	}

	/**
	 * Returns a new object on each call, where Minecraft returns one shared constant.
	 */
	public static RenderType solid() {
		return new RenderType("solid", null);
	}

	public static RenderType cutout() {
		return new RenderType("cutout", null);
	}

	public static RenderType entityCutoutNoCull(ResourceLocation location) {
		return new RenderType("entity_cutout_no_cull", location);
	}

	public static RenderType entityTranslucent(ResourceLocation location) {
		return new RenderType("entity_translucent", location);
	}

	public static RenderType eyes(ResourceLocation location) {
		return new RenderType("eyes", location);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof RenderType type && name.equals(type.name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
