// Stand-in for DataFixerUpper: DynamicOps over Gson JSON trees (JSON null reads as absent).
package com.mojang.serialization;

import java.util.stream.Stream;
import com.google.gson.*;
import com.mojang.datafixers.util.Pair;

public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	protected JsonOps() {
	}

	public JsonElement empty() {
		return JsonNull.INSTANCE;
	}

	public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
		if (input instanceof JsonObject)
			return convertMap(outOps, input);
		if (input instanceof JsonArray)
			return convertList(outOps, input);
		if (!(input instanceof JsonPrimitive p))
			return outOps.empty();
		if (p.isString())
			return outOps.createString(p.getAsString());
		if (p.isBoolean())
			return outOps.createBoolean(p.getAsBoolean());
		// Gives int for whole values in int range, long beyond that, and double for fractions or
		// any text with a dot, so 5 gives int 5 and 5.0 gives double 5.0; DataFixerUpper's JsonOps
		// also makes byte, short and float and gives byte 5 for both.
		double d = p.getAsDouble();
		return d != Math.rint(d) || p.getAsString().contains(".") ? outOps.createDouble(d) : d == (int) d ? outOps.createInt((int) d) : outOps.createLong(p.getAsLong());
	}

	public DataResult<Number> getNumberValue(JsonElement input) {
		if (input instanceof JsonPrimitive p && (p.isNumber() || p.isBoolean()))
			return DataResult.success(p.isNumber() ? p.getAsNumber() : p.getAsBoolean() ? 1 : 0);
		return DataResult.error(() -> "Not a number: " + input);
	}

	public JsonElement createNumeric(Number i) {
		return new JsonPrimitive(i);
	}

	public DataResult<Boolean> getBooleanValue(JsonElement input) {
		if (input instanceof JsonPrimitive p && p.isBoolean())
			return DataResult.success(p.getAsBoolean());
		return DynamicOps.super.getBooleanValue(input);
	}

	public JsonElement createBoolean(boolean value) {
		return new JsonPrimitive(value);
	}

	public DataResult<String> getStringValue(JsonElement input) {
		return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
	}

	public JsonElement createString(String value) {
		return new JsonPrimitive(value);
	}

	public DataResult<JsonElement> mergeToList(JsonElement list, JsonElement value) {
		if (!(list instanceof JsonArray) && list != empty())
			return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
		JsonArray result = list instanceof JsonArray array ? array.deepCopy() : new JsonArray();
		result.add(value);
		return DataResult.success(result);
	}

	public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
		if (!(map instanceof JsonObject) && map != empty())
			return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
		JsonObject result = map instanceof JsonObject object ? object.deepCopy() : new JsonObject();
		// Takes any key's text with no string-key check; DataFixerUpper's JsonOps returns an error
		// for such keys.
		result.add(key.getAsString(), value);
		return DataResult.success(result);
	}

	public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
		if (input instanceof JsonObject object)
			return DataResult.success(object.entrySet().stream().filter(e -> !e.getValue().isJsonNull()).map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue())));
		return DataResult.error(() -> "Not a JSON object: " + input);
	}

	public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> map) {
		JsonObject result = new JsonObject();
		map.forEach(p -> result.add(p.getFirst().getAsString(), p.getSecond()));
		return result;
	}

	public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
		return input instanceof JsonArray array ? DataResult.success(array.asList().stream()) : DataResult.error(() -> "Not a json array: " + input);
	}

	public JsonElement createList(Stream<JsonElement> input) {
		JsonArray result = new JsonArray();
		input.forEach(result::add);
		return result;
	}

	public String toString() {
		return "JSON";
	}
}
