// Stand-in for Minecraft 1.21.1: a component that can be styled and appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings;
	private Style style;

	MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
		this.contents = contents;
		this.siblings = siblings;
		this.style = style;
	}

	public static MutableComponent create(ComponentContents contents) {
		return new MutableComponent(contents, new ArrayList<>(), Style.EMPTY);
	}

	public ComponentContents getContents() {
		return contents;
	}

	public List<Component> getSiblings() {
		return siblings;
	}

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	public Style getStyle() {
		return style;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent withStyle(Style style) {
		return setStyle(style.applyTo(this.style));
	}

	public MutableComponent withStyle(ChatFormatting format) {
		return setStyle(style.applyFormat(format));
	}

	public boolean equals(Object other) {
		return other instanceof MutableComponent c && contents.equals(c.contents) && style.equals(c.style) && siblings.equals(c.siblings);
	}

	public int hashCode() {
		return Objects.hash(contents, style, siblings);
	}

	public String toString() {
		// With both style and siblings, the game writes one bracket, [style=..., siblings=...];
		// this stub writes two.
		return contents + (style.isEmpty() ? "" : "[style=" + style + "]") + (siblings.isEmpty() ? "" : "[siblings=" + siblings + "]");
	}
}
