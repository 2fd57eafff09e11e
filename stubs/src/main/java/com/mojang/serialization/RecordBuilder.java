// Stand-in for DataFixerUpper: collects the fields of a record being encoded.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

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
		private DataResult<?> errors = DataResult.success(com.mojang.datafixers.util.Unit.INSTANCE);
		private Lifecycle lifecycle = Lifecycle.stable();
		private UnaryOperator<String> errorMapper = UnaryOperator.identity();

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
			value.resultOrPartial().ifPresent(v -> fields.put(key, v));
			return withErrorsFrom(value);
		}

		public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
			if (key.resultOrPartial().isPresent() && value.resultOrPartial().isPresent())
				fields.put(key.resultOrPartial().get(), value.resultOrPartial().get());
			withErrorsFrom(key);
			return withErrorsFrom(value);
		}

		public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
			if (result instanceof DataResult.Error<?> e) {
				if (errors instanceof DataResult.Error<?> previous) {
					String first = previous.message();
					errors = DataResult.error(() -> first + "; " + e.message());
				} else {
					errors = DataResult.error(e.messageSupplier());
				}
			}
			lifecycle = lifecycle.add(result.lifecycle());
			return this;
		}



		public DataResult<T> build(T prefix) {
			DataResult<T> result = ops.mergeToMap(prefix, fields);
			if (errors instanceof DataResult.Error<?> e) {
				String message = errorMapper.apply(e.message());
				return result.result().<DataResult<T>>map(v -> DataResult.error(() -> message, v, lifecycle))
						.orElseGet(() -> DataResult.error(() -> message, lifecycle));
			}
			return result.setLifecycle(lifecycle);
		}
	}
}
