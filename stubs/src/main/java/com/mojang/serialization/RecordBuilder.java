// Stand-in for DataFixerUpper: collects the fields of a record being encoded.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Has no setLifecycle or mapError, and no add overload taking an Encoder, which the library's
 * RecordBuilder has; build here takes only a plain prefix, not a DataResult.
 */
public interface RecordBuilder<T> {
	DynamicOps<T> ops();

	RecordBuilder<T> add(T key, T value);

	RecordBuilder<T> add(T key, DataResult<T> value);

	RecordBuilder<T> add(DataResult<T> key, DataResult<T> value);

	RecordBuilder<T> withErrorsFrom(DataResult<?> result);

	DataResult<T> build(T prefix);

	default RecordBuilder<T> add(String key, T value) {
		return add(ops().createString(key), value);
	}

	default RecordBuilder<T> add(String key, DataResult<T> value) {
		return add(ops().createString(key), value);
	}

	final class MapBuilder<T> implements RecordBuilder<T> {
		private final DynamicOps<T> ops;
		private final Map<T, T> fields = new LinkedHashMap<>();
		private String errors;

		public MapBuilder(DynamicOps<T> ops) {
			this.ops = ops;
		}

		public DynamicOps<T> ops() {
			return ops;
		}

		public RecordBuilder<T> add(T key, T value) {
			fields.put(key, value);
			return this;
		}

		public RecordBuilder<T> add(T key, DataResult<T> value) {
			return add(DataResult.success(key), value);
		}

		public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
			if (key.resultOrPartial().isPresent() && value.resultOrPartial().isPresent())
				fields.put(key.resultOrPartial().get(), value.resultOrPartial().get());
			return withErrorsFrom(key).withErrorsFrom(value);
		}

		public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
			if (result instanceof DataResult.Error<?> e)
				errors = errors == null ? e.message() : errors + "; " + e.message();
			return this;
		}

		public DataResult<T> build(T prefix) {
			DataResult<T> result = ops.mergeToMap(prefix, fields);
			String message = errors;
			return message == null ? result : result.flatMap(v -> DataResult.error(() -> message, v));
		}
	}
}
