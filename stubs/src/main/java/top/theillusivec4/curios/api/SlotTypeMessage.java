// Stand-in for the Curios API: the inter-mod message that registers or modifies a slot type (sent through InterModComms).
package top.theillusivec4.curios.api;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class SlotTypeMessage {
	public static final String REGISTER_TYPE = "register_type";
	public static final String MODIFY_TYPE = "modify_type";

	private final String identifier;
	@Nullable
	private final ResourceLocation icon;
	@Nullable
	private final Integer priority;
	private final int size;
	private final boolean visible;
	private final boolean cosmetic;
	private final boolean renderToggle;

	private SlotTypeMessage(Builder builder) {
		this.identifier = builder.identifier;
		this.icon = builder.icon;
		this.priority = builder.priority;
		this.size = builder.size;
		this.visible = builder.visible;
		this.cosmetic = builder.cosmetic;
		this.renderToggle = builder.renderToggle;
	}

	public String getIdentifier() {
		return identifier;
	}

	public Optional<ResourceLocation> getIcon() {
		return Optional.ofNullable(icon);
	}

	public Optional<Integer> getPriority() {
		return Optional.ofNullable(priority);
	}

	public int getSize() {
		return size;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean hasCosmetic() {
		return cosmetic;
	}

	public boolean canToggleRendering() {
		return renderToggle;
	}

	@Override
	public String toString() {
		return "SlotTypeMessage[" + identifier + ", size " + size + "]";
	}

	public static class Builder {
		private final String identifier;
		@Nullable
		private ResourceLocation icon;
		@Nullable
		private Integer priority;
		private int size = 1;
		private boolean visible = true;
		private boolean cosmetic = false;
		private boolean renderToggle = true;

		public Builder(String identifier) {
			this.identifier = identifier;
		}

		public Builder icon(ResourceLocation icon) {
			this.icon = icon;
			return this;
		}


		public Builder size(int size) {
			this.size = size;
			return this;
		}




		public SlotTypeMessage build() {
			return new SlotTypeMessage(this);
		}
	}
}
