// Stand-in for Minecraft 1.21.1: a component that can be styled and appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings;
	private Style style;
	private FormattedCharSequence visualOrderText = FormattedCharSequence.EMPTY;

	MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
		this.contents = contents;
		this.siblings = siblings;
		this.style = style;
	}

	public static MutableComponent create(ComponentContents contents) {
		return new MutableComponent(contents, new ArrayList<>(), Style.EMPTY);
	}

	@Override
	public ComponentContents getContents() {
		return contents;
	}

	@Override
	public List<Component> getSiblings() {
		return siblings;
	}

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	@Override
	public Style getStyle() {
		return style;
	}


	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}


	public MutableComponent withStyle(Style style) {
		setStyle(style.applyTo(getStyle()));
		return this;
	}


	public MutableComponent withStyle(ChatFormatting format) {
		setStyle(getStyle().applyFormat(format));
		return this;
	}



	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof MutableComponent component && contents.equals(component.contents)
				&& style.equals(component.style) && siblings.equals(component.siblings);
	}

	@Override
	public int hashCode() {
		return Objects.hash(contents, style, siblings);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(contents.toString());
		boolean hasStyle = !style.isEmpty();
		boolean hasSiblings = !siblings.isEmpty();
		if (hasStyle || hasSiblings) {
			builder.append('[');
			if (hasStyle) {
				builder.append("style=").append(style);
				if (hasSiblings)
					builder.append(", ");
			}
			if (hasSiblings)
				builder.append("siblings=").append(siblings);
			builder.append(']');
		}
		return builder.toString();
	}
}
