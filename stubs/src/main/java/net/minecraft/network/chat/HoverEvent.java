// Stand-in for Minecraft 1.21.1: what hovering a piece of text shows (only SHOW_TEXT is kept).
package net.minecraft.network.chat;

import java.util.Objects;

import javax.annotation.Nullable;

public class HoverEvent {
	private final Action<?> action;
	private final Object value;

	public <T> HoverEvent(Action<T> action, T value) {
		this.action = action;
		this.value = value;
	}


	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T getValue(Action<T> actionType) {
		return action == actionType ? (T) value : null;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof HoverEvent event && action == event.action && Objects.equals(value, event.value);
	}

	@Override
	public int hashCode() {
		return 31 * action.hashCode() + Objects.hashCode(value);
	}

	@Override
	public String toString() {
		return "HoverEvent{action=" + action + ", value='" + value + "'}";
	}

	public static class Action<T> {
		public static final Action<Component> SHOW_TEXT = new Action<>("show_text");
		private final String name;

		public Action(String name) {
			this.name = name;
		}

		public String getSerializedName() {
			return name;
		}

		@Override
		public String toString() {
			return "<action " + name + ">";
		}
	}
}
