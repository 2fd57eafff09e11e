// Stand-in for DataFixerUpper: something that knows the keys it reads or writes.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface Keyable {
	<T> Stream<T> keys(DynamicOps<T> ops);
}
