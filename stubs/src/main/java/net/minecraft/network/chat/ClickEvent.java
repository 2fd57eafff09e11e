// Stand-in for Minecraft 1.21.1: what clicking a piece of text does.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.util.StringRepresentable;

public class ClickEvent {
	private final Action action;
	private final String value;

	public ClickEvent(Action action, String value) {
		this.action = action;
		this.value = value;
	}

	public Action getAction() {
		return action;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof ClickEvent event && action == event.action && Objects.equals(value, event.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(action, value);
	}

	@Override
	public String toString() {
		return "ClickEvent{action=" + action + ", value='" + value + "'}";
	}

	public enum Action implements StringRepresentable {
		OPEN_URL("open_url"),
		OPEN_FILE("open_file"),
		RUN_COMMAND("run_command"),
		SUGGEST_COMMAND("suggest_command"),
		CHANGE_PAGE("change_page"),
		COPY_TO_CLIPBOARD("copy_to_clipboard");

		private final String name;

		Action(String name) {
			this.name = name;
		}

		@Override
		public String getSerializedName() {
			return name;
		}
	}
}
