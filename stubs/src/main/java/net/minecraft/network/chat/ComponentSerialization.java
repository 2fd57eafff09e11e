// Stand-in for Minecraft 1.21.1: codecs for components ("text" or "translate"+"with", "color", format flags, "extra").
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public class ComponentSerialization {
	public static final Codec<Component> CODEC = new Codec<>() {
		public <T> DataResult<Pair<Component, T>> decode(DynamicOps<T> ops, T input) {
			return read(ops, input).map(c -> Pair.of(c, input));
		}

		public <T> DataResult<T> encode(Component input, DynamicOps<T> ops, T prefix) {
			return write(input, ops).flatMap(value -> prefix.equals(ops.empty()) ? DataResult.success(value) : ops.getMap(value).flatMap(map -> ops.mergeToMap(prefix, map)));
		}
	};
	public static final Codec<Component> FLAT_CODEC = Codec.STRING.flatXmap(json -> {
		try {
			return CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json));
		} catch (RuntimeException e) {
			return DataResult.error(() -> "Invalid component JSON: " + e.getMessage());
		}
	}, component -> CODEC.encodeStart(JsonOps.INSTANCE, component).map(JsonElement::toString));

	private static String formatKey(ChatFormatting format) {
		return format == ChatFormatting.UNDERLINE ? "underlined" : format.getName();
	}

	private static <T> DataResult<Component> read(DynamicOps<T> ops, T input) {
		DataResult<String> string = ops.getStringValue(input);
		if (string.isSuccess())
			return string.map(Component::literal);
		if (ops.getStream(input).isSuccess())
			return readAll(ops, input).flatMap(list -> {
				if (list.isEmpty())
					return DataResult.error(() -> "Empty component list");
				MutableComponent result = list.get(0).copy();
				list.subList(1, list.size()).forEach(result::append);
				return DataResult.success(result);
			});
		return ops.getMap(input).flatMap(map -> {
			try {
				return readMap(ops, map);
			} catch (IllegalStateException e) {
				return DataResult.error(e::getMessage);
			}
		});
	}

	/** Reads one component object; a malformed field throws (getOrThrow). */
	private static <T> DataResult<Component> readMap(DynamicOps<T> ops, MapLike<T> map) {
		MutableComponent component;
		T translate = map.get("translate");
		if (translate != null) {
			List<Object> args = new ArrayList<>();
			T with = map.get("with");
			for (T arg : with == null ? List.<T>of() : ops.getStream(with).getOrThrow().toList()) {
				DataResult<String> text = ops.getStringValue(arg);
				// A number or boolean argument fails to read here, while Minecraft keeps such
				// primitive arguments as they are.
				args.add(text.isSuccess() ? text.getOrThrow() : read(ops, arg).getOrThrow());
			}
			T fallback = map.get("fallback");
			component = MutableComponent.create(new TranslatableContents(ops.getStringValue(translate).getOrThrow(), fallback == null ? null : ops.getStringValue(fallback).getOrThrow(), args.toArray()));
		} else {
			// Any object without "translate" is read as plain text, so keybind, score, selector
			// and nbt contents become an empty literal, unlike Minecraft, which decodes each of
			// them.
			T text = map.get("text");
			component = Component.literal(text == null ? "" : ops.getStringValue(text).getOrThrow());
		}
		// Only color and the format flags are read; Minecraft's style also carries font,
		// insertion, click and hover events, which are dropped here.
		Style style = Style.EMPTY;
		T color = map.get("color");
		if (color != null)
			style = style.withColor(ops.getStringValue(color).flatMap(TextColor::parseColor).getOrThrow());
		for (ChatFormatting format : ChatFormatting.values()) {
			T flag = map.get(formatKey(format));
			if (format.isFormat() && flag != null && ops.getBooleanValue(flag).getOrThrow())
				style = style.applyFormat(format);
		}
		component.setStyle(style);
		T extra = map.get("extra");
		return extra == null ? DataResult.success(component) : readAll(ops, extra).map(list -> {
			list.forEach(component::append);
			return component;
		});
	}

	private static <T> DataResult<List<Component>> readAll(DynamicOps<T> ops, T list) {
		return ops.getStream(list).flatMap(stream -> {
			DataResult<List<Component>> result = DataResult.success(new ArrayList<>());
			for (T element : stream.toList())
				result = result.flatMap(l -> read(ops, element).map(c -> {
					l.add(c);
					return l;
				}));
			return result;
		});
	}

	private static <T> DataResult<T> write(Component input, DynamicOps<T> ops) {
		RecordBuilder<T> builder = ops.mapBuilder();
		if (input.getContents() instanceof TranslatableContents translatable) {
			builder.add("translate", ops.createString(translatable.getKey()));
			if (translatable.getFallback() != null)
				builder.add("fallback", ops.createString(translatable.getFallback()));
			List<T> args = new ArrayList<>();
			for (Object arg : translatable.getArgs())
				args.add(arg instanceof Component component ? write(component, ops).getOrThrow() : ops.createString(String.valueOf(arg)));
			if (!args.isEmpty())
				builder.add("with", ops.createList(args.stream()));
		} else if (input.getContents() instanceof PlainTextContents plain) {
			if (input.getStyle().isEmpty() && input.getSiblings().isEmpty())
				return DataResult.success(ops.createString(plain.text()));
			builder.add("text", ops.createString(plain.text()));
		}
		Style style = input.getStyle();
		if (style.color != null)
			builder.add("color", ops.createString(style.color.serialize()));
		for (ChatFormatting format : style.formats)
			builder.add(formatKey(format), ops.createBoolean(true));
		if (!input.getSiblings().isEmpty())
			builder.add("extra", ops.createList(input.getSiblings().stream().map(sibling -> write(sibling, ops).getOrThrow())));
		return builder.build(ops.empty());
	}
}
