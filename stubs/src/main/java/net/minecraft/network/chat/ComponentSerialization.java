// Stand-in for Minecraft 1.21.1: codecs for components ("text"/"translate"+"with", style fields, "extra").
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public class ComponentSerialization {
	public static final Codec<Component> CODEC = new ComponentCodec();
	public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);
	public static final Codec<Component> FLAT_CODEC = flatCodec(Integer.MAX_VALUE);

	public static Codec<Component> flatCodec(int maxSize) {
		return Codec.string(0, maxSize).flatXmap(json -> {
			try {
				JsonElement element = JsonParser.parseString(json);
				return CODEC.parse(JsonOps.INSTANCE, element);
			} catch (RuntimeException e) {
				return DataResult.error(() -> "Invalid component JSON: " + e.getMessage());
			}
		}, component -> CODEC.encodeStart(JsonOps.INSTANCE, component).map(JsonElement::toString));
	}

	private static final class ComponentCodec implements Codec<Component> {
		public <T> DataResult<Pair<Component, T>> decode(DynamicOps<T> ops, T input) {
			return read(ops, input).map(c -> Pair.of(c, input));
		}

		private <T> DataResult<Component> read(DynamicOps<T> ops, T input) {
			DataResult<String> string = ops.getStringValue(input);
			if (string.isSuccess())
				return DataResult.success(Component.literal(string.result().get()));
			DataResult<MapLike<T>> map = ops.getMap(input);
			if (map.isSuccess())
				return readMap(ops, map.result().get());
			DataResult<Stream<T>> list = ops.getStream(input);
			if (list.isSuccess()) {
				List<T> elements = list.result().get().toList();
				if (elements.isEmpty())
					return DataResult.error(() -> "Empty component list");
				DataResult<Component> first = read(ops, elements.get(0));
				if (first.isError())
					return first;
				MutableComponent result = first.result().get().copy();
				for (int i = 1; i < elements.size(); i++) {
					DataResult<Component> next = read(ops, elements.get(i));
					if (next.isError())
						return next;
					result.append(next.result().get());
				}
				return DataResult.success(result);
			}
			DataResult<Number> number = ops.getNumberValue(input);
			if (number.isSuccess())
				return DataResult.success(Component.literal(String.valueOf(number.result().get())));
			return DataResult.error(() -> "Not a component: " + input);
		}

		private <T> DataResult<Component> readMap(DynamicOps<T> ops, MapLike<T> map) {
			MutableComponent component;
			T translate = map.get("translate");
			if (translate != null) {
				String key = ops.getStringValue(translate).result().orElse("");
				String fallback = Optional.ofNullable(map.get("fallback")).flatMap(f -> ops.getStringValue(f).result()).orElse(null);
				List<Object> args = new ArrayList<>();
				T with = map.get("with");
				if (with != null) {
					for (T arg : ops.getStream(with).result().orElse(Stream.empty()).toList()) {
						Optional<String> s = ops.getStringValue(arg).result();
						Optional<Number> n = ops.getNumberValue(arg).result();
						if (s.isPresent())
							args.add(s.get());
						else if (n.isPresent())
							args.add(n.get());
						else {
							DataResult<Component> c = read(ops, arg);
							if (c.isError())
								return c;
							args.add(c.result().get());
						}
					}
				}
				component = MutableComponent.create(new TranslatableContents(key, fallback, args.isEmpty() ? TranslatableContents.NO_ARGS : args.toArray()));
			} else {
				T text = map.get("text");
				component = Component.literal(text == null ? "" : ops.getStringValue(text).result().orElse(""));
			}
			Style style = Style.EMPTY;
			T color = map.get("color");
			if (color != null) {
				DataResult<TextColor> parsed = ops.getStringValue(color).flatMap(TextColor::parseColor);
				if (parsed.isError())
					return DataResult.error(parsed.error().get().messageSupplier());
				style = style.withColor(parsed.result().get());
			}
			style = style.withBold(bool(ops, map.get("bold"))).withItalic(bool(ops, map.get("italic"))).withUnderlined(bool(ops, map.get("underlined")))
					.withStrikethrough(bool(ops, map.get("strikethrough"))).withObfuscated(bool(ops, map.get("obfuscated")));
			T insertion = map.get("insertion");
			if (insertion != null)
				style = style.withInsertion(ops.getStringValue(insertion).result().orElse(null));
			T font = map.get("font");
			if (font != null)
				style = style.withFont(ops.getStringValue(font).result().map(ResourceLocation::tryParse).orElse(null));
			T click = map.get("clickEvent");
			if (click != null) {
				Optional<MapLike<T>> clickMap = ops.getMap(click).result();
				if (clickMap.isPresent()) {
					String action = Optional.ofNullable(clickMap.get().get("action")).flatMap(a -> ops.getStringValue(a).result()).orElse("");
					String value = Optional.ofNullable(clickMap.get().get("value")).flatMap(a -> ops.getStringValue(a).result()).orElse("");
					for (ClickEvent.Action a : ClickEvent.Action.values())
						if (a.getSerializedName().equals(action))
							style = style.withClickEvent(new ClickEvent(a, value));
				}
			}
			T hover = map.get("hoverEvent");
			if (hover != null) {
				Optional<MapLike<T>> hoverMap = ops.getMap(hover).result();
				if (hoverMap.isPresent() && hoverMap.get().get("contents") != null) {
					DataResult<Component> contents = read(ops, hoverMap.get().get("contents"));
					if (contents.isSuccess())
						style = style.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, contents.result().get()));
				}
			}
			component.setStyle(style);
			T extra = map.get("extra");
			if (extra != null) {
				for (T sibling : ops.getStream(extra).result().orElse(Stream.empty()).toList()) {
					DataResult<Component> c = read(ops, sibling);
					if (c.isError())
						return c;
					component.append(c.result().get());
				}
			}
			return DataResult.success(component);
		}

		private static <T> Boolean bool(DynamicOps<T> ops, T value) {
			return value == null ? null : ops.getBooleanValue(value).result().orElse(null);
		}

		public <T> DataResult<T> encode(Component input, DynamicOps<T> ops, T prefix) {
			String collapsed = input.tryCollapseToString();
			if (collapsed != null)
				return ops.mergeToPrimitive(prefix, ops.createString(collapsed));
			RecordBuilder<T> builder = ops.mapBuilder();
			ComponentContents contents = input.getContents();
			if (contents instanceof TranslatableContents translatable) {
				builder.add("translate", ops.createString(translatable.getKey()));
				if (translatable.getFallback() != null)
					builder.add("fallback", ops.createString(translatable.getFallback()));
				if (translatable.getArgs().length > 0) {
					List<T> args = new ArrayList<>();
					for (Object arg : translatable.getArgs()) {
						if (arg instanceof Component component) {
							DataResult<T> encoded = encode(component, ops, ops.empty());
							if (encoded.isError())
								return encoded;
							args.add(encoded.result().get());
						} else if (arg instanceof Boolean b) {
							args.add(ops.createBoolean(b));
						} else if (arg instanceof Number n) {
							args.add(n instanceof Integer i ? ops.createInt(i) : n instanceof Long l ? ops.createLong(l) : n instanceof Float f ? ops.createFloat(f) : ops.createDouble(n.doubleValue()));
						} else {
							args.add(ops.createString(String.valueOf(arg)));
						}
					}
					builder.add("with", ops.createList(args.stream()));
				}
			} else if (contents instanceof PlainTextContents plain) {
				builder.add("text", ops.createString(plain.text()));
			} else {
				builder.add("text", ops.createString(""));
			}
			Style style = input.getStyle();
			if (style.getColor() != null)
				builder.add("color", ops.createString(style.getColor().serialize()));
			if (style.bold != null)
				builder.add("bold", ops.createBoolean(style.bold));
			if (style.italic != null)
				builder.add("italic", ops.createBoolean(style.italic));
			if (style.underlined != null)
				builder.add("underlined", ops.createBoolean(style.underlined));
			if (style.strikethrough != null)
				builder.add("strikethrough", ops.createBoolean(style.strikethrough));
			if (style.obfuscated != null)
				builder.add("obfuscated", ops.createBoolean(style.obfuscated));
			if (style.getInsertion() != null)
				builder.add("insertion", ops.createString(style.getInsertion()));
			if (style.font != null)
				builder.add("font", ops.createString(style.font.toString()));
			if (style.getClickEvent() != null) {
				RecordBuilder<T> click = ops.mapBuilder();
				click.add("action", ops.createString(style.getClickEvent().getAction().getSerializedName()));
				click.add("value", ops.createString(style.getClickEvent().getValue()));
				builder.add("clickEvent", click.build(ops.empty()));
			}
			if (style.getHoverEvent() != null) {
				Component text = style.getHoverEvent().getValue(HoverEvent.Action.SHOW_TEXT);
				if (text != null) {
					RecordBuilder<T> hover = ops.mapBuilder();
					hover.add("action", ops.createString(HoverEvent.Action.SHOW_TEXT.getSerializedName()));
					hover.add("contents", encode(text, ops, ops.empty()));
					builder.add("hoverEvent", hover.build(ops.empty()));
				}
			}
			if (!input.getSiblings().isEmpty()) {
				List<T> extra = new ArrayList<>();
				for (Component sibling : input.getSiblings()) {
					DataResult<T> encoded = encode(sibling, ops, ops.empty());
					if (encoded.isError())
						return encoded;
					extra.add(encoded.result().get());
				}
				builder.add("extra", ops.createList(extra.stream()));
			}
			return builder.build(prefix);
		}

		@Override
		public String toString() {
			return "Component";
		}
	}
}
